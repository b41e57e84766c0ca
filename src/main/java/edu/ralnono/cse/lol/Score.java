/*
 * Keeps coins, track unlocks and bought pieces as integers in the "cityBoyStomp" Preferences, so
 * they last between runs; a key never written reads as its default, 1 for unlocked and 0 for the
 * rest. Keys join a prefix and numbers, so sled 2 with speed 3 is "speed2_3" and color 1 of sled 2
 * is "color2_1". The class also holds the goodie counts that touch triggers test, and it ends a
 * race once through a two-second timer.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.cityBoyStomp.MyLolGame;

/**
 * The player's coins, unlocks and settings, kept between runs in libGDX Preferences, and the end
 * of a race.
 */
public class Score {
	/**
	 * Set by the first delayLevelEnd. Nothing in this class clears it, so later calls return early
	 * until other code resets it.
	 */
	public static boolean mGameOver = false;
	private static final int[] sGoodiesCollected = new int[4];

	private static Preferences prefs() {
		return Gdx.app.getPreferences("cityBoyStomp");
	}

	private static int read(String key, int defaultValue) {
		return prefs().getInteger(key, defaultValue);
	}

	private static void save(String key, int value) {
		// Without the flush, the value would only sit in memory and could be lost when the game
		// exits.
		prefs().putInteger(key, value).flush();
	}

	/**
	 * The highest track the player may race: 1 at first, one more for each win.
	 */
	public static int readUnlocked() {
		return read("unlocked", 1);
	}

	public static void saveUnlocked(int track) {
		save("unlocked", track);
	}

	public static int readCoins() {
		return read("coins", 0);
	}

	public static void saveCoins(int coins) {
		save("coins", coins);
	}

	/**
	 * 23 means the ads were bought off.
	 */
	public static int readAdFree() {
		return read("adFree", 0);
	}

	public static int readRateAsk() {
		return read("rateAsk", 0);
	}

	public static void saveFirstBuy(int value) {
		save("firstBuy", value);
	}

	public static int readSledUnlock(int sled) {
		return read("sled" + sled, 0);
	}

	public static void saveSledUnlock(int sled) {
		save("sled" + sled, 1);
	}

	public static int readSpeedUnlock(int sled, int speed) {
		return read("speed" + sled + "_" + speed, 0);
	}

	public static void saveSpeedUnlock(int sled, int speed) {
		save("speed" + sled + "_" + speed, 1);
	}

	public static int readColorUnlock(int sled, int color) {
		return read("color" + sled + "_" + color, 0);
	}

	public static void saveColorUnlock(int sled, int color) {
		save("color" + sled + "_" + color, 1);
	}

	public static int readBgUnlock(int background) {
		return read("bg" + background, 0);
	}

	public static void saveBgUnlock(int background) {
		save("bg" + background, 1);
	}

	public static void saveHeadUnlock(int head) {
		save("head" + head, 1);
	}

	public static void saveShirtUnlock(int shirt) {
		save("shirt" + shirt, 1);
	}

	public static void saveArmUnlock(int arm) {
		save("arm" + arm, 1);
	}

	public static void savePantsUnlock(int pants) {
		save("pants" + pants, 1);
	}

	public static void saveShoesUnlock(int shoes) {
		save("shoes" + shoes, 1);
	}

	public static void saveRiderUnlock(int rider) {
		save("rider" + rider, 1);
	}

	public static int getGoodiesCollected1() {
		return sGoodiesCollected[0];
	}

	static boolean goodiesReached(int g1, int g2, int g3, int g4) {
		// All four counts must be met. Passing 0 for every goodie makes the check pass on the
		// first press.
		return sGoodiesCollected[0] >= g1 && sGoodiesCollected[1] >= g2 && sGoodiesCollected[2] >= g3 && sGoodiesCollected[3] >= g4;
	}

	/**
	 * Only the first call of a race counts. Two seconds later the level is complete and the
	 * results scene opens.
	 */
	public static void delayLevelEnd() {
		if (mGameOver) {
			return;
		}
		mGameOver = true;
		// The level and the result are taken now, when the race ends, so later changes to these
		// values during the two-second wait do not alter what is reported.
		final int level = Lol.sGame.mCurrentLevel;
		final boolean won = Hero.finished && !MyLolGame.lostRace;
		Timer.schedule(new Timer.Task() {
			public void run() {
				Lol.sGame.levelCompleteTrigger(level, won);
				// The flag is set before doPlayLevel(-1) runs. Level -1 is also where the menu's
				// play leads, so the flag is what marks it as the results scene.
				MyLolGame.isPostScene = true;
				Lol.sGame.doPlayLevel(-1);
			}
		}, 2f);
	}
}
