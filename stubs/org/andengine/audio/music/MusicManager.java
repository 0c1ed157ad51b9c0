// Stand-in for AndEngine's MusicManager: the music manager, handed to MusicFactory.
package org.andengine.audio.music;

public class MusicManager {
}
