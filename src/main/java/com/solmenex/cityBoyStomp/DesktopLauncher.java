package com.solmenex.cityBoyStomp;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.Timer;

import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.Splash;

/**
 * The start on a desktop. This class also stands in for the phone's ad, billing, share and rate
 * services: it prints each request by name, answers every coin-pack purchase unpaid, and turns
 * the menu music off and on.
 */
public class DesktopLauncher implements IActivityRequestHandler {
	private static final String[] REQUESTS = { "interstitial ad", "share", "more games", "rate", "buy coin pack 1", "music on/off", "", "hide banner", "show banner", "ask to rate", "house ad", "buy coin pack 2", "buy coin pack 3", "ask to share", "", "", "buy coin pack 4", "share a screenshot", "network check", "offer wall", "offer-wall check", "video" };

	public void showAds(int request) {
		System.out.println("Request " + request + ": " + REQUESTS[request]);
		if (request == 5) {
			Splash.userMusic = !Splash.userMusic;
			if (Splash.userMusic) {
				Splash.stopMusic();
			}
			else {
				Splash.playMusic();
			}
		}
		else if (request == 4 || request == 11 || request == 12 || request == 16) {
			System.out.println("Purchase not paid: no coins added");
			// A second later the bank opens again without its wait image.
			Timer.schedule(new Timer.Task() {
				public void run() {
					MyLolGame.waitIsShowing = false;
					Lol.sGame.doPlayLevel(-2);
				}
			}, 1);
		}
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("City Boy Stomp");
		config.setWindowedMode(new LolConfig().getScreenWidth() * 2, new LolConfig().getScreenHeight() * 2);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MyLolGame(new DesktopLauncher()), config);
	}
}
