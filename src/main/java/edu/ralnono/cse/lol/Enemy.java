/*
 * Made as a circle, its two touch flags decide what a press does, and disappearing takes
 * precedence over being dragged.
 */
package edu.ralnono.cse.lol;

/**
 * A sprite that works against the hero. A touch can drag it or make it disappear.
 */
public class Enemy extends PhysicsSprite {
	private boolean mCanDrag, mDisappearOnTouch;

	Enemy(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Enemy makeAsCircle(float x, float y, float width, float height, String imgName) {
		return makeCircle(new Enemy(width, height, imgName), x, y);
	}

	public void setCanDrag(boolean canDrag) {
		mCanDrag = canDrag;
	}

	public void setDisappearOnTouch() {
		mDisappearOnTouch = true;
	}

	/**
	 * The score flag is not read; defeat just removes the sprite.
	 */
	public void defeat(boolean increaseScore) {
		remove(false);
	}

	@Override
	boolean onTouch() {
		if (mDisappearOnTouch) {
			remove(false);
		}
		else if (mCanDrag) {
			Level.sCurrent.mDragged = this;
		}
		// Any set flag marks the touch handled, so Level.press offers it to no further sprite
		// under the finger.
		return super.onTouch() || mDisappearOnTouch || mCanDrag;
	}

	void collision(PhysicsSprite other) {
	}
}
