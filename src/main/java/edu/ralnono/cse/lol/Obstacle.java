package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * A sprite that is part of the scene: ground, walls, buttons, wheels and springs.
 */
public class Obstacle extends PhysicsSprite {
	public Obstacle(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	/**
	 * A static box, added to the level. "" is no image.
	 */
	public static Obstacle makeAsBox(float x, float y, float width, float height, String imgName) {
		Obstacle o = new Obstacle(width, height, imgName);
		o.setBoxPhysics(0, 0, 0, BodyDef.BodyType.StaticBody, false, x, y);
		Level.sCurrent.addSprite(o, 0);
		return o;
	}

	void collision(PhysicsSprite other) {
	}
}
