package edu.ralnono.cse.lol;

import java.util.Random;

public class Util {
	private static final Random sRandom = new Random();

	/**
	 * A random whole number from 0 to n-1.
	 */
	public static int getRandom(int n) {
		return sRandom.nextInt(n);
	}
}
