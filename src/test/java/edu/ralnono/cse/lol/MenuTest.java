package edu.ralnono.cse.lol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.physics.box2d.Contact;
import com.solmenex.cityBoyStomp.MyLolGame;

public class MenuTest {
	@Before
	public void openMenu() throws Exception {
		GameHarness.start();
		GameHarness.newSave(1, 0);
		GameHarness.play(0);
	}

	@Test
	public void playOpensTheTruckChooser() throws Exception {
		GameHarness.pressWorld(5, 19);
		assertEquals(-1, (int) GameHarness.onGame(() -> Lol.sGame.mCurrentLevel));
	}

	/**
	 * The menu truck drops onto the city boy car: its wheels crash the car without paying.
	 */
	@Test
	public void aPlayerWheelStompsTheCityBoy() throws Exception {
		GameHarness.waitFor(() -> cityBoy() >= 0, 5);
		int i = cityBoy();
		GameHarness.run(() -> {
			assertNull(MyLolGame.rj[i * 2]);
			assertNull(MyLolGame.rj[i * 2 + 1]);
			assertEquals(0, Score.readCoins());
		});
	}

	private static int cityBoy() {
		for (int i = 0; i < MyLolGame.car.length; i++) {
			if (MyLolGame.car[i] != null && MyLolGame.car[i].getInfoText() == "crashed") {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The truck starts inside the play button and falls through it, its wheels and the other
	 * buttons to the ground, where it rests: no two sprites of one pass-through id ever touch.
	 */
	@Test
	public void spritesSharingAPassThroughIdNeverCollide() throws Exception {
		for (int frame = 0; frame < 120; frame++) {
			GameHarness.run(() -> {
				for (Contact c : Level.sCurrent.mWorld.getContactList()) {
					Object a = c.getFixtureA().getBody().getUserData(), b = c.getFixtureB().getBody().getUserData();
					if (a instanceof PhysicsSprite && b instanceof PhysicsSprite) {
						int id = ((PhysicsSprite) a).mPassThroughId;
						assertFalse(id != 0 && id == ((PhysicsSprite) b).mPassThroughId);
					}
				}
			});
		}
		float y = GameHarness.onGame(() -> MyLolGame.h.mBody.getPosition().y);
		assertTrue(y < 12 && y > 5);
	}
}
