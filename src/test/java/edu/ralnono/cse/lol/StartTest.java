/*
 * Checks that the splash screen is still showing after 2.5 seconds, then gives way within 1.5
 * seconds to a Level with mCurrentLevel 0.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void theSplashTimerOpensTheMenu() throws Exception {
		GameHarness.start();
		GameHarness.play(-1);
		GameHarness.run(() -> {
			Lol.sGame.setScreen(new Splash());
			Lol.sGame.configureSplash();
		});
		Thread.sleep(2500);
		assertTrue(GameHarness.onGame(() -> Lol.sGame.getScreen() instanceof Splash));
		GameHarness.waitFor(() -> Lol.sGame.getScreen() instanceof Level, 1.5f);
		assertEquals(0, (int) GameHarness.onGame(() -> Lol.sGame.mCurrentLevel));
	}
}
