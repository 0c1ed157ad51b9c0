// Stand-in for AndEngine's Engine: no rendering; an update loop on the main looper and touch dispatch.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The update loop here runs on the main looper, not on a separate update thread as in AndEngine,
 * and onTouch handles each touch at once rather than queuing it for that thread.
 */
public class Engine implements View.OnTouchListener {
  private final EngineOptions mEngineOptions;
  private final int mFramesPerSecond;
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
  private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
  private final TextureManager mTextureManager = new TextureManager();
  private final FontManager mFontManager = new FontManager();
  private final MusicManager mMusicManager = new MusicManager();
  private final SoundManager mSoundManager = new SoundManager();
  private final VertexBufferObjectManager mVertexBufferObjectManager =
      new VertexBufferObjectManager();
  private Scene mScene;
  private boolean mRunning;
  private long mStartTime;
  private long mLastTickTime;
  private long mFrames;
  private final Runnable mTick = new Runnable() {
    @Override
    public void run() {
      final long now = SystemClock.uptimeMillis();
      final float secondsElapsed = (now - mLastTickTime) / 1000f;
      mLastTickTime = now;
      onUpdate(secondsElapsed);
      scheduleNextFrame();
    }
  };

  public Engine(EngineOptions pEngineOptions) {
    this(pEngineOptions, 60);
  }

  protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
    mEngineOptions = pEngineOptions;
    mFramesPerSecond = pFramesPerSecond;
  }

  public void start() {
    if (!mRunning) {
      mRunning = true;
      mStartTime = mLastTickTime = SystemClock.uptimeMillis();
      mFrames = 0;
      scheduleNextFrame();
    }
  }

  public void stop() {
    mRunning = false;
    mHandler.removeCallbacks(mTick);
  }

  private void scheduleNextFrame() {
    if (mRunning) {
      mFrames++;
      mHandler.postAtTime(mTick, mStartTime + mFrames * 1000 / mFramesPerSecond);
    }
  }

  public void onUpdate(float pSecondsElapsed) {
    final ArrayList<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
    mUpdateThreadRunnables.clear();
    for (Runnable runnable : runnables) {
      runnable.run();
    }
    for (IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
      updateHandler.onUpdate(pSecondsElapsed);
    }
    if (mScene != null) {
      mScene.onUpdate(pSecondsElapsed);
    }
    getCamera().onUpdate(pSecondsElapsed);
  }

  /** Maps a touch on the view to the camera: the HUD gets it first, then the scene. */
  @Override
  public boolean onTouch(View pView, MotionEvent pMotionEvent) {
    final int index = pMotionEvent.getActionIndex();
    if (index > 0 && !mEngineOptions.getTouchOptions().needsMultiTouch()) {
      return true;
    }
    final int action;
    switch (pMotionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        action = TouchEvent.ACTION_DOWN;
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        action = TouchEvent.ACTION_UP;
        break;
      case MotionEvent.ACTION_MOVE:
        action = TouchEvent.ACTION_MOVE;
        break;
      default:
        action = TouchEvent.ACTION_CANCEL;
        break;
    }
    final Camera camera = getCamera();
    // The position is scaled by the whole view size, and the resolution policy does not change it,
    // unlike AndEngine, where the policy sets the surface area inside the view.
    final float relativeX = pMotionEvent.getX(index) / pView.getWidth();
    final float relativeY = pMotionEvent.getY(index) / pView.getHeight();
    final int pointerId = pMotionEvent.getPointerId(index);
    if (camera.getHUD() != null && camera.getHUD().onSceneTouchEvent(new TouchEvent(
        relativeX * camera.getSurfaceWidth(), relativeY * camera.getSurfaceHeight(), action,
        pointerId))) {
      return true;
    }
    if (mScene != null) {
      mScene.onSceneTouchEvent(new TouchEvent(camera.getXMin() + relativeX * camera.getWidth(),
          camera.getYMin() + relativeY * camera.getHeight(), action, pointerId));
    }
    return true;
  }

  public void runOnUpdateThread(Runnable pRunnable) {
    mUpdateThreadRunnables.add(pRunnable);
  }

  public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
    mUpdateHandlers.add(pUpdateHandler);
  }

  public Scene getScene() {
    return mScene;
  }

  public void setScene(Scene pScene) {
    mScene = pScene;
  }

  public Camera getCamera() {
    return mEngineOptions.getCamera();
  }

  public TextureManager getTextureManager() {
    return mTextureManager;
  }

  public FontManager getFontManager() {
    return mFontManager;
  }

  public MusicManager getMusicManager() {
    if (!mEngineOptions.getAudioOptions().needsMusic()) {
      throw new IllegalStateException("Music is not enabled in the EngineOptions");
    }
    return mMusicManager;
  }

  public SoundManager getSoundManager() {
    if (!mEngineOptions.getAudioOptions().needsSound()) {
      throw new IllegalStateException("Sound is not enabled in the EngineOptions");
    }
    return mSoundManager;
  }

  public VertexBufferObjectManager getVertexBufferObjectManager() {
    return mVertexBufferObjectManager;
  }
}
