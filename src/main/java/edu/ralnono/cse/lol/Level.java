package edu.ralnono.cse.lol;

import java.util.ArrayList;
import java.util.Comparator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.cityBoyStomp.MyLolGame;

/**
 * A scene of the game: its world, sprites and controls. Each frame the world steps, the camera
 * moves, and the background, road, sprites and controls are drawn. While racing, the race rules
 * run after each step.
 */
public class Level extends ScreenAdapter {
	public static Level sCurrent;
	/**
	 * The world camera shows 48 by 32 metres at zoom 1.
	 */
	public static OrthographicCamera mGameCam = new OrthographicCamera(48, 32);
	static final OrthographicCamera sHud = new OrthographicCamera();
	private static SpriteBatch sBatch;
	private static ShapeRenderer sShapes;
	public static ArrayList<PhysicsSprite> mSprites = new ArrayList<>();
	public static float initialX, initialY;
	public static boolean isRacing = false;
	public static int flipCoins = 0;
	/**
	 * A full turn is done since the truck last stood on its wheels, and flipTimer is the angle it
	 * stood at then.
	 */
	public static boolean flipped = false;
	public static float flipTimer = 0;
	/**
	 * The turning rates of the back and front flip buttons, 0 while released.
	 */
	public static float rateA, rateB, rateIncrease, regularDamp;
	private static final int FLIP_BONUS = 100;

	public World mWorld;
	public ArrayList<Controls.Control> mControls = new ArrayList<>();
	public ArrayList<Executable> mOneTimeEvents = new ArrayList<>();
	final Hero[] mOpponents = new Hero[3];
	private final FloatArray mRoad = new FloatArray();
	float mFinishX = Float.POSITIVE_INFINITY, mFinishY;
	private PhysicsSprite mChase;
	PhysicsSprite mDragged;
	private final IntMap<Controls.Control> mPressed = new IntMap<>();

	/**
	 * A new level becomes the current one, and held buttons end with the old one. Nothing here is
	 * bounded by the size in metres: the road's right end is the finish line.
	 */
	public static void configure(float width, float height) {
		sCurrent = new Level();
		rateA = 0;
		rateB = 0;
	}

	public void addSprite(PhysicsSprite sprite, int zIndex) {
		sprite.mZIndex = zIndex;
		mSprites.add(sprite);
	}

	public void removeSprite(PhysicsSprite sprite, int zIndex) {
		mSprites.remove(sprite);
	}

	public static void setCameraChase(PhysicsSprite sprite) {
		sCurrent.mChase = sprite;
	}

	public static void setOpponent1(Hero hero) {
		sCurrent.mOpponents[0] = hero;
	}

	public static void setOpponent2(Hero hero) {
		sCurrent.mOpponents[1] = hero;
	}

	public static void setOpponent3(Hero hero) {
		sCurrent.mOpponents[2] = hero;
	}

	public static void setTimerTrigger(final int id, float seconds) {
		Timer.schedule(new Timer.Task() {
			public void run() {
				Lol.sGame.onTimerTrigger(id, Lol.sGame.mCurrentLevel);
			}
		}, seconds);
	}

	/**
	 * The road's right end is the finish line.
	 */
	void addRoadSegment(float x1, float y1, float x2, float y2) {
		mRoad.addAll(x1, y1, x2, y2);
		if (mRoad.size == 4 || x2 > mFinishX) {
			mFinishX = x2;
			mFinishY = y2;
		}
	}

	static SpriteBatch hudBatch() {
		if (sBatch == null) {
			sBatch = new SpriteBatch();
			sShapes = new ShapeRenderer();
		}
		sBatch.setProjectionMatrix(sHud.combined);
		return sBatch;
	}

	@Override
	public void show() {
		mGameCam.position.set(initialX, initialY, 0);
		Gdx.input.setInputProcessor(new InputAdapter() {
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				Vector3 hud = sHud.unproject(new Vector3(screenX, screenY, 0));
				Vector3 world = mGameCam.unproject(new Vector3(screenX, screenY, 0));
				press(hud.x, hud.y, world.x, world.y, pointer);
				return true;
			}

			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				Controls.Control c = mPressed.remove(pointer);
				if (c != null) {
					c.release();
				}
				mDragged = null;
				return true;
			}

			public boolean touchDragged(int screenX, int screenY, int pointer) {
				if (mDragged != null) {
					Vector3 world = mGameCam.unproject(new Vector3(screenX, screenY, 0));
					mDragged.mBody.setTransform(world.x, world.y, mDragged.mBody.getAngle());
				}
				return true;
			}
		});
	}

	/**
	 * A press on a control goes to the control, else to a sprite under it that answers presses.
	 * Either may change the level, so nothing of this one is touched afterwards.
	 */
	void press(float hudX, float hudY, float worldX, float worldY, int pointer) {
		if (PauseScene.sVisible) {
			PauseScene.sVisible = false;
			return;
		}
		for (int i = mControls.size() - 1; i >= 0; i--) {
			Controls.Control c = mControls.get(i);
			if (c.contains(hudX, hudY) && c.press()) {
				mPressed.put(pointer, c);
				return;
			}
		}
		final ArrayList<PhysicsSprite> touched = new ArrayList<>();
		mWorld.QueryAABB(f -> {
			if (f.getBody().getUserData() instanceof PhysicsSprite && f.testPoint(worldX, worldY)) {
				touched.add((PhysicsSprite) f.getBody().getUserData());
			}
			return true;
		}, worldX - 0.01f, worldY - 0.01f, worldX + 0.01f, worldY + 0.01f);
		for (PhysicsSprite s : touched) {
			if (s.onTouch()) {
				return;
			}
		}
	}

	/**
	 * One world step, then the one-time events it queued, then the race rules.
	 */
	void step() {
		mWorld.step(1 / 60f, 8, 3);
		ArrayList<Executable> events = new ArrayList<>(mOneTimeEvents);
		mOneTimeEvents.clear();
		for (Executable e : events) {
			e.execute();
		}
		if (isRacing) {
			turn();
			flip();
			finish();
		}
	}

	/**
	 * A held rotate button turns the truck at its rate, which grows each step up to the maximum.
	 */
	private void turn() {
		Body body = Truck.heroTruck.mBody;
		if (!Physics.riderKilled && (rateA != 0 || rateB != 0)) {
			body.setTransform(body.getPosition(), body.getAngle() + (rateA + rateB) / 60f);
			rateA = rateA == 0 ? 0 : Math.min(rateA + rateIncrease, Controls.maxRotationRate);
			rateB = rateB == 0 ? 0 : Math.max(rateB - rateIncrease, -Controls.maxRotationRate);
		}
	}

	/**
	 * Each full turn landed upright on the wheels, with the rider alive, pays the flip bonus at
	 * once.
	 */
	private void flip() {
		float angle = Truck.heroTruck.mBody.getAngle();
		if (Math.abs(angle - flipTimer) >= MathUtils.PI2) {
			flipped = true;
		}
		if (MathUtils.cos(angle) > 0.7f && wheelsDown()) {
			int turns = Math.round(Math.abs(angle - flipTimer) / MathUtils.PI2);
			if (flipped && turns > 0 && !Physics.riderKilled) {
				flipCoins += FLIP_BONUS * turns;
				Score.saveCoins(Score.readCoins() + FLIP_BONUS * turns);
				Controls.addLevelInfo("Flip Bonus + " + FLIP_BONUS * turns, 298, "Halogen.ttf", 255, 255, 0, 17, true);
			}
			flipped = false;
			flipTimer = angle;
		}
	}

	private boolean wheelsDown() {
		for (Contact c : mWorld.getContactList()) {
			for (Obstacle wheel : Truck.heroWheel) {
				Body b = wheel.mBody;
				if (c.isTouching() && (c.getFixtureA().getBody() == b || c.getFixtureB().getBody() == b)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Opponents over the line push the player's place back while the player has not finished. The
	 * player over the line with the rider alive ends the race, and a win unlocks the next track.
	 */
	private void finish() {
		boolean[] finished = { Hero.o1finished, Hero.o2finished, Hero.o3finished };
		for (int i = 0; i < 3; i++) {
			if (mOpponents[i] != null && !finished[i] && mOpponents[i].mBody.getPosition().x >= mFinishX) {
				finished[i] = true;
				if (!Hero.finished) {
					Hero.racePlace++;
				}
			}
		}
		Hero.o1finished = finished[0];
		Hero.o2finished = finished[1];
		Hero.o3finished = finished[2];
		if (!Hero.finished && !Physics.riderKilled && Truck.heroTruck.mBody.getPosition().x >= mFinishX) {
			Hero.finished = true;
			MyLolGame.finishPlace = Hero.racePlace;
			MyLolGame.lostRace = Hero.racePlace > 1;
			if (!MyLolGame.lostRace) {
				Score.saveUnlocked(Score.readUnlocked() + 1);
			}
			Score.delayLevelEnd();
		}
	}

	@Override
	public void render(float delta) {
		if (!PauseScene.sVisible) {
			step();
		}
		if (mChase != null) {
			Vector2 p = mChase.mBody.getPosition();
			mGameCam.position.set(p.x + mChase.mCameraOffset.x, p.y + mChase.mCameraOffset.y, 0);
		}
		mGameCam.update();
		ScreenUtils.clear(Background.sColor);
		SpriteBatch batch = hudBatch();
		batch.begin();
		Background.draw(batch, mGameCam.position.x, mGameCam.position.y, sHud.viewportWidth);
		batch.end();

		sShapes.setProjectionMatrix(mGameCam.combined);
		sShapes.begin(ShapeRenderer.ShapeType.Filled);
		for (int i = 0; i < mRoad.size; i += 4) {
			float x1 = mRoad.get(i), y1 = mRoad.get(i + 1), x2 = mRoad.get(i + 2), y2 = mRoad.get(i + 3);
			float bottom = Math.min(y1, y2) - 100;
			sShapes.setColor(0.45f, 0.3f, 0.15f, 1);
			sShapes.triangle(x1, y1, x2, y2, x1, bottom);
			sShapes.triangle(x2, y2, x2, bottom, x1, bottom);
			sShapes.setColor(0.2f, 0.2f, 0.2f, 1);
			sShapes.rectLine(x1, y1, x2, y2, 0.6f);
		}
		sShapes.end();

		batch.setProjectionMatrix(mGameCam.combined);
		batch.begin();
		TextureRegion flag = Media.getImage("flag.png");
		if (mRoad.size > 0 && flag != null) {
			batch.draw(flag, mFinishX, mFinishY, 3, 5);
		}
		mSprites.sort(Comparator.comparingInt(s -> s.mZIndex));
		for (PhysicsSprite s : mSprites) {
			s.draw(batch, delta);
		}
		batch.end();

		batch.setProjectionMatrix(sHud.combined);
		batch.begin();
		for (Controls.Control c : mControls) {
			c.draw(batch);
		}
		if (PauseScene.sVisible) {
			for (Controls.Control c : PauseScene.sTexts) {
				c.draw(batch);
			}
		}
		batch.end();
	}
}
