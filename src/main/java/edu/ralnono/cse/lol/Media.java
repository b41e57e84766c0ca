package edu.ralnono.cse.lol;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * The game's images, sounds, music and fonts, read with Gdx.files.internal and found by file
 * name. A plain image is kept as one frame.
 */
public class Media {
	private static final HashMap<String, TextureRegion[]> sImages = new HashMap<>();
	private static final HashMap<String, Sound> sSounds = new HashMap<>();
	private static final HashMap<String, Music> sMusic = new HashMap<>();
	private static final HashMap<String, BitmapFont> sFonts = new HashMap<>();

	public static void registerImage(String imgName) {
		sImages.put(imgName, new TextureRegion[] { new TextureRegion(new Texture(Gdx.files.internal(imgName))) });
	}

	/**
	 * The image is cut into rows by columns frames, numbered across each row from the top left.
	 */
	public static void registerAnimatableImage(String imgName, int rows, int columns) {
		Texture t = new Texture(Gdx.files.internal(imgName));
		TextureRegion[][] grid = TextureRegion.split(t, t.getWidth() / columns, t.getHeight() / rows);
		TextureRegion[] frames = new TextureRegion[rows * columns];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = grid[i / columns][i % columns];
		}
		sImages.put(imgName, frames);
	}

	public static void registerSound(String soundName) {
		sSounds.put(soundName, Gdx.audio.newSound(Gdx.files.internal(soundName)));
	}

	public static void registerMusic(String musicName, boolean loop) {
		Music m = Gdx.audio.newMusic(Gdx.files.internal(musicName));
		m.setLooping(loop);
		sMusic.put(musicName, m);
	}

	public static Sound getSound(String soundName) {
		return sSounds.get(soundName);
	}

	static Music getMusic(String musicName) {
		return sMusic.get(musicName);
	}

	/**
	 * The first frame of the image, or null for "" and any name never registered.
	 */
	static TextureRegion getImage(String imgName) {
		return getFrame(imgName, 0);
	}

	static TextureRegion getFrame(String imgName, int frame) {
		TextureRegion[] frames = sImages.get(imgName);
		return frames == null ? null : frames[Math.min(frame, frames.length - 1)];
	}

	/**
	 * Each font file and pixel size is made once.
	 */
	static BitmapFont getFont(String fontName, int size) {
		String key = fontName + size;
		if (!sFonts.containsKey(key)) {
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(fontName));
			FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
			parameter.size = size;
			sFonts.put(key, generator.generateFont(parameter));
			generator.dispose();
		}
		return sFonts.get(key);
	}
}
