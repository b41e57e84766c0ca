/*
 * Tests races played through GameHarness by checking game state afterwards: that roads load, which
 * finish unlocks the next track, that a killed rider opens the results once, the flip bonus and
 * the turbo limit. Each test starts from a new save made by newPlayer. place moves a sprite's body
 * together with every body joined to it, and crossTheLine uses place to set a sprite beyond the
 * finish point.
 */
package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.solmenex.cityBoyStomp.MyLolGame;

public class RaceTest {
	@Before
	public void newPlayer() throws Exception {
		GameHarness.start();
		// The second argument is the starting coin count, as coinsSavedAreReadBackByANewSession
		// shows with 4321.
		GameHarness.newSave(1, 0);
	}

	/**
	 * Sets the sprite's body at (x, y) and angle, and carries every body joined to it along, so
	 * that no joint pulls it back.
	 */
	static void place(PhysicsSprite sprite, float x, float y, float angle) {
		Body root = sprite.mBody;
		// The copy is needed because libGDX's getPosition hands back a reused vector, which the
		// loop below would overwrite.
		Vector2 from = root.getPosition().cpy();
		float turn = angle - root.getAngle();
		ArrayList<Body> joined = new ArrayList<>();
		joined.add(root);
		// Breadth-first walk over the joints: an index loop lets the list grow while it is read,
		// and the contains check skips bodies already found, so joint cycles end.
		for (int i = 0; i < joined.size(); i++) {
			for (JointEdge e : joined.get(i).getJointList()) {
				if (!joined.contains(e.other)) {
					joined.add(e.other);
				}
			}
		}
		for (Body b : joined) {
			// Each offset from the root's old position is turned and moved to (x, y), so the group
			// keeps its shape: a wheel 1 unit right of the root, with turn PI, lands at (x - 1,
			// y).
			Vector2 p = b.getPosition().cpy().sub(from).rotateRad(turn).add(x, y);
			b.setTransform(p, b.getAngle() + turn);
		}
	}

	static void crossTheLine(PhysicsSprite sprite) throws Exception {
		// Puts the sprite 5 units past the finish in both axes and keeps its current angle.
		GameHarness.run(() -> place(sprite, Level.sCurrent.mFinishX + 5, Level.sCurrent.mFinishY + 5, sprite.mBody.getAngle()));
	}

	@Test
	public void everyRoadFileLoadsIntoEdgesPastItsLevelsWidth() throws Exception {
		// Level n must finish beyond (n + 1) * 400, so level 1 needs more than 800.
		for (int n = 1; n <= 50; n++) {
			GameHarness.play(n);
			final int level = n;
			GameHarness.run(() -> assertTrue("road" + level, Level.sCurrent.mFinishX > (level + 1) * 400));
		}
	}

	@Test
	public void onlyAWinUnlocksTheNextTrack() throws Exception {
		GameHarness.play(1);
		// The hero h crosses first, then the other two trucks, so the expected place is 1.
		crossTheLine(MyLolGame.h);
		GameHarness.waitFor(() -> Hero.finished, 2);
		crossTheLine(MyLolGame.h2);
		crossTheLine(MyLolGame.h3);
		Thread.sleep(600);
		GameHarness.run(() -> {
			assertEquals(1, MyLolGame.finishPlace);
			assertEquals(1, Controls.prevPlaceNumber);
			assertEquals(2, Score.readUnlocked());
		});

		// Here h2 finishes before h, so the hero comes 2nd and the unlocked count must stay at 2.
		GameHarness.play(2);
		crossTheLine(MyLolGame.h2);
		crossTheLine(MyLolGame.h);
		GameHarness.waitFor(() -> Hero.finished, 2);
		GameHarness.run(() -> {
			assertEquals(2, MyLolGame.finishPlace);
			assertTrue(MyLolGame.lostRace);
			assertEquals(2, Score.readUnlocked());
		});
	}

	/**
	 * The truck dropped onto its roof kills the rider; the results open once, with one
	 * tip.
	 */
	@Test
	public void aKilledRiderEndsTheRaceOnce() throws Exception {
		GameHarness.play(1);
		int tip = GameHarness.onGame(() -> MyLolGame.messageNum);
		// An angle of PI sets the truck upside down.
		GameHarness.run(() -> place(MyLolGame.h, 20, -4, MathUtils.PI));
		GameHarness.waitFor(() -> Physics.riderKilled, 2);
		GameHarness.waitFor(() -> Lol.sGame.mCurrentLevel == -1, 4);
		Thread.sleep(2500);
		GameHarness.run(() -> {
			assertEquals(-1, Lol.sGame.mCurrentLevel);
			// The tip index must move up by one and wrap to 0 after 7: tip 3 gives 4, and tip 7
			// gives 0.
			assertEquals(tip < 7 ? tip + 1 : 0, MyLolGame.messageNum);
			assertFalse(Hero.finished);
		});
	}

	/**
	 * The back flip button held in the air turns the truck; released after a full turn, it lands
	 * on its wheels and pays the bonus once.
	 */
	@Test
	public void aFullTurnLandedOnTheWheelsPaysTheFlipBonus() throws Exception {
		GameHarness.play(1);
		GameHarness.run(() -> place(MyLolGame.h, 40, 25, 0));
		GameHarness.pressScreen(50, 110);
		GameHarness.waitFor(() -> Math.abs(MyLolGame.h.mBody.getAngle()) >= MathUtils.PI2, 3);
		GameHarness.run(() -> Level.rateA = 0);
		GameHarness.waitFor(() -> Level.flipCoins > 0, 3);
		// Waiting after the first payment checks that flipCoins stays at exactly 100.
		Thread.sleep(500);
		GameHarness.run(() -> {
			assertFalse(Physics.riderKilled);
			assertEquals(100, Level.flipCoins);
			assertEquals(100, Score.readCoins());
		});
	}

	@Test
	public void theThirdTurboPressDoesNothing() throws Exception {
		GameHarness.play(1);
		// Three presses on the turbo spot; only two exhaust sprites may appear.
		for (int press = 0; press < 3; press++) {
			GameHarness.pressScreen(200, 30);
		}
		GameHarness.run(() -> {
			assertEquals(0, Controls.turboNum);
			assertEquals(2, Level.mSprites.stream().filter(s -> s == Truck.exhaust).count());
		});
	}
}
