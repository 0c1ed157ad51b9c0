/*
 * Plays whole levels through the Game driver. atLevel unlocks levels by writing the stone count
 * preference, then taps from the promo screen through the menu and level select. play steps the
 * engine frame by frame and taps a jump before each gap read from the level's map. The tests then
 * check the game-over scene (id 4, with NEXT only after a win), foot contacts and jumping, and
 * MaxStepPhysicsWorld on its own.
 */
package com.mivora.game.bheemjunglerun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import common.Constants;

import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parsing.Player;
import physics.MaxStepPhysicsWorld;
import scene.GameOverScene;
import scene.GameScene;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

  /**
   * Stands in for an audio manager sound so a test can count plays; play only raises the counter
   * and makes no sound.
   */
  static class CountingSound extends Sound {
    int played;

    @Override
    public void play() {
      played++;
    }
  }

  /** From the promo screen through the menu and level select into a level. */
  private static Game atLevel(int level) {
    Game game = Game.atPromo();
    game.tap("PLAY");
    // Written after the first PLAY reaches the menu but before the level select opens, so that
    // screen unlocks buttons up to the given level.
    game.activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("stoneCounter", level)
        .commit();
    game.tap("PLAY");
    // Buttons count from 0, so level 1 is BUTTON0.
    game.tap("BUTTON" + (level - 1));
    game.advance(1f);
    return game;
  }

  private static Player player(Game game) {
    // Only valid while the scene is a GameScene; on any other scene the cast throws.
    return ((GameScene) game.scene()).player;
  }

  private static int count(Scene scene, Class<?> type) {
    int count = 0;
    for (int i = 0; i < scene.getChildCount(); i++) {
      count += type.isInstance(scene.getChildByIndex(i)) ? 1 : 0;
    }
    return count;
  }

  /** The right ends of the level's ground pieces before its last, read from its map. */
  private static ArrayList<Integer> groundEnds(Game game) throws Exception {
    // Collects x + width of every object in each group marked mapcollision=true, in map order; for
    // pieces at x 0 width 640 and x 768 width 320 this gives [640, 1088].
    ArrayList<Integer> ends = new ArrayList<>();
    for (TMXObjectGroup group : new TMXLoader(game.activity.getAssets(),
        game.activity.getTextureManager(), null)
        .loadFromAsset("tmx/level" + Constants.levelId + ".tmx").getTMXObjectGroups()) {
      if (group.getTMXObjectGroupProperties().containsTMXProperty("mapcollision", "true")) {
        for (TMXObject piece : group.getTMXObjects()) {
          ends.add(piece.getX() + piece.getWidth());
        }
      }
    }
    // Drops the final piece's end, so play never jumps off the last piece; with no marked group
    // this throws.
    ends.remove(ends.size() - 1);
    return ends;
  }

  /** Runs frame by frame until the level ends; a jumper taps once just before each gap. */
  private static void play(Game game, boolean jump) throws Exception {
    ArrayList<Integer> ends = groundEnds(game);
    // Runs at most 3600 frames of 0.017 s, about 61 s of engine time, and stops as soon as the
    // scene is no longer play (id 3).
    for (int frame = 0; frame < 3600 && game.sceneId() == 3; frame++) {
      Player player = player(game);
      float front = player.getX() + player.getWidth();
      // Jumps only while standing and once the sprite's right edge is within 40 px of the next
      // gap: with an end at 640, a front at 601 triggers. Removing the end gives each gap one tap.
      if (jump && !ends.isEmpty() && player.footContacts > 0 && front > ends.get(0) - 40) {
        game.tapScreen(900, 100);
        ends.remove(0);
      }
      game.advance(0.017f);
    }
  }

  private static void assertWon(Game game, boolean won) {
    assertTrue(game.scene() instanceof GameOverScene);
    assertEquals(4, game.sceneId());
    // A win is told apart from a loss only by the NEXT button in the game-over scene.
    assertEquals(won, Game.child(game.scene(), "NEXT") != null);
  }

  @Test
  public void playingToTheRightEdgeWins() throws Exception {
    Game game = atLevel(1);
    CountingSound jump = new CountingSound();
    CountingSound coin = new CountingSound();
    game.audio().jump = jump;
    game.audio().stone = coin;
    Scene hud = game.camera().getHUD();
    // Child 2 of the HUD is the level label.
    assertEquals("Level :1", ((Text) hud.getChildByIndex(2)).getText().toString());
    Scene level = game.scene();
    assertEquals(3, count(level, AnimatedSprite.class));

    game.tapScreen(512, 300);
    // The first tap starts the run: it hides the HUD's BACK button and plays the jump sound once.
    assertFalse(Game.child(hud, "BACK").isVisible());
    assertEquals(1, jump.played);
    game.advance(1.4f);
    // After 1.4 s one animated sprite has left the scene and the stone sound has played once.
    assertEquals(2, count(level, AnimatedSprite.class));
    assertEquals(1, coin.played);

    play(game, true);
    // One jump from the start tap plus one from play, so play tapped once on level 1.
    assertEquals(2, jump.played);
    assertWon(game, true);
    // The HUD is removed when the game-over scene takes over.
    assertNull(game.camera().getHUD());
  }

  @Test
  public void fallingIntoAGapLoses() throws Exception {
    Game game = atLevel(1);
    game.tapScreen(512, 300);
    game.advance(1f);
    play(game, false);
    assertWon(game, false);
    assertNotNull(Game.child(game.scene(), "RELOAD"));
  }

  @Test
  public void gameOverButtonsReplayLeaveOrGoOnToTheNextLevel() throws Exception {
    Game game = atLevel(1);
    game.tapScreen(512, 300);
    play(game, false);
    // RELOAD replays the same level, so levelId stays 1.
    game.tap("RELOAD");
    assertEquals(3, game.sceneId());
    assertEquals(1, Constants.levelId);

    game.advance(1f);
    game.tapScreen(512, 300);
    play(game, false);
    game.tap("LEVEL");
    assertEquals(2, game.sceneId());
    // A loss does not unlock anything: the stone count written by atLevel is still 1, so BUTTON1
    // is absent.
    assertNull(Game.child(game.scene(), "BUTTON1"));

    game.tap("BUTTON0");
    game.advance(1f);
    game.tapScreen(512, 300);
    play(game, true);
    game.tap("NEXT");
    assertEquals(3, game.sceneId());
    assertEquals(2, Constants.levelId);
    // Back leaves play for the menu, and PLAY then opens the level select, where the win has
    // unlocked BUTTON1.
    game.back();
    game.tap("PLAY");
    assertNotNull(Game.child(game.scene(), "BUTTON1"));

    // With a stored count of 3, winning level 1 again must leave the count at 3 rather than
    // lowering it.
    game.activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("stoneCounter", 3).commit();
    game.tap("BUTTON0");
    game.advance(1f);
    game.tapScreen(512, 300);
    play(game, true);
    game.tap("NEXT");
    assertEquals(3, game.activity.getPreferences(Context.MODE_PRIVATE).getInt("stoneCounter", 0));
  }

  @Test
  public void everyLevelCanBeFinishedAndNextStopsAtTen() throws Exception {
    Game game = atLevel(1);
    // Each of levels 1 to 10 must be won by jumping play; after NEXT on level 10, levelId stays at
    // 10.
    for (int level = 1; level <= 10; level++) {
      assertEquals(level, Constants.levelId);
      game.advance(1f);
      game.tapScreen(512, 300);
      play(game, true);
      assertWon(game, true);
      game.tap("NEXT");
    }
    assertEquals(10, Constants.levelId);
  }

  @Test
  public void resumingDuringPlayReloadsTheMapLayers() {
    Game game = atLevel(1);
    assertEquals(1, count(game.scene(), TMXLayer.class));
    // Pausing and resuming during play adds one map layer; the later frames show that it is added
    // only once.
    game.controller.pause().resume();
    game.advance(0.1f);
    assertEquals(2, count(game.scene(), TMXLayer.class));
    game.advance(0.1f);
    assertEquals(2, count(game.scene(), TMXLayer.class));
  }

  @Test
  public void contactsWithThePlayerCountFootContactsAndTurnDogsIntoCoins() {
    Game game = atLevel(1);
    Player player = player(game);
    // The runner starts standing on one body; the start tap jumps, and 0.2 s later it has left the
    // ground.
    assertEquals(1, player.footContacts);
    game.tapScreen(512, 300);
    game.advance(0.2f);
    assertEquals(0, player.footContacts);

    // A static 20 by 20 body placed at the runner with user data "dog"; touching it turns the data
    // into "coin" and counts as a foot contact.
    Body dog = PhysicsFactory.createBoxBody(((GameScene) game.scene()).physicsWorld,
        new Rectangle(player.getX(), player.getY(), 20, 20, null), BodyDef.BodyType.StaticBody,
        PhysicsFactory.createFixtureDef(1, 0, 0));
    dog.setUserData("dog");
    game.advance(0.05f);
    assertEquals("coin", dog.getUserData());
    assertEquals(1, player.footContacts);
  }

  @Test
  public void theRunnerJumpsOnlyWhileStandingOnSomething() {
    Game game = atLevel(1);
    Player player = player(game);
    game.tapScreen(512, 300);
    game.advance(0.5f);
    float peak = player.getY();
    game.tapScreen(900, 100);
    game.advance(0.1f);
    // Scene y grows downward, so a larger y means the runner kept falling: a tap in mid-air does
    // not jump. After landing, it has one contact again.
    assertTrue(player.getY() > peak);
    game.advance(0.5f);
    assertEquals(1, player.footContacts);
  }

  @Test
  public void maxStepWorldCapsEachStepUnlessStepsPerSecondIsZero() {
    float[] speeds = new float[2];
    int[] stepsPerSecond = {10, 0};
    for (int i = 0; i < 2; i++) {
      MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(stepsPerSecond[i],
          new Vector2(0, 1), false);
      BodyDef def = new BodyDef();
      def.type = BodyDef.BodyType.DynamicBody;
      Body body = world.createBody(def);
      // Gravity is 1 m/s² downward. A cap of 10 steps a second shortens the 0.5 s update to a 0.1
      // s step, giving a speed of 0.1; with 0 there is no cap, so the whole 0.5 s gives 0.5.
      world.onUpdate(0.5f);
      speeds[i] = body.getLinearVelocity().y;
    }
    assertEquals(0.1f, speeds[0], 0.001f);
    assertEquals(0.5f, speeds[1], 0.001f);
  }
}
