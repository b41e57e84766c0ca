package edu.ralnono.cse.lol;

/**
 * What the framework reads from the game: the size of the screen space that controls and
 * background layers are drawn in.
 */
public abstract class LolConfiguration {
	public abstract int getScreenWidth();

	public abstract int getScreenHeight();
}
