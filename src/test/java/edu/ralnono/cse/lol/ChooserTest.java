package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.solmenex.cityBoyStomp.MyLolGame;

public class ChooserTest {
	/**
	 * Opens the chooser from the menu's play and steps to truck 2, which track 3 opens.
	 */
	private static void chooseTruck2(int coins) throws Exception {
		GameHarness.start();
		GameHarness.newSave(3, coins);
		GameHarness.play(0);
		GameHarness.pressWorld(5, 19);
		GameHarness.pressScreen(440, 170);
	}

	@Test
	public void buyingWithEnoughCoinsSavesThePieceAndTakesTheCoins() throws Exception {
		chooseTruck2(1500);
		GameHarness.pressWorld(-3.2f, 16.5f);
		GameHarness.run(() -> {
			assertEquals(1, Score.readSledUnlock(2));
			assertEquals(500, Score.readCoins());
			assertEquals(2, MyLolGame.bodyPartNum);
		});
	}

	@Test
	public void tooFewCoinsOpenTheBankAndSaveNothing() throws Exception {
		chooseTruck2(999);
		GameHarness.pressWorld(-3.2f, 16.5f);
		GameHarness.run(() -> {
			assertEquals(-2, Lol.sGame.mCurrentLevel);
			assertEquals(0, Score.readSledUnlock(2));
			assertEquals(999, Score.readCoins());
		});
	}

	@Test
	public void selectMovesOnOnlyWithAnOwnedPiece() throws Exception {
		chooseTruck2(5000);
		GameHarness.pressScreen(395, 95);
		assertEquals(1, (int) GameHarness.onGame(() -> MyLolGame.bodyPartNum));
		GameHarness.pressScreen(350, 170);
		GameHarness.pressScreen(395, 95);
		assertEquals(2, (int) GameHarness.onGame(() -> MyLolGame.bodyPartNum));
	}
}
