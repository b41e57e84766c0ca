package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Image layers drawn behind a level in screen space, each repeated across and moving with the
 * camera at its own speed, over a plain clear colour.
 */
public class Background {
	public static ArrayList<Layer> mLayers = new ArrayList<>();
	static Color sColor = new Color(0, 0, 0, 1);

	static class Layer {
		float mXSpeed, mYSpeed, mYOffset, mWidth, mHeight;
		TextureRegion mImage;
	}

	/**
	 * The image is drawn width by height screen pixels with its bottom at 160 + 10*yOffset, so
	 * -16 is the bottom edge. Speed 0 keeps it still.
	 */
	public static void addHorizontalLayer(float xSpeed, float ySpeed, String imgName, float yOffset, int width, int height) {
		Layer layer = new Layer();
		layer.mXSpeed = xSpeed;
		layer.mYSpeed = ySpeed;
		layer.mYOffset = yOffset;
		layer.mWidth = width;
		layer.mHeight = height;
		layer.mImage = Media.getImage(imgName);
		mLayers.add(layer);
	}

	public static void setColor(int red, int green, int blue) {
		sColor.set(red / 255f, green / 255f, blue / 255f, 1);
	}

	/**
	 * A camera at x metres moves a layer by 10*x*speed pixels.
	 */
	static void draw(SpriteBatch batch, float cameraX, float cameraY, float screenWidth) {
		for (Layer l : mLayers) {
			if (l.mImage == null) {
				continue;
			}
			float y = 160 + 10 * l.mYOffset - 10 * cameraY * l.mYSpeed;
			float x = -(((10 * cameraX * l.mXSpeed) % l.mWidth + l.mWidth) % l.mWidth);
			for (; x < screenWidth; x += l.mWidth) {
				batch.draw(l.mImage, x, y, l.mWidth, l.mHeight);
			}
		}
	}
}
