/*
 * Loads the textures and a font for each screen in separate batches: game play, menu, level
 * select, loading and game over. Each load method first sets the static asset base path of
 * BitmapTextureAtlasTextureRegionFactory to that screen's folder, then fills public fields through
 * Utility, and other code reads those fields directly. A field stays null until the method that
 * fills it has run, so a screen's method must be called before its regions are used. The base path
 * is global and stays set after a method returns.
 */
package manager;

import android.graphics.Color;

import com.mivora.game.bheemjunglerun.JungleRunner;

import common.Utility;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TextureManager {

	/**
	 * The regions are grouped by the load method that assigns them; the explicit null initialisers
	 * equal Java's default and do not change behavior.
	 */
	public ITextureRegion gameBgRegion;
	public ITextureRegion forwardITextureRegion;
	public ITextureRegion backwardITextureRegion;
	public ITextureRegion replayITextureRegion;
	public ITextureRegion nameITextureRegion = null;
	public ITextureRegion loadingBgRegion;
	public ITextureRegion moreITextureRegion = null;
	public ITextureRegion rateITextureRegion = null;
	public ITextureRegion menuBgRegion;
	public ITextureRegion playButtonITextureRegion;
	public ITextureRegion playITexureRegion;
	public ITextureRegion menuITexureRegion;
	public ITextureRegion refreshITextureRegion;
	public ITextureRegion nextITextureRegion;
	public ITextureRegion[] levelNumberITextureRegion;
	public ITextureRegion lockITexureRegion;
	public ITextureRegion gameWinTextureRegion;
	public ITextureRegion levelSelectBgRegion;
	public ITextureRegion gameOverBgRegion;
	public ITextureRegion gameoverITextureRegion;
	public ITextureRegion gamewinITextureRegion;
	public ITextureRegion exitITextureRegion;
	public ITiledTextureRegion playerITextureRegion;
	public ITiledTextureRegion playerITiledTextureRegion = null;
	public ITiledTextureRegion coinITextureRegion;
	public ITextureRegion[] adITextureRegion = null;
	public ITiledTextureRegion soundITiledTextureRegion;

	// Fonts
	public Font gameSceneText;
	public Font powerDesFont;
	public Font tryScoreTextFont;
	public Font finalScoreFont;

	private JungleRunner activity;

	public TextureManager(JungleRunner activity) {
		this.activity = activity;
	}

	public void loadGameTexture() {

		// The base path is set before any load because it is shared, and another method may have
		// left a different folder in place.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
		gameBgRegion = Utility.loadTexture(1024, 1024, "bg/bg2.jpg",
				activity);

		gameSceneText = Utility.loadFont(30, Color.WHITE, activity);

		forwardITextureRegion = Utility
				.loadTexture(512, 256, "Buttons/btn_jump.png",
						activity);
		backwardITextureRegion = Utility.loadTexture(512, 512,
				"Buttons/btn_jump.png", activity);
		playerITextureRegion = Utility.loadTiledTexture(1024, 256, 6, 1,
				"player/mario.png", activity);

		replayITextureRegion = Utility.loadTexture(128, 128,
				"Buttons/replay.png", activity);

		coinITextureRegion = Utility.loadTiledTexture(128 , 512, 1, 6,
				"obstacle/coins.png", activity);

	}

	public void loadMenuTexture() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");
		menuBgRegion = Utility.loadTexture(1024, 1024, "bg/bg.jpg",
				activity);
		playButtonITextureRegion = Utility.loadTexture(512, 512,
				"btn_play.png", activity);
		nameITextureRegion = Utility.loadTexture(512, 512,
				"name_game.png", activity);

		moreITextureRegion = Utility.loadTexture(256, 128,
				"btn_more.png", activity);

		rateITextureRegion = Utility.loadTexture(256, 128,
				"btn_rate.png", activity);

		// This player strip is a separate field from playerITextureRegion and loads from menu/
		// rather than game/, so the menu does not need loadGameTexture to have run.
		playerITiledTextureRegion = Utility.loadTiledTexture(1024, 256, 6, 1,
				"player.png", activity);

		soundITiledTextureRegion = Utility.loadTiledTexture(256, 256, 2, 1,
				"sound.png", activity);

		// Calling this method again builds a new array and new regions, which replace the earlier
		// ones instead of reusing them.
		adITextureRegion = new ITextureRegion[4];

		adITextureRegion[0] = Utility.loadTexture(128,
				 128, "add/add0.png", activity);
		adITextureRegion[1] = Utility.loadTexture(128,
				 128, "add/add1.png", activity);
		adITextureRegion[2] = Utility.loadTexture(128,
				 128, "add/add2.png", activity);
		adITextureRegion[3] = Utility.loadTexture(128,
				 128, "add/add3.png", activity);
		
		exitITextureRegion = Utility.loadTexture(128,
				128, "exit.png", activity);

	}

	public void loadLevelSelectTexture() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("level/");

		// Index i holds the image for level i + 1: index 0 loads number/level_1.png and index 24
		// loads number/level_25.png. The array size and the loop bound must stay equal.
		levelNumberITextureRegion = new ITextureRegion[25];

		for (int i = 0; i < 25; i++) {
			levelNumberITextureRegion[i] = Utility.loadTexture(256, 256,
					"number/level_" + (i + 1) + ".png", activity);
		}

		lockITexureRegion = Utility.loadTexture(256, 256, "level_thumb_lock.png",
				activity);

	}

	public void loadLoadingTexture() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");

		loadingBgRegion = Utility.loadTexture(512, 512, "bg/lodingbg.png",
				activity);

	}

	public void loadGameOverTexture() {

		// The win and game-over images and the buttons used with them all load from gameover/ in
		// this one batch.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");
		gameWinTextureRegion = Utility.loadTexture(1024, 512,
				"level_clear.png", activity);
		menuITexureRegion = Utility.loadTexture(128, 128, "btn_menu.png",
				activity);
		nextITextureRegion = Utility.loadTexture(128, 128, "btn_next.png",
				activity);
		refreshITextureRegion = Utility.loadTexture(128, 128,
				"btn_replay.png", activity);
		playITexureRegion = Utility.loadTexture(128, 128, "btn_play.png",
				activity);

		gameoverITextureRegion = Utility.loadTexture(512, 128,
				"gameovertext.png", activity);

		gamewinITextureRegion = Utility
				.loadTexture(512, 128, "levelcomptext.png", activity);

	}

}
