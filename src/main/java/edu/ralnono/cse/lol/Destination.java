/*
 * A sprite built as a circle at a given position, with no reaction of its own to any collision.
 */
package edu.ralnono.cse.lol;

public class Destination extends PhysicsSprite {
	Destination(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Destination makeAsCircle(float x, float y, float width, float height, String imgName) {
		return makeCircle(new Destination(width, height, imgName), x, y);
	}

	void collision(PhysicsSprite other) {
	}
}
