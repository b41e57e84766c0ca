package edu.ralnono.cse.lol;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Something in a level with an image and a body. A sprite made at (x, y) with width w and height
 * h covers the box from (x, y) to (x+w, y+h); its body's origin is the box's centre, and its image
 * is drawn over the box, turned with the body.
 */
public abstract class PhysicsSprite {
	public Body mBody;
	/**
	 * Two sprites with the same nonzero pass-through id never collide.
	 */
	public int mPassThroughId, mPassThroughId2, mPassThroughId3;
	private final float mWidth, mHeight;
	private String mInfoText;
	private TextureRegion mImage;
	private Animation mAnimation;
	private float mAnimationTime;
	int mZIndex;
	final Vector2 mCameraOffset = new Vector2();
	private int mTouchTriggerId;
	private int[] mTouchGoodies;
	private boolean mDisappearOnTrigger;

	PhysicsSprite(float width, float height, String imgName) {
		mWidth = width;
		mHeight = height;
		mImage = Media.getImage(imgName);
	}

	abstract void collision(PhysicsSprite other);

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/**
	 * The very String given is kept, since callers compare it with ==.
	 */
	public void setInfoText(String text) {
		mInfoText = text;
	}

	public String getInfoText() {
		return mInfoText;
	}

	public void setPassThrough(int id) {
		mPassThroughId = id;
		if (mBody != null) {
			applyPassThrough();
		}
	}

	public void setPassThrough2(int id) {
		mPassThroughId2 = id;
	}

	public void setPassThrough3(int id) {
		mPassThroughId3 = id;
	}

	/**
	 * Fixtures in the same negative Box2D group never even make a contact.
	 */
	private void applyPassThrough() {
		for (Fixture f : mBody.getFixtureList()) {
			Filter filter = f.getFilterData();
			filter.groupIndex = (short) -mPassThroughId;
			f.setFilterData(filter);
		}
	}

	public void setBoxPhysics(float density, float elasticity, float friction, BodyDef.BodyType type, boolean isBullet, float x, float y) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(mWidth / 2, mHeight / 2);
		makeBody(shape, density, elasticity, friction, type, isBullet, x, y);
	}

	public void setCirclePhysics(float density, float elasticity, float friction, BodyDef.BodyType type, boolean isBullet, float x, float y, float radius) {
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		makeBody(shape, density, elasticity, friction, type, isBullet, x, y);
	}

	/**
	 * The vertices come as x, y pairs relative to the centre.
	 */
	public void setPolygonPhysics(float density, float elasticity, float friction, BodyDef.BodyType type, boolean isBullet, float x, float y, float... vertices) {
		PolygonShape shape = new PolygonShape();
		shape.set(vertices);
		makeBody(shape, density, elasticity, friction, type, isBullet, x, y);
	}

	private void makeBody(Shape shape, float density, float elasticity, float friction, BodyDef.BodyType type, boolean isBullet, float x, float y) {
		BodyDef bd = new BodyDef();
		bd.type = type;
		bd.bullet = isBullet;
		bd.position.set(x + mWidth / 2, y + mHeight / 2);
		mBody = Level.sCurrent.mWorld.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		mBody.createFixture(fd);
		shape.dispose();
		mBody.setUserData(this);
		applyPassThrough();
	}

	public void setPhysics(float density, float elasticity, float friction) {
		for (Fixture f : mBody.getFixtureList()) {
			f.setDensity(density);
			f.setRestitution(elasticity);
			f.setFriction(friction);
		}
		mBody.resetMassData();
	}

	/**
	 * A press on the sprite calls the game's onTouchTrigger once Score's goodie counts reach
	 * g1-g4, and removes the sprite first if disappear is set.
	 */
	public void setTouchTrigger(int id, int g1, int g2, int g3, int g4, boolean disappear) {
		mTouchTriggerId = id;
		mTouchGoodies = new int[] { g1, g2, g3, g4 };
		mDisappearOnTrigger = disappear;
	}

	/**
	 * Returns false when the sprite does not answer a press.
	 */
	boolean onTouch() {
		if (mTouchGoodies == null) {
			return false;
		}
		if (Score.goodiesReached(mTouchGoodies[0], mTouchGoodies[1], mTouchGoodies[2], mTouchGoodies[3])) {
			if (mDisappearOnTrigger) {
				remove(false);
			}
			Lol.sGame.onTouchTrigger(mTouchTriggerId, Lol.sGame.mCurrentLevel, this);
		}
		return true;
	}

	public void setZIndex(int z) {
		mZIndex = z;
	}

	public void setDefaultAnimation(Animation animation) {
		mAnimation = animation;
		mAnimationTime = 0;
	}

	public void setImage(String imgName, int frame) {
		mAnimation = null;
		mImage = Media.getFrame(imgName, frame);
	}

	public void setCameraOffset(float x, float y) {
		mCameraOffset.set(x, y);
	}

	/**
	 * With collision effect off, the sprite's fixtures only sense what they touch.
	 */
	public void setCollisionEffect(boolean state) {
		for (Fixture f : mBody.getFixtureList()) {
			f.setSensor(!state);
		}
	}

	/**
	 * The sprite leaves the drawing and its body stops taking part in the world.
	 */
	public void remove(boolean quiet) {
		Level.sCurrent.removeSprite(this, mZIndex);
		mBody.setActive(false);
	}

	public void addVelocity(float x, float y, boolean immuneToPhysics) {
		mBody.setLinearVelocity(mBody.getLinearVelocity().add(x, y));
	}

	void draw(SpriteBatch batch, float delta) {
		TextureRegion image = mImage;
		if (mAnimation != null) {
			mAnimationTime += delta;
			image = mAnimation.frameAt(mAnimationTime);
		}
		if (image != null) {
			Vector2 p = mBody.getPosition();
			batch.draw(image, p.x - mWidth / 2, p.y - mHeight / 2, mWidth / 2, mHeight / 2, mWidth, mHeight, 1, 1, MathUtils.radiansToDegrees * mBody.getAngle());
		}
	}

	/**
	 * A dynamic circle factory for the sprite kinds that are made as circles.
	 */
	static <T extends PhysicsSprite> T makeCircle(T sprite, float x, float y) {
		sprite.setCirclePhysics(1, 0, 0.6f, BodyDef.BodyType.DynamicBody, false, x, y, sprite.getWidth() / 2);
		Level.sCurrent.addSprite(sprite, 0);
		return sprite;
	}
}
