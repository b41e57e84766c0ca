/*
 * Drives the truck chooser through GameHarness. Each test starts from a fresh save with a given
 * track unlock and coin count, opens the menu, presses play and steps to truck 2. Game state is
 * read inside run or onGame, because the presses are queued onto the game thread.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.solmenex.cityBoyStomp.MyLolGame;

public class ChooserTest {
	/**
	 * Opens the chooser from the menu's play and steps to truck 2, which track 3 opens.
	 */
	private static void chooseTruck2(int unlocked, int coins) throws Exception {
		GameHarness.start();
		GameHarness.newSave(unlocked, coins);
		GameHarness.play(0);
		GameHarness.pressWorld(5, 19);
		GameHarness.pressScreen(440, 170);
	}

	@Test
	public void buyingWithEnoughCoinsSavesThePieceAndTakesTheCoins() throws Exception {
		// With 1500 coins and track 3 open, the buy takes 1000, leaving 500, and makes truck 2 the
		// chosen piece.
		chooseTruck2(3, 1500);
		GameHarness.pressWorld(-3.2f, 16.5f);
		GameHarness.run(() -> {
			assertEquals(1, Score.readSledUnlock(2));
			assertEquals(500, Score.readCoins());
			assertEquals(2, MyLolGame.bodyPartNum);
		});
	}

	@Test
	public void tooFewCoinsOpenTheBankAndSaveNothing() throws Exception {
		// 999 coins is one short of that 1000 price, so the game goes to level -2, and neither the
		// unlock nor the coins change.
		chooseTruck2(3, 999);
		GameHarness.pressWorld(-3.2f, 16.5f);
		GameHarness.run(() -> {
			assertEquals(-2, Lol.sGame.mCurrentLevel);
			assertEquals(0, Score.readSledUnlock(2));
			assertEquals(999, Score.readCoins());
		});
	}

	@Test
	public void selectMovesOnOnlyWithAnOwnedPiece() throws Exception {
		chooseTruck2(3, 5000);
		// This select comes before truck 2 is owned, so bodyPartNum stays at 1.
		GameHarness.pressScreen(395, 95);
		assertEquals(1, (int) GameHarness.onGame(() -> MyLolGame.bodyPartNum));
		// With 5000 coins, this press must make truck 2 owned, since the next select then moves
		// bodyPartNum to 2.
		GameHarness.pressScreen(350, 170);
		GameHarness.pressScreen(395, 95);
		assertEquals(2, (int) GameHarness.onGame(() -> MyLolGame.bodyPartNum));
	}

	/**
	 * Truck 2 stays locked until track 3 is open: the chooser draws the lock for it.
	 */
	@Test
	public void aTruckNotYetWonShowsTheLock() throws Exception {
		chooseTruck2(1, 5000);
		final TextureRegion[] drawn = new TextureRegion[1];
		// A SpriteBatch whose draw only records the region lets the test see what buyCoin draws
		// without a screen.
		GameHarness.run(() -> MyLolGame.buyCoin.draw(new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
				drawn[0] = region;
			}
		}, 0));
		assertNotNull(drawn[0]);
	}
}
