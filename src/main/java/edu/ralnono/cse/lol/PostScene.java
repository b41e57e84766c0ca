package edu.ralnono.cse.lol;

/**
 * Where the scene after a level goes next. The game resets these in configureLevel.
 */
public class PostScene {
	public static boolean goToMenu, riderChoice, goToRace;
}
