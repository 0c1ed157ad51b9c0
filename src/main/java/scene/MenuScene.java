/*
 * Builds the main menu: a scrolling, screen-filling background, a pulsing title, a running
 * character, and PLAY, RATE, MORE and sound buttons. The constructor also resets the camera and
 * the shared progress and power-up flags in Constants. It then applies the saved sound setting to
 * the sound toggle and the menu music. onAreaTouched routes each finger release by the touched
 * sprite's string user data. PLAY first calls clearScene, which pauses the music and queues
 * removal of children, modifiers, touch areas and update handlers on the update thread, then
 * switches to the level select scene.
 */
package scene;

import com.mivora.game.bheemjunglerun.JungleRunner;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements IOnAreaTouchListener {
	private JungleRunner activity;

	public MenuScene(final TextureManager textureManager,
			final JungleRunner activity, DataManager dm, AudioManager am) {
		this.activity = activity;
		this.textureManager = textureManager;
		this.dataManager = dm;
		this.audioManager = am;
		this.setUserData(Constants.MENU_SCENE);
		addParallaxBackGround();
		addButtons();
		// The camera bounds and zoom are reset so the menu shows unzoomed, whatever bounds or zoom
		// another scene left on the shared camera.
		activity.mCamera.setBounds(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		activity.mCamera.setZoomFactorDirect(1f);
		this.setOnAreaTouchListener(this);
		// With binding on, a touch that starts on a button keeps going to that button while the
		// finger moves, so the release reaches the area first pressed.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

		// Opening the menu starts a fresh run: level, tries, distances and every power-up flag go
		// back to their starting values.
		Constants.levelId = 1;
		Constants.lastLevelIndex = 0;
		Constants.tryCounter = 0;
		Constants.distance1 = 0;
		Constants.distance2 = 0;
		Constants.distance3 = 0;
		Constants.isAutoSmashOneStarPowerUpUsed = false;
		Constants.isAutoRunnerPowerUpUsed = false;
		Constants.isJumpExtraPowerUpUsed = false;
		Constants.isMagnetOn = false;
		Constants.isSlowDown = false;
		Constants.isSpeedUp = false;
		Constants.isOneUpPowerUpUsed = false;
	}

	/**
	 * Tags stored as sprite user data; onAreaTouched compares them case-insensitively to tell the
	 * buttons apart.
	 */
	private String PLAY = "PLAY";
	private String SOUND = "SOUND";
	private String MORE = "MORE";
	private String RATE = "RATE";
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;

	private void addParallaxBackGround() {
		Sprite backgroundSprite = new Sprite(Constants.CAMERA_WIDTH * 0.5f
				- textureManager.menuBgRegion.getWidth() * 0.5f,
				Constants.CAMERA_HEIGHT * 0.5f
						- textureManager.menuBgRegion.getHeight() * 0.5f,
				textureManager.menuBgRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		// Scales the centred sprite so it fills the camera exactly; for example, a region half the
		// camera's width gets an x scale of 2.
		backgroundSprite.setScale(Constants.CAMERA_WIDTH / textureManager.menuBgRegion.getWidth(),
				Constants.CAMERA_HEIGHT
						/ textureManager.menuBgRegion.getHeight());
		// Black clear colour with a parallax value that advances 5 per second; the -30 factor on
		// the entity sets how fast and which way the background scrolls.
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(
				0, 0, 0, 5);
		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-30,
				backgroundSprite));
		this.setBackground(autoParallaxBackground);
	}

	private void addButtons() {
		Sprite playButton = new Sprite(Constants.CAMERA_WIDTH * 0.5f
				- textureManager.playButtonITextureRegion.getWidth() * 0.5f,
				Constants.CAMERA_HEIGHT - textureManager.playButtonITextureRegion.getHeight()
						* 2.0f,
				textureManager.playButtonITextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		playButton.setUserData(PLAY);
		playButton.setScale(1.25f);
		this.registerTouchArea(playButton);
		this.attachChild(playButton);
		
		// The y value uses the play button's height, so MORE, PLAY and RATE sit on one row even
		// though MORE and RATE use other regions.
		Sprite moreButton = new Sprite(
				784f,
				Constants.CAMERA_HEIGHT
						- textureManager.playButtonITextureRegion.getHeight()
						* 2.0f,
				textureManager.moreITextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		moreButton.setUserData(MORE);
		moreButton.setScale(1.25f);
		this.registerTouchArea(moreButton);
		this.attachChild(moreButton);
		
		Sprite rateButton = new Sprite(
				120f,
				Constants.CAMERA_HEIGHT
						- textureManager.playButtonITextureRegion.getHeight()
						* 2.0f,
				textureManager.rateITextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		rateButton.setUserData(RATE);
		rateButton.setScale(1.25f);
		this.registerTouchArea(rateButton);
		this.attachChild(rateButton);
		Sprite name = new Sprite(60f, 60f,
				textureManager.nameITextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		name.setScale(1.25f);
		this.attachChild(name);
		addAnimation(name);
		// The character is sized explicitly to 100 by 170 and uses the player region directly, not
		// a deep copy, switching frames every 200 ms.
		AnimatedSprite monkey = new AnimatedSprite(120, 310,100,170,
				textureManager.playerITiledTextureRegion,
				activity.getVertexBufferObjectManager());
		monkey.animate(200);
		this.attachChild(monkey);
		AnimatedSprite soundSprite = new AnimatedSprite(924f,
				20, textureManager.soundITiledTextureRegion.deepCopy(),
				activity.getVertexBufferObjectManager());
		soundSprite.setUserData(SOUND);
		this.registerTouchArea(soundSprite);
		soundSprite.setScale(1.25f);
		this.attachChild(soundSprite);
		// Tile 1 means sound on and tile 0 off; when the saved setting is on, the menu music
		// restarts from the beginning and loops.
		if (dataManager.getSoundValue()) {
			soundSprite.setCurrentTileIndex(1);
			audioManager.menuBgMusic.seekTo(0);
			audioManager.menuBgMusic.play();
			audioManager.menuBgMusic.setLooping(true);
			Constants.isSoundOn = true;
		} else {
			soundSprite.setCurrentTileIndex(0);
			Constants.isSoundOn = false;
		}

	}

	// Grows the title, then hands over to addAnimationReturn so the two loop forever.
	public void addAnimation(Sprite name) {
		ScaleModifier mod2 = new ScaleModifier(5f, 1, 1.5f, 1, 1.5f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				addAnimationReturn(name);
				super.onModifierFinished(pItem);
			}
		};
		name.registerEntityModifier(mod2);
	}

	/**
	 * Shrinks the title from 1.5 back to 1 over 5 seconds, so one full pulse takes 10 seconds.
	 */
	public void addAnimationReturn(Sprite name) {
		ScaleModifier mod2 = new ScaleModifier(5f, 1.5f, 1, 1.5f, 1) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				addAnimation(name);
				super.onModifierFinished(pItem);
			}
		};
		name.registerEntityModifier(mod2);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only a finger release acts, and true is returned for every event, so touches on these
		// areas are always consumed.
		if (pSceneTouchEvent.isActionUp()) {
			// The sound check runs first because an AnimatedSprite is also a Sprite and would
			// otherwise reach the Sprite checks below.
			if (pTouchArea instanceof AnimatedSprite) {
				AnimatedSprite button = ((AnimatedSprite) pTouchArea);
				if (button.getUserData().toString().equalsIgnoreCase(SOUND)) {
					// Toggling flips the tile, the music and the stored setting together, so the
					// setting is the same the next time the menu is built.
					if (button.getCurrentTileIndex() == 1) {
						button.setCurrentTileIndex(0);
						JungleRunner.advertisement.showAdvertisement();
						Constants.isSoundOn = false;
						audioManager.menuBgMusic.pause();
						dataManager.setSoundValue(false);
						return true;
					} else {
						button.setCurrentTileIndex(1);
						JungleRunner.advertisement.showAdvertisement();
						Constants.isSoundOn = true;
						audioManager.menuBgMusic.play();
						dataManager.setSoundValue(true);
						return true;
					}
				}
			}
			if (pTouchArea instanceof Sprite) {
				Sprite button = (Sprite) pTouchArea;
				if (button.getUserData().toString().equalsIgnoreCase(PLAY)) {

					// The scene is cleared before the switch so the menu music stops and the
					// menu's entities are not kept.
					clearScene();
					JungleRunner.advertisement.showAdvertisement();
					activity.setScene(Constants.LEVEL_SELECT_SCENE);
					return true;
				}
			}
			
			if (pTouchArea instanceof Sprite) {
				Sprite button = (Sprite) pTouchArea;
				if (button.getUserData().toString().equalsIgnoreCase(MORE)) {
					activity.openMoreGames();
					return true;
				}
			}
			
			if (pTouchArea instanceof Sprite) {
				Sprite button = (Sprite) pTouchArea;
				if (button.getUserData().toString().equalsIgnoreCase(RATE)) {
					JungleRunner.advertisement.showAdvertisement();
					activity.openRateUs();
				}
			}
		}
		return true;
	}

	private void clearScene() {
		if (audioManager != null && Constants.isSoundOn
				&& audioManager.menuBgMusic.isPlaying())
			audioManager.menuBgMusic.pause();
		// Removal is queued on the engine's update thread, so the entity tree is changed there
		// rather than on the thread handling the touch.
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				MenuScene.this.detachChildren();
				MenuScene.this.clearEntityModifiers();
				MenuScene.this.clearTouchAreas();
				MenuScene.this.clearUpdateHandlers();
			}
		});

	}
}
