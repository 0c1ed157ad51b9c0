/*
 * Keeps the sound setting, best distance and stone count in the activity's private
 * SharedPreferences, and commits each change at once. The constructor writes defaults only on the
 * first launch, which it detects because the first-run flag is absent.
 */
package manager;

import android.content.SharedPreferences;

import com.mivora.game.bheemjunglerun.JungleRunner;

public class DataManager {
	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";

	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;

	public DataManager(JungleRunner activity) {

		gamePreferences = activity.getPreferences(JungleRunner.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();

		// Defaults are written before the flag is cleared, so if the process stops between the
		// two, the next launch writes the defaults again.
		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}

	}

	private void setFirstRun(boolean isFirst) {
		prefEditor.putBoolean(PREF_FIRST_RUN, isFirst);
		prefEditor.commit();
	}

	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() {

		prefEditor.putBoolean("soundOn", true).commit();
		prefEditor.putFloat("maxDist", 0).commit();
		// The seeded count is 1, while getStoneCount returns 0 when the key is absent.
		prefEditor.putInt("stoneCounter", 1).commit();

	}

	public int getStoneCount() {
		return gamePreferences.getInt("stoneCounter", 0);

	}

	public void setStoneCount(int stoneCount) {

		prefEditor.putInt("stoneCounter", stoneCount).commit();
	}

	public boolean getSoundValue() {
		return gamePreferences.getBoolean("soundOn", false);

	}

	public void setSoundValue(boolean soundOn) {
		prefEditor.putBoolean("soundOn", soundOn).commit();

	}

	public float getMaxDisValue() {
		return gamePreferences.getFloat("maxDist", 0f);

	}

	public void setMaxDistValue(float maxDist) {
		prefEditor.putFloat("maxDist", maxDist).commit();

	}

}
