/*
 * A sprite built as a circle at a given position, which does nothing on any collision.
 */
package edu.ralnono.cse.lol;

public class Goodie extends PhysicsSprite {
	Goodie(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Goodie makeAsCircle(float x, float y, float width, float height, String imgName) {
		return makeCircle(new Goodie(width, height, imgName), x, y);
	}

	void collision(PhysicsSprite other) {
	}
}
