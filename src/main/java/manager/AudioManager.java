/*
 * Loads the background music tracks and sound effects from the sound/ asset folder when the
 * activity builds this object, and exposes them as public fields for other code to play. Both
 * factories' base paths are static, so setting them here also affects any later loads through
 * those factories.
 */
package manager;

import com.mivora.game.bheemjunglerun.JungleRunner;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class AudioManager {

	public Sound level_failed;
	public Sound stone;
	public Sound jump;

	public Music bgMusic;
	public Music menuBgMusic;

	public AudioManager(JungleRunner activity) {

		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");

		// If a load throws, the exception is only printed, and that field and every field loaded
		// after it stay null, so code that plays them meets null.
		try {
			bgMusic = MusicFactory.createMusicFromAsset(activity.getEngine()
					.getMusicManager(), activity, "bg.wav");

			menuBgMusic = MusicFactory.createMusicFromAsset(activity.getEngine()
					.getMusicManager(), activity, "bg.wav");

			level_failed = SoundFactory.createSoundFromAsset(activity.getEngine()
					.getSoundManager(), activity, "Level_Failed.ogg");

			stone = SoundFactory.createSoundFromAsset(activity.getEngine()
					.getSoundManager(), activity, "coin.ogg");

			jump = SoundFactory.createSoundFromAsset(activity.getEngine()
					.getSoundManager(), activity, "jump.ogg");

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
