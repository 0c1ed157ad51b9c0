// Stand-in for AndEngine's EngineOptions: the orientation, camera, and the audio and touch options the engine reads.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
  private final ScreenOrientation mScreenOrientation;
  private final Camera mCamera;
  private final AudioOptions mAudioOptions = new AudioOptions();
  private final TouchOptions mTouchOptions = new TouchOptions();

  /**
   * The fullscreen flag and the resolution policy are dropped here, while AndEngine's
   * EngineOptions keeps both.
   */
  public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
      RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
    mScreenOrientation = pScreenOrientation;
    mCamera = pCamera;
  }

  public ScreenOrientation getScreenOrientation() {
    return mScreenOrientation;
  }

  public Camera getCamera() {
    return mCamera;
  }

  public AudioOptions getAudioOptions() {
    return mAudioOptions;
  }

  public TouchOptions getTouchOptions() {
    return mTouchOptions;
  }

  public static class AudioOptions {
    private boolean mNeedsMusic;
    private boolean mNeedsSound;

    public boolean needsMusic() {
      return mNeedsMusic;
    }

    public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
      mNeedsMusic = pNeedsMusic;
      return this;
    }

    public boolean needsSound() {
      return mNeedsSound;
    }

    public AudioOptions setNeedsSound(boolean pNeedsSound) {
      mNeedsSound = pNeedsSound;
      return this;
    }
  }

  public static class TouchOptions {
    private boolean mNeedsMultiTouch;

    public boolean needsMultiTouch() {
      return mNeedsMultiTouch;
    }

    public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
      mNeedsMultiTouch = pNeedsMultiTouch;
      return this;
    }
  }
}
