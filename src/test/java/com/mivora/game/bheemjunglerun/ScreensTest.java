/*
 * Drives every screen but play through the Game helper. It covers the promo tiles and their store
 * pages, the menu's buttons, title pulse and run-value reset, the sound switch kept in
 * preferences, an interstitial per advertisement, first-start defaults, level unlocking, and the
 * Back key on each screen. The tests also check that pause and resume restart only the music that
 * was playing. Scene ids read 5 for the promo, 1 for the menu, 2 for level select, 3 for play and
 * 4 for game over.
 */
package com.mivora.game.bheemjunglerun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import common.Constants;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import scene.GameAdScene;
import scene.GameLevelScene;
import scene.GameScene;
import scene.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  /**
   * Base of each store page link; every promo tile and the MORE button append their own suffix.
   */
  private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.";
  private static final String MARKET = "market://details?id=com.mivora.game.bheemjunglerun";

  private static String startedView(Game game) {
    // Each call takes the next recorded start, so a test reads starts in the order they happened.
    Intent intent = shadowOf(game.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    return intent.getDataString();
  }

  private static SharedPreferences prefs(Game game) {
    return game.activity.getPreferences(Context.MODE_PRIVATE);
  }

  private static Game atMenu() {
    Game game = Game.atPromo();
    game.tap("PLAY");
    assertTrue(game.scene() instanceof MenuScene);
    return game;
  }

  @Test
  public void promoTilesOpenStoreLinksPulseAndExitToMenu() {
    Game game = Game.atPromo();
    String[][] tiles = {{"FACE", "facechanger"}, {"AIR", "airassaultshootinggame"},
        {"PHOTO", "photoframes"}, {"AQUA", "aquarium"}};
    for (String[] tile : tiles) {
      game.tap(tile[0]);
      assertEquals(STORE + tile[1], startedView(game));
    }
    // Opening store pages leaves the promo screen in place.
    assertTrue(game.scene() instanceof GameAdScene);

    Entity face = Game.child(game.scene(), "FACE");
    game.advance(0.9f);
    // Each tile pulses: near 1.5 scale after 0.9 s, then back to 1 after another second.
    assertEquals(1.5f, face.getScaleX(), 0.05f);
    game.advance(1f);
    assertEquals(1f, face.getScaleX(), 0.05f);

    game.tap("PLAY");
    assertEquals(1, game.sceneId());
  }

  @Test
  public void menuButtonsTitleAndResetOfRunValues() {
    Game game = Game.atPromo();
    Constants.levelId = 7;
    Constants.tryCounter = 3;
    Constants.isMagnetOn = true;
    game.tap("PLAY");
    // Entering the menu resets the run values set just before it.
    assertEquals(1, Constants.levelId);
    assertEquals(0, Constants.tryCounter);
    assertFalse(Constants.isMagnetOn);

    game.tap("MORE");
    assertEquals(STORE + "moregames", startedView(game));
    game.tap("RATE");
    assertEquals(MARKET, startedView(game));

    // Child 3 of the menu is the title. Its scale rises to 1.5 over 5 s, returns to 1 by 10 s, and
    // reads 1.25 halfway up again at 12.5 s.
    Entity title = (Entity) game.scene().getChildByIndex(3);
    game.advance(5f);
    assertEquals(1.5f, title.getScaleX(), 0.02f);
    game.advance(5f);
    assertEquals(1f, title.getScaleX(), 0.02f);
    game.advance(2.5f);
    assertEquals(1.25f, title.getScaleX(), 0.02f);

    game.tap("PLAY");
    assertTrue(game.scene() instanceof GameLevelScene);
    assertEquals(2, game.sceneId());
  }

  @Test
  public void soundSwitchIsStoredAndRestoredOnNextStart() {
    Game game = atMenu();
    AnimatedSprite sound = (AnimatedSprite) Game.child(game.scene(), "SOUND");
    // Tile 1 shows sound on and tile 0 sound off.
    assertEquals(1, sound.getCurrentTileIndex());
    assertTrue(game.audio().menuBgMusic.isPlaying());

    game.tap("SOUND");
    assertEquals(0, sound.getCurrentTileIndex());
    assertFalse(game.audio().menuBgMusic.isPlaying());
    assertFalse(Constants.isSoundOn);
    assertFalse(prefs(game).getBoolean("soundOn", true));

    // A new Game is a fresh activity reading the stored switch, so the sound stays off there;
    // switching it back on is again kept for the third start.
    Game again = atMenu();
    assertEquals(0, ((AnimatedSprite) Game.child(again.scene(), "SOUND")).getCurrentTileIndex());
    assertFalse(again.audio().menuBgMusic.isPlaying());
    again.tap("SOUND");
    assertTrue(again.audio().menuBgMusic.isPlaying());
    assertTrue(Constants.isSoundOn);

    Game third = atMenu();
    assertEquals(1, ((AnimatedSprite) Game.child(third.scene(), "SOUND")).getCurrentTileIndex());
    assertTrue(third.audio().menuBgMusic.isPlaying());
  }

  @Test
  public void everyAdvertisementLoadsAnInterstitialThatIsShown() {
    Game game = atMenu();
    // Swaps in a counting interstitial; after the load, RATE, SOUND, PLAY and Back bring the shown
    // count to four.
    Game.CountingAd ad = game.countAds();
    game.tap("RATE");
    game.advance(0.1f);
    assertTrue(ad.isLoaded());
    assertEquals(1, ad.shown);
    game.tap("SOUND");
    game.tap("PLAY");
    game.back();
    game.advance(0.1f);
    assertEquals(4, ad.shown);
  }

  @Test
  public void firstStartStoresDefaultsAndLaterStartsKeepTheStoredValues() {
    Game game = new Game();
    SharedPreferences prefs = prefs(game);
    // The default passed to each getter differs from the stored value, so every assertion proves a
    // value was stored on first start.
    assertTrue(prefs.getBoolean("soundOn", false));
    assertEquals(0f, prefs.getFloat("maxDist", -1f), 0f);
    assertEquals(1, prefs.getInt("stoneCounter", 0));

    prefs.edit().putBoolean("soundOn", false).putFloat("maxDist", 42f)
        .putInt("stoneCounter", 4).commit();
    prefs = prefs(new Game());
    assertFalse(prefs.getBoolean("soundOn", true));
    assertEquals(42f, prefs.getFloat("maxDist", 0f), 0f);
    assertEquals(4, prefs.getInt("stoneCounter", 0));
  }

  @Test
  public void levelSelectUnlocksUpToTheStoneCountAndStartsTappedLevels() {
    Game game = atMenu();
    prefs(game).edit().putInt("stoneCounter", 2).commit();
    game.tap("PLAY");
    Game.child(game.scene(), "BUTTON1");
    Game.child(game.scene(), "lock2");
    Game.child(game.scene(), "lock19");

    // A locked level does nothing: the level select stays.
    game.tap("lock2");
    assertEquals(2, game.sceneId());
    float[] first = Game.child(game.scene(), "BUTTON0").getSceneCenterCoordinates();
    // Touches that move 30 px between down and up do not start a level.
    game.drag(first[0], first[1], first[0] - 30, first[1]);
    game.drag(first[0], first[1], first[0] + 30, first[1]);
    assertEquals(2, game.sceneId());

    game.tap("BUTTON1");
    assertTrue(game.scene() instanceof GameScene);
    assertEquals(3, game.sceneId());
    // BUTTON1 starts level 2.
    assertEquals(2, Constants.levelId);
  }

  @Test
  public void backOnMenuAsksToRateStayOrExit() {
    Game game = atMenu();
    game.back();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("If You Like This Game Than Rate Us?", shadowOf(dialog).getTitle());
    assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
    // The positive button opens the market page.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    game.idle();
    assertEquals(MARKET, startedView(game));

    // Starts whose intent no activity handles now fail, so the second positive click records no
    // start; the test then goes on, so the activity survives that failure.
    shadowOf(game.activity.getApplication()).checkActivities(true);
    game.back();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    game.idle();
    assertNull(shadowOf(game.activity).getNextStartedActivity());

    game.back();
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    game.idle();
    // The negative button only closes the dialog.
    assertFalse(dialog.isShowing());
    assertFalse(game.activity.isFinishing());

    game.back();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL)
        .performClick();
    game.idle();
    // The neutral button finishes the activity.
    assertTrue(game.activity.isFinishing());
  }

  @Test
  public void backElsewhereReturnsToMenuOrIsConsumed() {
    Game game = new Game();
    game.back();
    // Back is consumed on the loading screen (id 0) and on the promo screen (id 5).
    assertEquals(0, game.sceneId());
    game.advance(2.1f);
    game.back();
    assertEquals(5, game.sceneId());

    game.tap("PLAY");
    game.tap("PLAY");
    Game.CountingAd ad = game.countAds();
    assertTrue(game.audio().menuBgMusic.isPlaying());
    game.back();
    // Back from the level select goes to the menu with one ad, and the menu music keeps playing.
    assertEquals(1, game.sceneId());
    assertEquals(1, ad.shown);

    game.tap("PLAY");
    game.tap("BUTTON0");
    game.advance(1f);
    assertTrue(game.audio().bgMusic.isPlaying());
    game.back();
    assertEquals(1, game.sceneId());
    // Back from play stops the game music, centres the camera again on the 1024x600 screen and
    // drops the HUD, bringing the ad count to four.
    assertFalse(game.audio().bgMusic.isPlaying());
    assertEquals(512f, game.camera().getCenterX(), 0f);
    assertEquals(300f, game.camera().getCenterY(), 0f);
    assertNull(game.camera().getHUD());
    assertEquals(4, ad.shown);

    game.tap("PLAY");
    game.tap("BUTTON0");
    game.tapScreen(512, 300);
    game.advance(4f);
    // Without jumps the run ends within 4 s in game over; Back from there returns to the menu with
    // a centred camera.
    assertEquals(4, game.sceneId());
    game.back();
    assertEquals(1, game.sceneId());
    assertEquals(512f, game.camera().getCenterX(), 0f);
    assertEquals(8, ad.shown);
  }

  @Test
  public void pauseAndResumeRestartOnlyTheMusicThatWasPlaying() {
    Game game = atMenu();
    game.controller.pause();
    assertFalse(game.audio().menuBgMusic.isPlaying());
    // Resume restarts the menu music that played before the pause and leaves the game music
    // stopped.
    game.controller.resume();
    assertTrue(game.audio().menuBgMusic.isPlaying());
    assertFalse(game.audio().bgMusic.isPlaying());
  }
}
