package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.solmenex.cityBoyStomp.MyLolGame;

public class Physics implements ContactListener {
	/**
	 * The player truck's body touched the road.
	 */
	public static boolean riderKilled = false;

	/**
	 * The current level gets a world with this gravity, whose contacts go to a Physics.
	 */
	public static void configure(float gravityX, float gravityY) {
		Level.sCurrent.mWorld = new World(new Vector2(gravityX, gravityY), true);
		Level.sCurrent.mWorld.setContactListener(new Physics());
	}

	/**
	 * when two sprites collide and one of them is the hero, queue a one-time
	 * event for the collision. When a lone sprite tagged "player" touches a
	 * non-sprite body, note that the rider has been killed and crash the truck.
	 */
	@Override
	public void beginContact(Contact contact) {

		Object objA = contact.getFixtureA().getBody().getUserData();
		Object objB = contact.getFixtureB().getBody().getUserData();

		// Sprite pairs are handled only when one side is a Hero. The collision is queued as a
		// one-time event rather than run inside the contact callback.
		if (objA instanceof PhysicsSprite && objB instanceof PhysicsSprite) {

			PhysicsSprite hero, other;
			if (objA instanceof Hero)
			{
				hero = (PhysicsSprite) objA;
				other = (PhysicsSprite) objB;
			}
			else if (objB instanceof Hero)
			{
				hero = (PhysicsSprite) objB;
				other = (PhysicsSprite) objA;
			}
			else
				return;

			// Both sprites get collision() so each side reacts. Then fixture A's body is
			// deactivated, and that may be either the hero or the other sprite. Box2D reuses the
			// Contact object, so that body is taken now rather than when the event runs.
			final Body bodyA = contact.getFixtureA().getBody();
			Level.sCurrent.mOneTimeEvents.add(new Executable(){
				public void execute() {
					// we have a collision involving the player,
					hero.collision(other);
					other.collision(hero);
					// Make sure no joints are problematic
					bodyA.setActive(false);
				}
			});
		}
		else if (objA instanceof PhysicsSprite) {
			PhysicsSprite p = (PhysicsSprite) objA;
			if ((p.getInfoText() == "player") && (!Physics.riderKilled) && (!Hero.finished)) {
				Physics.riderKilled = true;
				Truck.crash();

				// After the crash the camera follows the player sprite.
				p.setCameraOffset(MyLolGame.camOffsetX, MyLolGame.camOffsetY);
				Level.setCameraChase(p);
			}
		} else if (objB instanceof PhysicsSprite) {
			PhysicsSprite p = (PhysicsSprite) objB;
			if ((p.getInfoText() == "player") && (!Physics.riderKilled) && (!Hero.finished)) {
				Physics.riderKilled = true;
				Truck.crash();

				p.setCameraOffset(MyLolGame.camOffsetX, MyLolGame.camOffsetY);
				Level.setCameraChase(p);
			}
		}

	}

	public void endContact(Contact contact) {}

	/**
	 * disallow collisions between blocks with the same passThroughId
	 */
	public void preSolve(Contact contact, Manifold oldManifold) {
		// manage pass-through: if the first body has a nonzero passthrough ID,
		// and it matches the second body's, or their secondary IDs match, then
		// cancel contact
		Object objA = contact.getFixtureA().getBody().getUserData();
		Object objB = contact.getFixtureB().getBody().getUserData();

		if (!(objA instanceof PhysicsSprite) || !(objB instanceof PhysicsSprite))
			return;
		PhysicsSprite pA = (PhysicsSprite) objA;
		PhysicsSprite pB = (PhysicsSprite) objB;
		// Cancelling needs a nonzero ID on pA. With an ID of 0 on pA, nothing is cancelled even
		// when the secondary IDs match, and the wheel check runs instead.
		if ((pA.mPassThroughId != 0)
				&& ((pA.mPassThroughId == pB.mPassThroughId) || (pA.mPassThroughId2 == pB.mPassThroughId2)))
			contact.setEnabled(false);
		else { if(pA != null && pA.getInfoText() == "playerWheel" && pB != null && pB.getInfoText() == "cityBoy" || pB != null && pB.getInfoText() == "playerWheel" && pA != null && pA.getInfoText() == "cityBoy"){

			// a player wheel hit a cityBoy: crash it after the physics step
			Gdx.app.postRunnable(new Runnable() {
				/**
				 * Only one sprite crashes: pB is checked first, so if both are tagged "cityBoy", only
				 * pB's truck crashes, using its mPassThroughId3.
				 */
				@Override
				public void run() {
					if (pB.getInfoText() == "cityBoy") {
						Truck2.crash(pB.mPassThroughId3);
					} else {
						if (pA.getInfoText() == "cityBoy") {
							Truck2.crash(pA.mPassThroughId3);
						}
					}
				}
			});

		}}
	}
	public void postSolve(Contact contact, ContactImpulse impulse) {}
}
