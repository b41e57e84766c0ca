package com.solmenex.cityBoyStomp;

/**
 * What the game asks of the platform it runs on: ads, purchases, sharing, rating and music.
 */
public interface IActivityRequestHandler {
	void showAds(int request);
}
