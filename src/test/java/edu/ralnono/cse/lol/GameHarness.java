package edu.ralnono.cse.lol;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.solmenex.cityBoyStomp.DesktopLauncher;
import com.solmenex.cityBoyStomp.MyLolGame;

/**
 * Starts the game once per test run on the headless backend, with the desktop launcher as its
 * request handler and a GL that draws nothing, and runs test steps on the game's own thread.
 */
class GameHarness {
	static final List<Integer> REQUESTS = Collections.synchronizedList(new ArrayList<>());
	private static boolean sStarted;

	static synchronized void start() throws Exception {
		if (sStarted) {
			return;
		}
		sStarted = true;
		// Shaders and programs report success; everything else answers zero, false or null.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
			if (args != null && args.length == 3 && args[2] instanceof IntBuffer) {
				((IntBuffer) args[2]).put(0, 1);
			}
			Class<?> type = method.getReturnType();
			return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
		});
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs/cityBoyStompTests/";
		DesktopLauncher launcher = new DesktopLauncher();
		new HeadlessApplication(new MyLolGame(request -> {
			REQUESTS.add(request);
			launcher.showAds(request);
		}), config);
		waitFor(() -> Lol.sGame != null && Lol.sGame.getScreen() instanceof Level, 10);
	}

	/**
	 * Runs the step on the game's thread between two frames and returns its result.
	 */
	static <T> T onGame(Callable<T> step) throws Exception {
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = step.call();
			}
			catch (Throwable t) {
				result[1] = t;
			}
			done.countDown();
		});
		if (!done.await(10, TimeUnit.SECONDS)) {
			throw new AssertionError("the game thread did not run the step");
		}
		if (result[1] != null) {
			throw new AssertionError(result[1]);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	static void run(Runnable step) throws Exception {
		onGame(() -> {
			step.run();
			return null;
		});
	}

	static void waitFor(BooleanSupplier condition, float seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * A fresh save: the unlock count and coins given, nothing bought yet.
	 */
	static void newSave(int unlocked, int coins) throws Exception {
		run(() -> {
			Gdx.app.getPreferences("cityBoyStomp").clear();
			Score.saveUnlocked(unlocked);
			Score.saveCoins(coins);
		});
	}

	/**
	 * A press at a screen point, where it misses every control, or at a world point.
	 */
	static void pressScreen(float x, float y) throws Exception {
		run(() -> Level.sCurrent.press(x, y, -1000, -1000, 0));
	}

	static void pressWorld(float x, float y) throws Exception {
		run(() -> Level.sCurrent.press(-1, -1, x, y, 0));
	}

	static void play(int level) throws Exception {
		run(() -> Lol.sGame.doPlayLevel(level));
	}
}
