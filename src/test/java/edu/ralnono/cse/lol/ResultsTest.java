/*
 * Tests what the results step does: the coins paid for each place, the text shown for a lost race,
 * a pack purchase that adds no coins, and whether saved coins reach the preferences file. Each
 * test calls start, and the tests that need a save call newSave themselves.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.solmenex.cityBoyStomp.MyLolGame;

public class ResultsTest {
	@Before
	public void newPlayer() throws Exception {
		GameHarness.start();
	}

	@Test
	public void eachPlacePaysItsPrize() throws Exception {
		int[] prizes = { 500, 300, 200, 100 };
		for (int place = 1; place <= 4; place++) {
			GameHarness.newSave(3, 0);
			final int finish = place;
			// Sets the state a finished race leaves behind, then opens level -1, where the prize
			// is paid.
			GameHarness.run(() -> {
				Physics.riderKilled = false;
				MyLolGame.rampage = false;
				MyLolGame.finishPlace = finish;
				// Every place after the first counts as a lost race.
				MyLolGame.lostRace = finish > 1;
				MyLolGame.isPostScene = true;
				Lol.sGame.doPlayLevel(-1);
			});
			// For example, place 3 must pay 200 coins into a save that started with 0.
			assertEquals(prizes[place - 1], (int) GameHarness.onGame(() -> Score.readCoins()));
		}
	}

	@Test
	public void theLosingTextNamesTheTrackRaced() throws Exception {
		GameHarness.newSave(3, 0);
		GameHarness.play(3);
		// h2 finishes before the hero, so the text must report 2nd place.
		RaceTest.crossTheLine(MyLolGame.h2);
		RaceTest.crossTheLine(MyLolGame.h);
		GameHarness.waitFor(() -> Lol.sGame.mCurrentLevel == -1, 4);
		GameHarness.run(() -> assertTrue(Level.sCurrent.mControls.stream().anyMatch(c -> "You got 2nd place on level 3".equals(c.mText))));
	}

	@Test
	public void anUnpaidPackAddsNoCoins() throws Exception {
		GameHarness.newSave(1, 100);
		GameHarness.play(-2);
		// Clearing the list leaves the press below as the only request, at index 0.
		GameHarness.REQUESTS.clear();
		GameHarness.pressWorld(20, 22.75f);
		GameHarness.waitFor(() -> !MyLolGame.waitIsShowing, 2);
		GameHarness.run(() -> {
			assertEquals(4, (int) GameHarness.REQUESTS.get(0));
			assertEquals(100, Score.readCoins());
			assertEquals(-2, Lol.sGame.mCurrentLevel);
			assertFalse(Level.sCurrent.mControls.stream().anyMatch(c -> c.mImage == Media.getImage("wait.png")));
		});
	}

	@Test
	public void coinsSavedAreReadBackByANewSession() throws Exception {
		GameHarness.newSave(1, 4321);
		// A separate HeadlessPreferences reads the stored file, so the value must really have been
		// written.
		assertEquals(4321, new HeadlessPreferences("cityBoyStomp", ".prefs/cityBoyStompTests/").getInteger("coins"));
	}
}
