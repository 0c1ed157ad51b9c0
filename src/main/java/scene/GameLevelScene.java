/*
 * Shows a level-select screen spread over two camera pages: ten large tiles on the first page and
 * ten small tiles further right. Each tile shows either a level number or a lock, depending on the
 * count the data manager reports. A touch-down stores its x; on lift, a horizontal move of more
 * than 10 pixels pans the camera between the pages. Otherwise a tile tagged BUTTONn sets
 * Constants.levelId to n + 1, clears the scene, shows an advertisement and switches to the game
 * scene.
 */
package scene;

import com.mivora.game.bheemjunglerun.JungleRunner;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class GameLevelScene extends Scene implements IOnAreaTouchListener, IOnSceneTouchListener
{
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;
	private JungleRunner activity;
	private float startx;


	public GameLevelScene(TextureManager textureManager,JungleRunner activity, DataManager dataManager,
			AudioManager audioManager) 
	{
		this.activity = activity;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		this.audioManager = audioManager;

		activity.mCamera.setBounds(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);	
		// The camera starts centred at x 0, the first page; swipes later move it between x 0 and
		// 1536.
		activity.mCamera.setCenterDirect(0, 0);
		activity.mCamera.setZoomFactorDirect(1.0f);

		setUserData(Constants.LEVEL_SELECT_SCENE);

		// Restarts the menu track from the beginning and loops it, only when an audio manager
		// exists and sound is on.
		if (audioManager != null)
			if (Constants.isSoundOn)
			{
				audioManager.menuBgMusic.seekTo(0);
				audioManager.menuBgMusic.play();
				audioManager.menuBgMusic.setLooping(true);
			}

		SpriteBackground bg = new SpriteBackground(new Sprite(
				0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT,textureManager.menuBgRegion.deepCopy(),activity.getVertexBufferObjectManager()));

		setBackground(bg);
		
		// Invisible second page, so swipes on the right half still hit a touch area
		Sprite mbg = new Sprite(
				Constants.CAMERA_WIDTH,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT,textureManager.menuBgRegion.deepCopy(),activity.getVertexBufferObjectManager());
		mbg.setVisible(false);
		// This tag matches no button name, so a tap on this page falls through to the final return
		// without action.
		mbg.setUserData("ooo");
		attachChild(mbg);

		addButtons();

		setOnAreaTouchListener(this);
		setTouchAreaBindingOnActionDownEnabled(true);
		setOnSceneTouchListener(this);
		
		registerTouchArea(mbg);
	}

	private void addButtons()
	{
		// The stone count decides unlocking: a tile index below it shows its number, any other a
		// lock, so a count of 3 unlocks indices 0 to 2 and locks 3 to 19.
		int maxLevels = dataManager.getStoneCount();
		int ii = 0;
		// The index ii carries on across all four rows, giving 0 to 4 here, then 5 to 9, 10 to 14
		// and 15 to 19, and it picks the number region for each unlocked tile.
		for (int i = 0;i < 5; i++)
		{
			if (maxLevels - 1 >= ii)
			{
				// Large tiles sit 200 pixels apart from x 60, so column 2 lands at 60 + 360 + 40 =
				// 460.
				Sprite button = new Sprite(60 + i * 180 + i * 20,110,textureManager.levelNumberITextureRegion[ii].deepCopy(), activity.getVertexBufferObjectManager());
				button.setScale(1.5f);

				button.setUserData("BUTTON" + ii);

				registerTouchArea(button);
				attachChild(button);
			}
			else
			{
				Sprite button = new Sprite(60 + i * 180 + i * 20,110,textureManager.lockITexureRegion.deepCopy(),activity.getVertexBufferObjectManager());	
				button.setScale(1.5f);
				button.setUserData("lock" + ii);

				registerTouchArea(button);
				attachChild(button);	
			}	
			ii=ii+1;
		}

		for (int i = 0;i < 5; i++)
		{
			if (maxLevels - 1 >= ii)
			{
				Sprite button = new Sprite(60 + i * 180 + i * 20,350,textureManager.levelNumberITextureRegion[ii].deepCopy(), activity.getVertexBufferObjectManager());
				button.setScale(1.5f);

				button.setUserData("BUTTON" + ii);

				registerTouchArea(button);
				attachChild(button);
			}
			else
			{
				Sprite button = new Sprite(60 + i * 180 + i * 20,350,textureManager.lockITexureRegion.deepCopy(),activity.getVertexBufferObjectManager());	
				button.setScale(1.5f);
				button.setUserData("lock" + ii);

				registerTouchArea(button);
				attachChild(button);	
			}	
			ii=ii+1;
		}


for (int i = 0;i < 5; i++)
{
	if (maxLevels - 1 >= ii)
	{
		// Small tiles start at x 1034, past the first page, 90 pixels apart: column 2 is at 1034 +
		// 140 + 40 = 1214.
		Sprite button = new Sprite(1034 + i * 70 + i * 20,10,textureManager.levelNumberITextureRegion[ii].deepCopy(), activity.getVertexBufferObjectManager());
		button.setScale(0.7f);

		button.setUserData("BUTTON" + ii);

		registerTouchArea(button);
		attachChild(button);
	}
	else
	{
		Sprite button = new Sprite(1034 + i * 70 + i * 20,10,textureManager.lockITexureRegion.deepCopy(),activity.getVertexBufferObjectManager());	
		button.setScale(0.7f);
		button.setUserData("lock" + ii);

		registerTouchArea(button);
		attachChild(button);	
	}	
	ii=ii+1;
}

for (int i = 0;i < 5; i++)
{
	if (maxLevels - 1 >= ii)
	{
		Sprite button = new Sprite(1034 + i * 70 + i * 20,110,textureManager.levelNumberITextureRegion[ii].deepCopy(), activity.getVertexBufferObjectManager());
		button.setScale(0.7f);

		button.setUserData("BUTTON" + ii);

		registerTouchArea(button);
		attachChild(button);
	}
	else
	{
		Sprite button = new Sprite(1034 + i * 70 + i * 20,110,textureManager.lockITexureRegion.deepCopy(),activity.getVertexBufferObjectManager());	
		button.setScale(0.7f);
		button.setUserData("lock" + ii);

		registerTouchArea(button);
		attachChild(button);	
	}	
	ii=ii+1;
}
}

@Override
public boolean onAreaTouched( TouchEvent pSceneTouchEvent,
		ITouchArea pTouchArea, float pTouchAreaLocalX,
		float pTouchAreaLocalY)
{
	if(pSceneTouchEvent.isActionDown())
	{
		// startx is kept in a field between events, so each lift compares against the most recent
		// touch-down.
		startx = pSceneTouchEvent.getX();
	}
	if (pSceneTouchEvent.isActionUp())
	{
		// A horizontal swipe switches between the two level pages
		if (startx > pSceneTouchEvent.getX() && Math.abs(startx - pSceneTouchEvent.getX())>10){
			// Reached when the finger moved left by more than 10 pixels, for example down at 800
			// and up at 500; a move of 10 or less counts as a tap.
			activity.mCamera.setCenter(1536, activity.mCamera.getCenterY());
		}
		else if (startx < pSceneTouchEvent.getX() && Math.abs(startx - pSceneTouchEvent.getX())>10){
			activity.mCamera.setCenter(0, activity.mCamera.getCenterY());
		}
		else {

			if (pTouchArea instanceof AnimatedSprite)
			{
				AnimatedSprite sprite = (AnimatedSprite)pTouchArea;
				if (sprite.getUserData().toString().equalsIgnoreCase(""))
				{
					if (sprite.getCurrentTileIndex()== 1){
						JungleRunner.advertisement.showAdvertisement();
						sprite.setCurrentTileIndex(0);
						Constants.isSoundOn = false;
						audioManager.menuBgMusic.pause();
						dataManager.setSoundValue(false);
						return true;
					}
					else{
						JungleRunner.advertisement.showAdvertisement();
						sprite.setCurrentTileIndex(1);
						Constants.isSoundOn = true;
						audioManager.menuBgMusic.play();
						dataManager.setSoundValue(true);
						return true;
					}
				}
			}

			if(pTouchArea instanceof Sprite)
			{
				Sprite button = (Sprite)pTouchArea;
				// The tag is compared with each name from BUTTON0 upward; a match at i sets
				// levelId to i + 1, so BUTTON2 starts level 3.
				for (int i = 0;i < 25;i++)
				{
					if(button.getUserData().toString().equalsIgnoreCase("BUTTON" + i))
					{
						clearScene();
						JungleRunner.advertisement.showAdvertisement();
						Constants.levelId = i + 1;
						activity.setScene(Constants.GAME_SCENE);
						return true;
					}	
				}
				// Lock tiles and any other sprite end here, consuming the tap without leaving the
				// screen.
				return true;
			}
		}
	}

	return true;
}

private void clearScene()
{
	// Pauses menu music only if sound is on and the track is playing, then defers the removal of
	// children, modifiers, touch areas and update handlers to the update thread.
	if (audioManager != null)
		if (Constants.isSoundOn && audioManager.menuBgMusic.isPlaying())
			audioManager.menuBgMusic.pause();
	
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

@Override
public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
	// Returning false leaves scene-level touches unhandled; all handling goes through the touch
	// areas.
	return false;
}
}
