package edu.ralnono.cse.lol;

/**
 * A help scene: pictures over a plain colour on the current level.
 */
public class HelpLevel {
	public static void configure(int red, int green, int blue) {
		Background.mLayers.clear();
		Background.setColor(red, green, blue);
	}

	public static void drawPicture(float x, float y, float width, float height, String imgName) {
		Controls.addImage(x, y, width, height, imgName);
	}
}
