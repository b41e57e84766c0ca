/*
 * A 480 by 320 screen, which sizes the HUD camera; the desktop window is doubled.
 */
package com.solmenex.cityBoyStomp;

import edu.ralnono.cse.lol.LolConfiguration;

public class LolConfig extends LolConfiguration {
	@Override
	public int getScreenWidth() {
		return 480;
	}

	@Override
	public int getScreenHeight() {
		return 320;
	}
}
