package com.mivora.game.bheemjunglerun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import manager.AudioManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives JungleRunner as a player would: engine time, taps on the content view, the Back key. */
class Game {
  final ActivityController<JungleRunner> controller;
  final JungleRunner activity;

  Game() {
    // setup() takes the activity through create, start and resume.
    controller = Robolectric.buildActivity(JungleRunner.class).setup();
    activity = controller.get();
  }

  /** Starts the game and waits past the loading screen to the promo screen. */
  static Game atPromo() {
    Game game = new Game();
    // The loading screen lasts two seconds of engine time. 2.1 leaves a margin.
    game.advance(2.1f);
    return game;
  }

  void advance(float seconds) {
    // Engine time follows the main looper's clock. The cast drops fractions of a millisecond, so
    // 0.017 s becomes 17 ms.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
  }

  Scene scene() {
    return activity.getEngine().getScene();
  }

  int sceneId() {
    // Each scene holds its number as user data: 0 loading, 5 promo, 1 menu, 2 level select, 3
    // level, 4 game over.
    return Integer.parseInt(scene().getUserData().toString());
  }

  Camera camera() {
    return activity.getEngine().getCamera();
  }

  /** The first child of the scene whose user data reads as the given tag, or null. */
  static RectangularShape child(Scene scene, String tag) {
    // Only direct children of the scene are searched.
    for (int i = 0; i < scene.getChildCount(); i++) {
      IEntity child = scene.getChildByIndex(i);
      if (child instanceof RectangularShape
          && tag.equals(String.valueOf(((RectangularShape) child).getUserData()))) {
        return (RectangularShape) child;
      }
    }
    return null;
  }

  /** Taps the centre of a scene's child, at the point of the screen where the camera shows it. */
  void tap(String tag) {
    // Throws a NullPointerException when no child has the tag.
    float[] center = child(scene(), tag).getSceneCenterCoordinates();
    // Scene to screen: subtract the camera's left and top edges. For example, a centre at x 1500
    // with the camera's left edge at 1000 taps at x 500.
    tapScreen(center[0] - camera().getXMin(), center[1] - camera().getYMin());
  }

  void tapScreen(float x, float y) {
    drag(x, y, x, y);
  }

  /** A touch that goes down at one point of the 1024x600 screen and up at another. */
  void drag(float fromX, float fromY, float toX, float toY) {
    View content = activity.findViewById(android.R.id.content);
    // Scales from the 1024x600 game screen to the view's real pixels. A view 2048 wide gives sx 2,
    // so x 512 lands at 1024.
    float sx = content.getWidth() / 1024f;
    float sy = content.getHeight() / 600f;
    touch(content, MotionEvent.ACTION_DOWN, fromX * sx, fromY * sy);
    // The move is what makes a drag between two points. A tap uses the same point for all three
    // events.
    touch(content, MotionEvent.ACTION_MOVE, toX * sx, toY * sy);
    touch(content, MotionEvent.ACTION_UP, toX * sx, toY * sy);
    // Lets anything the touch posted run before the caller checks the outcome.
    idle();
  }

  /** Runs what the main looper has due now, such as posted ad loads and dialog clicks. */
  void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(event);
    // Events come from a pool, so each one is handed back after dispatch.
    event.recycle();
  }

  /** A private field of the activity, such as its audio manager. */
  @SuppressWarnings("unchecked")
  <T> T field(String name) {
    try {
      java.lang.reflect.Field field = JungleRunner.class.getDeclaredField(name);
      // Needed because the fields read here are private.
      field.setAccessible(true);
      return (T) field.get(activity);
    } catch (ReflectiveOperationException e) {
      // A wrong field name fails the test instead of giving null.
      throw new AssertionError(e);
    }
  }

  AudioManager audio() {
    return field("audioManager");
  }

  /** Puts an interstitial in place that counts how often the activity shows it. */
  CountingAd countAds() {
    CountingAd ad = new CountingAd(activity);
    // Replaces the activity's ad, so it counts only the shows that happen after this call.
    activity.interstitial = ad;
    return ad;
  }

  static class CountingAd extends InterstitialAd {
    int shown;

    CountingAd(JungleRunner activity) {
      super(activity);
    }

    @Override
    public void show() {
      // Only counts. Nothing is displayed, so tests never wait on a real ad.
      shown++;
    }
  }

  void back() {
    // Only a key-down is sent, with no key-up after it.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    idle();
  }
}
