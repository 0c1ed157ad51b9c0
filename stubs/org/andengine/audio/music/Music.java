// Stand-in for AndEngine's Music: no sound is made; it keeps its playing state, position and looping.
package org.andengine.audio.music;

public class Music {
  private boolean mPlaying;
  private boolean mLooping;
  private int mPositionMillis;

  public boolean isPlaying() {
    return mPlaying;
  }

  public void play() {
    mPlaying = true;
  }

  public void pause() {
    mPlaying = false;
  }

  public void resume() {
    mPlaying = true;
  }

  public void seekTo(int pMilliseconds) {
    mPositionMillis = pMilliseconds;
  }

  public void setLooping(boolean pLooping) {
    mLooping = pLooping;
  }
}
