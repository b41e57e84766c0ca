package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class Physics {
	/**
	 * The player truck's body touched the road.
	 */
	public static boolean riderKilled = false;

	/**
	 * The current level gets a world with this gravity, whose contacts go to Physics$2.
	 */
	public static void configure(float gravityX, float gravityY) {
		Level.sCurrent.mWorld = new World(new Vector2(gravityX, gravityY), true);
		Level.sCurrent.mWorld.setContactListener(new Physics$2());
	}
}
