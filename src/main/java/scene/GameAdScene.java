/*
 * Builds a screen of four pulsing promotional tiles and an exit button, and routes taps on them by
 * each sprite's string tag. The constructor sets the background, builds the buttons, resets the
 * camera to one screen at zoom 1 and resets the shared static game state in Constants. On a finger
 * lift, the exit tag clears the scene, shows an advertisement and switches the activity to the
 * menu scene. Each tile tag instead opens a Play Store page through an ACTION_VIEW intent.
 */
package scene;

import android.content.Intent;
import android.net.Uri;

import com.mivora.game.bheemjunglerun.JungleRunner;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class GameAdScene extends Scene implements IOnAreaTouchListener
{
	private TextureManager textureManager;
	
	private String PLAY = "PLAY";
	private String SOUND = "SOUND";
	private String MORE = "MORE";
	private String RATE = "RATE";

	private DataManager dataManager;
	private AudioManager audioManager;
	private JungleRunner activity;

	/**
	 * Constructor
	 * @param textureManager reference
	 * @param activity active activity reference
	 * @param dataManager reference
	 * @param audioManager reference
	 */
	public GameAdScene(TextureManager textureManager,JungleRunner activity,DataManager dataManager,AudioManager audioManager)
	{
		this.activity = activity;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		this.audioManager = audioManager;

		setUserData(Constants.GAME_ADD_SCENE);

		// The background sprite enables dithering on the GL state before each draw.
		setBackground(new SpriteBackground(new Sprite(
						0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT,textureManager.menuBgRegion.deepCopy(),activity.getVertexBufferObjectManager()){
			protected void preDraw(GLState pGLState, Camera pCamera) {
						pGLState.enableDither();
						super.preDraw(pGLState, pCamera); }}));
		
		addButtons();
		
		activity.mCamera.setBounds(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		activity.mCamera.setZoomFactorDirect(1.0f);
		
		// Binding on down and move keeps delivering the later events of a gesture to the area that
		// got its first touch.
		setOnAreaTouchListener(this);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		
		// These statics are shared with the rest of the game; resetting them here means the next
		// run starts from level 1, the first try, zero distances and no power-up flags set.
		Constants.levelId=1;
		Constants.lastLevelIndex=0;
		Constants.tryCounter=0;
		Constants.distance1=0;
		Constants.distance2=0;
		Constants.distance3=0;
		Constants.isAutoSmashOneStarPowerUpUsed=false;
		Constants.isAutoRunnerPowerUpUsed=false;
		Constants.isJumpExtraPowerUpUsed=false;
		Constants.isMagnetOn=false;
		Constants.isSlowDown=false;
		Constants.isSpeedUp=false;
		Constants.isOneUpPowerUpUsed=false;
	}
	
	// Add Buttons
	private void addButtons()
	{
		// The four tiles use regions 0 to 3 of adITextureRegion; each user-data tag is matched
		// in onAreaTouched.
		Sprite face = new Sprite(260,60,textureManager.adITextureRegion[0].deepCopy(),
				activity.getVertexBufferObjectManager());
		// The pulse modifier registered below sets the scale from 1.0 on its first update, so this
		// 1.5 only holds until then.
		face.setScale(1.5f);
		face.setUserData("FACE");
		registerTouchArea(face);
		attachChild(face);
		addAnimation(face);
		
		Sprite air = new Sprite(660,60,textureManager.adITextureRegion[1].deepCopy(),
				activity.getVertexBufferObjectManager());
		air.setScale(1.5f);
		air.setUserData("AIR");
		registerTouchArea(air);
		attachChild(air);
		addAnimation(air);
		
		Sprite photo = new Sprite(260,310,textureManager.adITextureRegion[2].deepCopy(),
				activity.getVertexBufferObjectManager());
		photo.setScale(1.5f);
		photo.setUserData("PHOTO");
		registerTouchArea(photo);
		attachChild(photo);
		addAnimation(photo);
		
		Sprite aquatic = new Sprite(660,310,textureManager.adITextureRegion[3].deepCopy(),
				activity.getVertexBufferObjectManager());
		aquatic.setScale(1.5f);
		aquatic.setUserData("AQUA");
		registerTouchArea(aquatic);
		attachChild(aquatic);
		addAnimation(aquatic);
		
		// The exit button uses the shared region directly and has no pulse; its tag is the PLAY
		// value checked in onAreaTouched.
		Sprite exit = new Sprite(820,60,textureManager.exitITextureRegion, 
				activity.getVertexBufferObjectManager());
		exit.setUserData(PLAY);
		registerTouchArea(exit);
		attachChild(exit);
	}
	
	/**
	 * Scales the sprite from 1.0 to 1.5 over one second, then hands off to addAnimationReturn,
	 * which shrinks it back and calls this method again, so the pair keeps each tile pulsing until
	 * its modifiers are cleared.
	 */
	public void addAnimation(final Sprite sprite){
		
		ScaleModifier mod2 = new ScaleModifier(1.0f, 1.0f, 1.5f, 1.0f, 1.5f){
			protected void onModifierFinished(IEntity pItem) {
				addAnimationReturn(sprite);
				super.onModifierFinished(pItem);
			}};
			sprite.registerEntityModifier(mod2);
	}
	
	public void addAnimationReturn(final Sprite sprite){
		
		ScaleModifier mod2 = new ScaleModifier(1.0f, 1.5f, 1.0f, 1.5f, 1.0f){
			protected void onModifierFinished(IEntity pItem) {
				addAnimation(sprite);
				super.onModifierFinished(pItem);
			}};
			sprite.registerEntityModifier(mod2);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY)
	{
		// Only a finger lift acts; down and move events fall through to the final return and are
		// consumed as well.
		if(pSceneTouchEvent.isActionUp())
		{
			if(pTouchArea instanceof Sprite)
			{
				Sprite button = (Sprite)pTouchArea;
				if(button.getUserData().toString().equalsIgnoreCase(PLAY))
				{
					// The scene is torn down before the switch so its sprites, modifiers and touch
					// areas are dropped on the next update.
					clearScene();
					JungleRunner.advertisement.showAdvertisement();
					activity.setScene(Constants.MENU_SCENE);
					return true;
				}
			}
			if(pTouchArea instanceof Sprite)
			{
				Sprite button = (Sprite)pTouchArea;
				if(button.getUserData().toString().equalsIgnoreCase("FACE"))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW,
				            Uri.parse("https://play.google.com/store/apps/details?id=com.example.facechanger"));
						
					try
					{
					    // If the intent cannot be started, the exception is ignored and the tap is
					    // still reported as handled.
					    activity.startActivity(intent);
					}
					catch(Exception e) {}
						
					return true;
				}
			}
			if(pTouchArea instanceof Sprite)
			{
				Sprite button = (Sprite)pTouchArea;
				if(button.getUserData().toString().equalsIgnoreCase("AIR"))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW,
				            Uri.parse("https://play.google.com/store/apps/details?id=com.example.airassaultshootinggame"));
						
					try
					{
					    activity.startActivity(intent);
					}
					catch(Exception e) {}
						
					return true;
				}
			}
			if(pTouchArea instanceof Sprite)
			{
				Sprite button = (Sprite)pTouchArea;
				if(button.getUserData().toString().equalsIgnoreCase("PHOTO"))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW,
				            Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoframes"));
						
					try
					{
					    activity.startActivity(intent);
					}
					catch(Exception e) {}
						
					return true;
				}
			}
			if(pTouchArea instanceof Sprite)
			{
				Sprite button = (Sprite)pTouchArea;
				if(button.getUserData().toString().equalsIgnoreCase("AQUA"))
				{
					Intent intent = new Intent(Intent.ACTION_VIEW,
				            Uri.parse("https://play.google.com/store/apps/details?id=com.example.aquarium"));
						
					try
					{
					    activity.startActivity(intent);
					}
					catch(Exception e) {}
				}
			}
		}
		
		return true;
	}
	
	// Clear Scene
	private void clearScene()
	{
		// Menu music is paused only when sound is enabled and the track is actually playing.
		if (audioManager != null)
			if (Constants.isSoundOn && audioManager.menuBgMusic.isPlaying())
				audioManager.menuBgMusic.pause();
		
		// Removal runs on the update thread so the entity tree is not changed while the engine is
		// iterating it for this touch or for drawing.
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}
}
