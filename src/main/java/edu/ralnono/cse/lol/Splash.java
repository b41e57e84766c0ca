/*
 * Clears the screen to black each frame and stretches the background image across the HUD
 * viewport. It also holds the single menu Music taken from Media. play sets mMusicPlaying only
 * when music exists; stop and pause clear it either way.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * The screen shown when the game starts, and the holder of the menu music.
 */
public class Splash extends ScreenAdapter {
	private static String sBackground;
	private static Music sMusic;
	public static boolean mMusicPlaying = false;
	/**
	 * The player turned the music off.
	 */
	public static boolean userMusic = false;

	public static void setBackground(String imgName) {
		sBackground = imgName;
	}

	public static void setMusic(String musicName) {
		sMusic = Media.getMusic(musicName);
	}

	public static void playMusic() {
		if (sMusic != null) {
			sMusic.play();
			mMusicPlaying = true;
		}
	}

	public static void stopMusic() {
		if (sMusic != null) {
			sMusic.stop();
		}
		mMusicPlaying = false;
	}

	public static void pauseMusic() {
		if (sMusic != null) {
			sMusic.pause();
		}
		mMusicPlaying = false;
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		SpriteBatch batch = Level.hudBatch();
		batch.begin();
		// A background that is unset or never registered gives null, and then only the black clear
		// shows.
		if (Media.getImage(sBackground) != null) {
			batch.draw(Media.getImage(sBackground), 0, 0, Level.sHud.viewportWidth, Level.sHud.viewportHeight);
		}
		batch.end();
	}
}
