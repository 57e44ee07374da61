/*
 * Gives every job test a fresh app. @Before resets the static state that a new process would have,
 * reloads the save and builds a Host. The helpers then read and set private fields by reflection
 * and let app time pass until a condition holds or a timeout fails the test.
 */
package com.zalvetro;

import static org.junit.Assert.fail;

import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.PS;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.zalvetro.zwdzxgs.JDsyncc;
import com.zalvetro.zwdzxgs.LogoActivity;
import com.zalvetro.zwdzxgs.MiliData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the job tests: each test starts the app from its launcher on the host, as a new process
 * would, and drives it with touches and time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	protected Host host;

	@Before
	public void newProcess() throws Exception {
		// The JVM outlives a test: put back what a new process starts with.
		LogoActivity.rewardPshow = true;
		set(GameMainActivity.class, "isExit", false);
		GameMainActivity.activity = null;
		GameMainActivity.userSDKNum = 0;
		GameMainActivity.akNum = 0;
		MiliData.mPackageTime = 20;
		JDsyncc.getNumber = 0;
		JDsyncc.tanchuend = false;
		GameData.mapIndex = GameData.mapSelectIndex = GameData.mapTypeIndex = 0;
		GameData.isPause = false;
		GameControl.menu_status = GameControl.MenuStatus.MENU_NONE;
		PS.IS_SoundMU = PS.IS_SoundAU = true;
		GameMapLayer.tech = null;
		GameMenuScene.rewardPackageLayer = null;
		GameMenuScene.noticeLayer = null;
		GameMenuScene.gpl = GameMenuScene.gpl1 = GameMenuScene.gpl2 = null;
		GameMenuScene.gplMiaosha = null;
		GameMenuScene.duiHuanMaButton = null;
		GameMapLayer.mLayer = null; // its timed offers (java.util.Timer) must not reach the next test
		new MuAuPlayer();
		GameDirector.shareDirector().isTouchPatcher = true;
		GameDirector.shareDirector().scene = null;
		// GameMainActivity.activity was cleared above, so the new DB finds no preferences and
		// starts from its defaults.
		reloadDB();
		host = new Host(false);
	}

	@After
	public void endProcess() {
		// Clears the channel number that startToMenu set, so it does not carry into the next test;
		// close then hands System.exit back.
		System.clearProperty("decode.number");
		host.close();
	}

	/** Loads the save data again, as a new process does. */
	protected static void reloadDB() throws Exception {
		// Reflection is needed because DB's constructor is private; the new instance replaces
		// DB.db.
		Constructor<DB> c = DB.class.getDeclaredConstructor();
		c.setAccessible(true);
		DB.db = c.newInstance();
	}

	/**
	 * This works on static fields only, since f.set gets null as the target.
	 */
	static void set(Class<?> cls, String name, Object value) throws Exception {
		Field f = cls.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** A field of one of the app's objects, read as a test may read state. */
	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		try {
			// getDeclaredField looks only at the object's own class, so asking for an inherited
			// field fails with IllegalStateException.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets a field of one of the app's objects (setup only). */
	static void put(Object o, String name, Object v) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, v);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	protected IScene scene() {
		return GameDirector.shareDirector().scene;
	}

	/** Lets time pass until cond holds; fails after maxMs of the app's time. */
	protected void waitFor(String what, long maxMs, BooleanSupplier cond) {
		// The condition is checked before each 100 ms step, and the test fails once t passes
		// maxMs. With maxMs 3000, the failing check comes at t = 3100.
		for (long t = 0; !cond.getAsBoolean(); t += 100) {
			if (t > maxMs) {
				fail("timed out waiting for " + what);
			}
			host.waitMs(100);
		}
	}

	/** Waits until the scene of this class is shown and takes touches. */
	protected void waitScene(Class<? extends IScene> cls) {
		waitFor(cls.getSimpleName(), 30000, () -> cls.isInstance(scene()) && GameDirector.shareDirector().isTouchPatcher);
		host.waitMs(500);
	}

	void status(GameControl.MenuStatus s) {
		waitFor(s.name(), 3000, () -> GameControl.menu_status == s);
	}

	/** Main menu's start, then waits for the carousel. */
	void toCarousel() {
		host.tap(400, 240);
		status(GameControl.MenuStatus.TOP_MAP);
	}

	/** Taps the front carousel card: opens its grid if it is open. */
	void tapFront() {
		host.tap(400, 330);
		host.waitMs(300);
	}

	/** Starts the app on this channel (the decode stand-in's number) and waits for the main menu. */
	protected void startToMenu(int channel) {
		// The property is set before start, so it is in place when the launcher activity runs.
		System.setProperty("decode.number", String.valueOf(channel));
		host.start();
		waitScene(GameMenuScene.class);
	}
}
