package edu.ralnono.cse.lol;

/**
 * A sprite the player or the race drives. The static fields hold the state of the race.
 */
public class Hero extends PhysicsSprite {
	public static boolean finished = false;
	/**
	 * The place the player gets on finishing: one more for each opponent already over the line.
	 */
	public static int racePlace = 1;
	public static boolean o1finished = false, o2finished = false, o3finished = false;
	private int mStrength = 1;

	protected Hero(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public void jump() {
	}

	public void stopJump() {
	}

	public void crawlOn() {
	}

	void crawlOff() {
	}

	public int getStrength() {
		return mStrength;
	}

	void collision(PhysicsSprite other) {
	}
}
