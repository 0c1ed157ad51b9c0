// Stand-in for AndEngine's Sound: no sound is made; play() is all the game calls.
package org.andengine.audio.sound;

public class Sound {
  public void play() {
  }
}
