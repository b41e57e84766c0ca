package edu.ralnono.cse.lol;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.cityBoyStomp.MyLolGame;

/**
 * The images, texts and buttons drawn over a level in screen space. Each add method puts one
 * control into the current level. Text uses Media's font of that file at that pixel size, its
 * y the baseline, and the colour in 0-255 parts.
 */
public class Controls {
	public static Control textInfo, buyAmount, loadingImage, throwButton;
	public static boolean restartLevel = false, blinking = true, levelInfoTimerOn = false;
	public static float maxRotationRate = 10;
	public static int numberOfFPS, totalFPS;
	public static int turboNum = 2;
	/**
	 * The place the position indicator shows.
	 */
	public static int prevPlaceNumber = 4;
	private static Control sLevelInfo, sPosition, sSpeedInfo, sScreenshot, sNextButton;
	private static boolean sNextUsed;
	private static final String[] PLACES = { "1st", "2nd", "3rd", "4th" };

	/**
	 * An image or a text in a box of the screen. A press inside the box reaches press(), which
	 * tells whether the control takes presses.
	 */
	public static class Control {
		float mX, mY, mWidth, mHeight;
		TextureRegion mImage;
		String mText;
		BitmapFont mFont;
		private final Color mColor = new Color(1, 1, 1, 1);
		boolean mVisible = true;

		Control(float x, float y, float width, float height, String imgName) {
			mX = x;
			mY = y;
			mWidth = width;
			mHeight = height;
			mImage = Media.getImage(imgName);
		}

		Control setText(String text, String fontName, int red, int green, int blue, int size) {
			mText = text;
			mFont = Media.getFont(fontName, size);
			mColor.set(red / 255f, green / 255f, blue / 255f, 1);
			return this;
		}

		String text() {
			return mText;
		}

		float textWidth() {
			return new GlyphLayout(mFont, text()).width;
		}

		boolean contains(float x, float y) {
			return x >= mX && x <= mX + mWidth && y >= mY && y <= mY + mHeight;
		}

		boolean press() {
			return false;
		}

		void release() {
		}

		void draw(SpriteBatch batch) {
			if (!mVisible) {
				return;
			}
			if (mImage != null) {
				batch.draw(mImage, mX, mY, mWidth, mHeight);
			}
			if (mFont != null) {
				mFont.setColor(mColor);
				mFont.draw(batch, text(), mX, mY + mFont.getCapHeight());
			}
		}
	}

	private static Control add(Control c) {
		Level.sCurrent.mControls.add(c);
		return c;
	}

	private static Control text(String text, float x, float y, String fontName, int red, int green, int blue, int size) {
		return add(new Control(x, y, 0, 0, null).setText(text, fontName, red, green, blue, size));
	}

	private static void removeLater(final Control c, float seconds) {
		Timer.schedule(new Timer.Task() {
			public void run() {
				Level.sCurrent.mControls.remove(c);
			}
		}, seconds);
	}

	public static void addImage(float x, float y, float width, float height, String imgName) {
		add(new Control(x, y, width, height, imgName));
	}

	public static void addTextInfo(String text, float x, float y, String fontName, int red, int green, int blue, int size, boolean unused) {
		textInfo = text(text, x, y, fontName, red, green, blue, size);
	}

	/**
	 * One centred line that replaces the last one and goes after three seconds.
	 */
	public static void addLevelInfo(String text, float y, String fontName, int red, int green, int blue, int size, boolean unused) {
		Level.sCurrent.mControls.remove(sLevelInfo);
		sLevelInfo = text(text, 0, y, fontName, red, green, blue, size);
		sLevelInfo.mX = (Level.sHud.viewportWidth - sLevelInfo.textWidth()) / 2;
		if (!levelInfoTimerOn) {
			levelInfoTimerOn = true;
			Timer.schedule(new Timer.Task() {
				public void run() {
					Level.sCurrent.mControls.remove(sLevelInfo);
					levelInfoTimerOn = false;
				}
			}, 3);
		}
	}

	public static void addCoinTotal(float x, float y, String fontName, int red, int green, int blue, int size) {
		add(new Control(x, y, 0, 0, null) {
			String text() {
				return "" + Score.readCoins();
			}
		}.setText("", fontName, red, green, blue, size));
	}

	public static void addBuyAmount(int amount, float x, float y, String fontName, int red, int green, int blue, int size) {
		buyAmount = text("" + amount, x, y, fontName, red, green, blue, size);
	}

	public static void addLockedMessage(int track, float x, float y, String fontName, int red, int green, int blue, int size) {
		buyAmount = text("Win track " + track, x, y, fontName, red, green, blue, size);
	}

	public static void addLoadingImage(float x, float y, float width, float height, String imgName) {
		loadingImage = add(new Control(x, y, width, height, imgName));
	}

	public static void addRampageImage(float x, float y, float width, float height, String imgName) {
		removeLater(add(new Control(x, y, width, height, imgName)), 3);
	}

	/**
	 * The back arrow: from a race to the truck chooser as a restart, from the chooser to the menu.
	 */
	public static void addPauseButton(float x, float y, float width, float height, String imgName) {
		add(new Control(x, y, width, height, imgName) {
			boolean press() {
				if (Level.isRacing) {
					restartLevel = true;
					Lol.sGame.doPlayLevel(-1);
				}
				else {
					Lol.sGame.doPlayLevel(0);
				}
				return true;
			}
		});
	}

	/**
	 * A button that acts while it is held.
	 */
	private static void addHoldButton(float x, float y, float width, float height, String imgName, final Runnable onPress, final Runnable onRelease) {
		add(new Control(x, y, width, height, imgName) {
			boolean press() {
				onPress.run();
				return true;
			}

			void release() {
				onRelease.run();
			}
		});
	}

	public static void addJumpButton(float x, float y, float width, float height, String imgName, Hero hero) {
		addHoldButton(x, y, width, height, imgName, hero::jump, hero::stopJump);
	}

	public static void addCrawlButton(float x, float y, float width, float height, String imgName, Hero hero) {
		addHoldButton(x, y, width, height, imgName, hero::crawlOn, hero::crawlOff);
	}

	/**
	 * A positive rate turns the truck back (Level.rateA), a negative one forward (Level.rateB).
	 */
	public static void addRotateButton(float x, float y, float width, float height, String imgName, final float rate, Hero hero) {
		addHoldButton(x, y, width, height, imgName, () -> setRotateRate(rate, rate), () -> setRotateRate(rate, 0));
	}

	private static void setRotateRate(float buttonRate, float value) {
		if (buttonRate > 0) {
			Level.rateA = value;
		}
		else {
			Level.rateB = value;
		}
	}

	/**
	 * Each press with boosts left, while the rider lives, gives two seconds of turbo with black
	 * smoke. The button shows the boosts left.
	 */
	public static void addTurboButton(float x, float y, float width, float height, String imgName) {
		add(new Control(x, y, width, height, imgName) {
			boolean press() {
				if (turboNum > 0 && !Physics.riderKilled) {
					turboNum--;
					mImage = Media.getImage("pbx" + turboNum + ".png");
					Truck.turbo = true;
					Level.sCurrent.addSprite(Truck.exhaust, 0);
					Truck.toggleMotor();
					Truck.turboTimer();
				}
				return true;
			}
		});
	}

	public static void addScreenshotButton(float x, float y, float width, float height, String imgName) {
		sScreenshot = add(new Control(x, y, width, height, imgName) {
			boolean press() {
				blinking = false;
				mVisible = true;
				MyLolGame.shareScreenshot();
				return true;
			}
		});
	}

	public static void screenshotBlinkTimer() {
		Timer.schedule(new Timer.Task() {
			public void run() {
				sScreenshot.mVisible = !blinking || !sScreenshot.mVisible;
			}
		}, 0.5f, 0.5f);
	}

	public static void addPositionIndicator(float x, float y, String fontName, int red, int green, int blue, int size) {
		sPosition = text(PLACES[prevPlaceNumber - 1], x, y, fontName, red, green, blue, size);
	}

	/**
	 * Keeps the position indicator current: finished opponents and those further along count
	 * ahead of the player. Once the player is over the line, it shows the place finished in.
	 */
	public static void hudTimer() {
		Timer.schedule(new Timer.Task() {
			public void run() {
				float x = Truck.heroTruck.mBody.getPosition().x;
				boolean[] finished = { Hero.o1finished, Hero.o2finished, Hero.o3finished };
				int place = 1;
				for (int i = 0; i < 3; i++) {
					Hero o = Level.sCurrent.mOpponents[i];
					if (o != null && (finished[i] || o.mBody.getPosition().x > x)) {
						place++;
					}
				}
				if (Hero.finished) {
					place = Hero.racePlace;
				}
				prevPlaceNumber = place;
				sPosition.mText = PLACES[place - 1];
			}
		}, 0, 0.25f);
	}

	/**
	 * Truck chooser: MyLolGame.bodyPartNum is the stage, 1 truck, 2 speed, 3 colour, 4 location.
	 */
	public static void addNextChoiceButton(float x, float y, float width, float height, String imgName, Hero hero) {
		sNextButton = addChoiceButton(x, y, width, height, imgName, hero, 1);
	}

	public static void addPrevChoiceButton(float x, float y, float width, float height, String imgName, Hero hero) {
		addChoiceButton(x, y, width, height, imgName, hero, -1);
	}

	/**
	 * Steps the stage's number, wrapping, shows it and checks whether it is owned.
	 */
	private static Control addChoiceButton(float x, float y, float width, float height, String imgName, final Hero hero, final int step) {
		return add(new Control(x, y, width, height, imgName) {
			boolean press() {
				sNextUsed = true;
				int stage = MyLolGame.bodyPartNum;
				if (stage == 1) {
					MyLolGame.sledNumber = wrap(MyLolGame.sledNumber + step, MyLolGame.maxSledNumber);
				}
				else if (stage == 2) {
					MyLolGame.speedNumber = wrap(MyLolGame.speedNumber + step, MyLolGame.maxSpeedNumber);
					displaySpeedInfo();
				}
				else if (stage == 3) {
					MyLolGame.colorNumber = wrap(MyLolGame.colorNumber + step, MyLolGame.maxColorNumber);
				}
				else {
					MyLolGame.backgroundNumber = wrap(MyLolGame.backgroundNumber + step, MyLolGame.maxBackgroundNumber);
					MyLolGame.addBackground();
				}
				if (stage == 1 || stage == 3) {
					hero.setImage("body" + MyLolGame.sledNumber + MyLolGame.colorNumber + ".png", 0);
				}
				check(stage);
				return true;
			}
		});
	}

	private static int wrap(int number, int max) {
		return (number + max - 1) % max + 1;
	}

	/**
	 * The next button blinks until it is first used.
	 */
	public static void nextTimer() {
		sNextUsed = false;
		Timer.schedule(new Timer.Task() {
			public void run() {
				sNextButton.mVisible = sNextUsed || !sNextButton.mVisible;
			}
		}, 0.5f, 0.5f);
	}

	public static void displaySpeedInfo() {
		Level.sCurrent.mControls.remove(sSpeedInfo);
		sSpeedInfo = text("SPEED " + MyLolGame.speedNumber, 345, 222, "Halogen.ttf", 255, 255, 0, 20);
	}

	public static void checkRider() {
		check(1);
	}

	public static void checkSpeed() {
		check(2);
	}

	public static void checkColor() {
		check(3);
	}

	public static void checkBackground() {
		check(4);
	}

	static boolean owned(int stage) {
		int sled = MyLolGame.sledNumber;
		if (stage == 1) {
			return Score.readSledUnlock(sled) > 0;
		}
		else if (stage == 2) {
			return Score.readSpeedUnlock(sled, MyLolGame.speedNumber) > 0;
		}
		else if (stage == 3) {
			return Score.readColorUnlock(sled, MyLolGame.colorNumber) > 0;
		}
		return Score.readBgUnlock(MyLolGame.backgroundNumber) > 0;
	}

	/**
	 * An owned piece shows no price. Prices: truck n 1000*(n-1), speed s 500*s, colour c 300*c,
	 * location b 2500*(b-1). Truck n stays locked until track 2n-1 is unlocked.
	 */
	private static void check(int stage) {
		int sled = MyLolGame.sledNumber;
		if (owned(stage)) {
			if (MyLolGame.coinDisplayed) {
				MyLolGame.buyCoin.remove(true);
				Level.sCurrent.mControls.remove(buyAmount);
				MyLolGame.coinDisplayed = false;
			}
		}
		else if (stage == 1 && 2 * sled - 1 > Score.readUnlocked()) {
			MyLolGame.makeBuyMessage(2 * sled - 1, true);
		}
		else {
			int[] prices = { 1000 * (sled - 1), 500 * MyLolGame.speedNumber, 300 * MyLolGame.colorNumber, 2500 * (MyLolGame.backgroundNumber - 1) };
			MyLolGame.makeBuyMessage(prices[stage - 1], false);
		}
	}

	/**
	 * With the stage's piece owned, select moves to the next stage, and at the location stage
	 * starts the race. Without it, the buzzer sounds.
	 */
	public static void addSelectButton(float x, float y, float width, float height, String imgName, Hero hero, int unused) {
		throwButton = add(new Control(x, y, width, height, imgName) {
			boolean press() {
				if (!owned(MyLolGame.bodyPartNum)) {
					Media.getSound("buzzer.mp3").play();
				}
				else if (MyLolGame.bodyPartNum < 4) {
					MyLolGame.nextStage();
				}
				else {
					Lol.sGame.onTouchTrigger(33, -1, null);
				}
				return true;
			}
		});
	}
}
