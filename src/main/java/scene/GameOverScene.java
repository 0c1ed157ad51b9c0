/*
 * Shows the end-of-level screen after GameScene finishes a run. It picks a lost or won layout from
 * Constants.GAME_SCREEN, which GameScene sets to true on a fall and to false on reaching the map's
 * end. The constructor sets the background, resets the camera, builds the sprites in addObjects
 * and registers the scene as both its area and scene touch listener. Each button sprite carries a
 * String tag in its user data. onAreaTouched reads that tag on release, tears the scene down with
 * clearScene and asks the activity for the next scene by its id.
 */
package scene;

import com.mivora.game.bheemjunglerun.JungleRunner;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class GameOverScene extends Scene implements IOnAreaTouchListener, IOnSceneTouchListener {

	private Camera camera;
	private JungleRunner activity;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private GameScene gameScene;
	private DataManager dataManager;
	private Sprite touchSprite;

	public GameOverScene(final TextureManager textureManager,
			final JungleRunner activity, DataManager dataManager, AudioManager audioManager) {

		// Scene id 4, the same number GameScene passes to activity.setScene to open this screen.
		this.setUserData(Constants.GAME_OVER_SCENE);
		// The background spans the full camera size, and the anonymous subclass turns on GL
		// dithering just before the sprite draws.
		this.setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				textureManager.menuBgRegion.deepCopy(),
				activity.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		}));
		
		
		if(audioManager!=null&& Constants.isSoundOn){
		}
		
		this.activity = activity;
		this.textureManager = textureManager;
		this.gameScene = gameScene;
		this.dataManager = dataManager;
		

		// GameScene's configCamera widens the bounds to the tiled map's size. Here they are set
		// back to the camera's own size and the zoom is reset to 1, so this screen's limits no
		// longer follow the level's map.
		activity.mCamera.setBounds(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		activity.mCamera.setZoomFactorDirect(1);
		// Must run after activity and textureManager are assigned, since addObjects reads both.
		addObjects();
		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);
		
	}

	/**
	 * The panel is centred on (512, 300) by subtracting half its region size, and each title is
	 * centred horizontally on x = 512 at y = 170. Each sprite gets its own deepCopy of its region.
	 * Only the buttons are registered as touch areas, and each of them carries a String tag, which
	 * onAreaTouched reads with toString.
	 */
	private void addObjects() {
		Sprite panel = new Sprite(
				512 - textureManager.gameWinTextureRegion.getWidth() * 0.5f,
				300 - textureManager.gameWinTextureRegion.getHeight() * 0.5f,
				textureManager.gameWinTextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		panel.setScale(1);
		this.attachChild(panel);
		// GAME_SCREEN true means the player fell, so the lost title and a refresh button are
		// shown; false gives the won title and a next button. Exactly one of each pair is built.
		if(Constants.GAME_SCREEN==true){
		Sprite title = new Sprite(
				512 - textureManager.gameoverITextureRegion.getWidth() * 0.5f,
				170, textureManager.gameoverITextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		title.setScale(1);
		this.attachChild(title);
		}

		if(Constants.GAME_SCREEN==false){
			Sprite title = new Sprite(
					512 - textureManager.gamewinITextureRegion.getWidth() * 0.5f,
					170, textureManager.gamewinITextureRegion.deepCopy(),
							activity.getVertexBufferObjectManager());
			title.setScale(1);
			this.attachChild(title);
		}

		// The buttons sit in one row at y = 370: menu at x = 262, play at x = 457, and refresh or
		// next at x = 652.
		Sprite menuButton = new Sprite(512 - 250f,
				370,
				textureManager.menuITexureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		menuButton.setUserData("LEVEL");
		menuButton.setScale(1);
		this.registerTouchArea(menuButton);
		this.attachChild(menuButton);

		Sprite playButton = new Sprite(512 - 55f,
				370,
				textureManager.playITexureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		playButton.setScale(1);
		// Play and refresh share the "RELOAD" tag, so either one restarts the same level.
		playButton.setUserData("RELOAD");
		this.attachChild(playButton);
		this.registerTouchArea(playButton);

		if(Constants.GAME_SCREEN==true){
		Sprite RefreshButton = new Sprite(512 + 140f,
				370, textureManager.refreshITextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		RefreshButton.setScale(1);
		RefreshButton.setUserData("RELOAD");
		this.attachChild(RefreshButton);
		this.registerTouchArea(RefreshButton);
		}
		if(Constants.GAME_SCREEN==false){
		Sprite nextButton = new Sprite(512 + 140f,
				370, textureManager.nextITextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		nextButton.setScale(1);
		nextButton.setUserData("NEXT");
		this.attachChild(nextButton);
		this.registerTouchArea(nextButton);
		}
		

	}

	/**
	 * Acts only on the up action of a touch on a Sprite; down and move events fall through. It
	 * always returns true, marking every area touch as handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		if (pTouchArea instanceof Sprite) {
			touchSprite = (Sprite) pTouchArea;

			if (pSceneTouchEvent.isActionUp()) {
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase("RELOAD")) {
					// Each branch recentres the camera on (512, 300), removes the HUD and clears
					// this scene before asking the activity for the next one.
					activity.getEngine().getCamera()
							.setCenter(512, 300);
					activity.getEngine().getCamera()
							.onUpdate(1000);
					activity.getEngine().getCamera().setHUD(null);
					this.clearScene();
					JungleRunner.advertisement.showAdvertisement();
					activity.setScene(Constants.GAME_SCENE);
				}
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase("LEVEL")) {
					activity.getEngine().getCamera()
							.setCenter(512, 300);
					activity.getEngine().getCamera()
							.onUpdate(1000);
					activity.getEngine().getCamera().setHUD(null);
					this.clearScene();
					JungleRunner.advertisement.showAdvertisement();
					activity.setScene(Constants.LEVEL_SELECT_SCENE);
				}
				
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase("NEXT")) {
					activity.getEngine().getCamera()
					.setCenter(512, 300);
					activity.getEngine().getCamera()
					.onUpdate(1000);
					activity.getEngine().getCamera().setHUD(null);
					this.clearScene();
					JungleRunner.advertisement.showAdvertisement();
					// Example: on levelId 10 the increment gives 11, which is clamped back to 10,
					// so NEXT on the last level replays it.
					Constants.levelId++;
					if (Constants.levelId > 10) {
						Constants.levelId = 10;
					}
					// Must follow the increment so the level about to load is unlocked; a count
					// already higher is kept.
					dataManager.setStoneCount(Math.max(Constants.levelId, dataManager.getStoneCount()));
					activity.setScene(Constants.GAME_SCENE);
				}

			}
		}
		return true;
	}

	/**
	 * The removal is queued with runOnUpdateThread, so it runs on the engine's update thread on a
	 * later pass. The setScene call that follows each clearScene therefore happens before the
	 * children are detached.
	 */
	private void clearScene() {
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				GameOverScene.this.detachChildren();
				GameOverScene.this.clearEntityModifiers();
				GameOverScene.this.clearTouchAreas();
				GameOverScene.this.clearUpdateHandlers();
			}
		});
	}

	/**
	 * Resets the last touched button to scale 1. It does nothing until a button has been touched,
	 * since touchSprite starts null, and it always returns true.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (touchSprite != null)
			touchSprite.setScale(1);
		return true;

	}

}
