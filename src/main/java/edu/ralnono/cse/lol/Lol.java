package edu.ralnono.cse.lol;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * The game: it names its resources, then the splash screen opens, and each level is built by the
 * game's configureLevel. The triggers are the game's answers to what happens in a level.
 */
public abstract class Lol extends Game {
	public static Lol sGame;
	LolConfiguration mConfig;
	/**
	 * The level being played, the whichLevel of every trigger.
	 */
	int mCurrentLevel;

	@Override
	public void create() {
		sGame = this;
		mConfig = lolConfig();
		Level.sHud.setToOrtho(false, mConfig.getScreenWidth(), mConfig.getScreenHeight());
		nameResources();
		setScreen(new Splash());
		configureSplash();
	}

	public void doPlayLevel(int which) {
		Level old = Level.sCurrent;
		mCurrentLevel = which;
		configureLevel(which);
		setScreen(Level.sCurrent);
		if (old != null && old != Level.sCurrent && old.mWorld != null) {
			old.mWorld.dispose();
		}
	}

	public void doQuit() {
		Gdx.app.exit();
	}

	public abstract void nameResources();

	public abstract void configureSplash();

	public abstract void configureLevel(int whichLevel);

	public abstract void configureHelpScene(int whichScene);

	public abstract void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle, Hero hero);

	public abstract void onTouchTrigger(int id, int whichLevel, PhysicsSprite entity);

	public abstract void onTimerTrigger(int id, int whichLevel);

	public abstract void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy);

	public abstract void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy);

	public abstract void onEnemyCollideTrigger(int id, int whichLevel, Obstacle obstacle, Enemy enemy);

	public abstract void onProjectileCollideTrigger(int id, int whichLevel, Obstacle obstacle, Projectile projectile);

	public abstract void levelCompleteTrigger(int whichLevel, boolean win);

	public abstract void onControlPressTrigger(int id, int whichLevel);

	public abstract void onStrengthChangeTrigger(int whichLevel, Hero h);

	public abstract LolConfiguration lolConfig();

	public abstract ChooserConfiguration chooserConfig();
}
