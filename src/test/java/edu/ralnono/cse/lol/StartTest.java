package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.solmenex.cityBoyStomp.MyLolGame;

public class StartTest {
	@Test
	public void theSplashTimerOpensTheMenu() throws Exception {
		GameHarness.start();
		GameHarness.run(() -> {
			assertTrue(MyLolGame.pastSplashScreen);
			assertEquals(0, Lol.sGame.mCurrentLevel);
			assertTrue(Lol.sGame.getScreen() == Level.sCurrent);
		});
	}
}
