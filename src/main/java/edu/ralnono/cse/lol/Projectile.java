/*
 * A sprite that ignores every collision with other sprites.
 */
package edu.ralnono.cse.lol;

public class Projectile extends PhysicsSprite {
	Projectile(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	void collision(PhysicsSprite other) {
	}
}
