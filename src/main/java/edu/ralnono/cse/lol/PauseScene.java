package edu.ralnono.cse.lol;

import java.util.ArrayList;

/**
 * Lines of text shown over the level. While they show, the level waits for a touch.
 */
public class PauseScene {
	static final ArrayList<Controls.Control> sTexts = new ArrayList<>();
	static boolean sVisible = false;

	public static void addText(String text, int red, int green, int blue, String fontName, int size) {
		Controls.Control c = new Controls.Control(0, 0, 0, 0, null);
		c.setText(text, fontName, red, green, blue, size);
		sTexts.add(c);
	}

	public static void show() {
		float y = 160 + sTexts.size() * 15;
		for (Controls.Control c : sTexts) {
			c.mX = (Level.sHud.viewportWidth - c.textWidth()) / 2;
			c.mY = y;
			y -= 30;
		}
		sVisible = true;
	}

	public static void reset() {
		sTexts.clear();
		sVisible = false;
	}
}
