// Stand-in for AndEngine's SoundManager: the sound manager, handed to SoundFactory.
package org.andengine.audio.sound;

public class SoundManager {
}
