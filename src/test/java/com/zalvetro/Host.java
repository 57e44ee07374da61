/*
 * Runs the app inside Robolectric for the tests. start builds the launcher activity, and waitMs
 * advances the main looper step by step and swaps in each newly started activity. The input
 * methods turn 800x480 game coordinates into events on the current window or the open dialog.
 * Every call into the app goes through run, which turns a caught System.exit into the exited flag
 * and prints any new toasts.
 */
package com.zalvetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvetro.zwdzxgs.LoadSoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone that the game runs on here: it starts the launcher activity, hands each started
 * activity on, lets time pass, decodes media, turns System.exit into an exception and passes on a
 * user's touches, keys and dialog input. It holds no game logic.
 */
public class Host {
	/** Thrown instead of ending the JVM when the app calls System.exit. */
	public static class Exit extends SecurityException {
		public final int status;

		Exit(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	/** Game coordinates are 800x480. */
	static final float W = 800, H = 480;
	/**
	 * The step of simulated time: waitMs idles the looper 20 ms at a time, and taps wait two steps
	 * after the press and after the release.
	 */
	static final int FRAME_MS = 20;

	public ActivityController<? extends Activity> controller;
	public boolean exited;
	/** The last toast printed, of the app's list of shown toasts. */
	private Toast lastToast;
	/**
	 * When true, waitMs sleeps so the app clock does not run ahead of wall time.
	 */
	private boolean realTime;

	@SuppressWarnings("removal")
	public Host(boolean realTime) {
		this.realTime = realTime;
		// Tracks decode as an hour long: Robolectric's looping playback re-posts its completion, which
		// would crowd the main looper within a level if a track ended every second.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// checkExit turns every System.exit into Exit, and the empty checkPermission lets every
		// other check pass, so only exiting changes. On recent JVMs setSecurityManager throws
		// unless the security manager was allowed at launch.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
	}

	/** Hands System.exit back to the JVM. */
	@SuppressWarnings("removal")
	public void close() {
		// GameTest's @After calls this, so exits are caught only while a test runs.
		System.setSecurityManager(null);
	}

	/** Launches the app as the phone's launcher does. */
	public Host start() {
		// setup() takes the activity through create, start and resume in one call.
		controller = Robolectric.buildActivity(LoadSoActivity.class).setup();
		return this;
	}

	public Activity activity() {
		return controller.get();
	}

	/** Lets ms of time pass, in frames, handing on each activity that the app starts. */
	public void waitMs(long ms) {
		long end = SystemClock.uptimeMillis() + ms;
		long realStart = System.nanoTime();
		long clockStart = SystemClock.uptimeMillis();
		// The loop stops early once the app has exited, and the end time is measured on the app's
		// clock, which idling advances.
		while (!exited && SystemClock.uptimeMillis() < end) {
			run(() -> ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS));
			handOn();
			// For example, after five steps the app clock has moved 100 ms; if 30 ms of wall time
			// have passed, ahead is 70, and with realTime the loop sleeps 70 ms.
			long ahead = (SystemClock.uptimeMillis() - clockStart) - (System.nanoTime() - realStart) / 1000000;
			if (realTime && ahead > 0) {
				sleep(ahead);
			} else {
				// Other threads (scene loading) run in real time: give them a share of it.
				sleep(1);
			}
		}
	}

	/** Runs one piece of the app, turning System.exit into the end of the run. */
	void run(Runnable r) {
		// After an exit every run is a no-op, so later taps and waits do nothing.
		if (exited) {
			return;
		}
		try {
			r.run();
		} catch (Exit e) {
			exited = true;
			System.out.println("app exited: " + e.status);
		} catch (RuntimeException e) {
			// Exit may arrive wrapped once or twice in a RuntimeException. Deeper wrapping, or any
			// other error, is thrown on to the test.
			if (e.getCause() instanceof Exit || e.getCause() != null && e.getCause().getCause() instanceof Exit) {
				exited = true;
				System.out.println("app exited");
			} else {
				throw e;
			}
		}
		printToast();
	}

	private void handOn() {
		// Each call takes one started intent off Robolectric's queue, so at most one activity is
		// handed on per step.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null || next.getComponent() == null) {
			return;
		}
		try {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> old = controller;
			run(() -> {
				// The old activity is torn down only if it is finishing; otherwise it stays alive
				// while controller moves to the new one.
				if (old.get().isFinishing()) {
					old.pause().stop().destroy();
				}
				// The intent is passed on, so its extras reach the new activity.
				controller = Robolectric.buildActivity(cls, next).setup();
			});
			System.out.println("activity: " + cls.getSimpleName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Prints each toast that the app has shown since the last one printed (all after a reset), once. */
	private void printToast() {
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// lastIndexOf gives -1 when lastToast is null or no longer listed, so printing then starts
		// from the first toast.
		for (int i = shown.lastIndexOf(lastToast) + 1; i < shown.size(); i++) {
			lastToast = shown.get(i);
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(lastToast), "text"));
		}
	}

	private MotionEvent event(int action, float x, float y) {
		View v = activity().getWindow().getDecorView();
		long now = SystemClock.uptimeMillis();
		// Scales game coordinates to the window's pixels: on a 1600x960 window, (400,240) becomes
		// (800,480).
		return MotionEvent.obtain(now, now, action, x * v.getWidth() / W, y * v.getHeight() / H, 0);
	}

	private void touch(int action, float x, float y) {
		MotionEvent e = event(action, x, y);
		run(() -> activity().getWindow().getDecorView().dispatchTouchEvent(e));
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitMs(FRAME_MS * 2);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(FRAME_MS * 2);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten evenly spaced moves follow the press: from (0,0) to (100,0) they land at x 10, 20
		// and so on up to 100.
		for (int i = 1; i <= 10; i++) {
			waitMs(FRAME_MS);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitMs(FRAME_MS * 2);
	}

	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	public void back() {
		// The dialog is looked up before run; the keys go to it when one is showing, and to the
		// activity otherwise.
		Dialog d = dialog();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		run(() -> {
			if (d != null) {
				d.dispatchKeyEvent(down);
				d.dispatchKeyEvent(up);
			} else {
				activity().dispatchKeyEvent(down);
				activity().dispatchKeyEvent(up);
			}
		});
		waitMs(FRAME_MS);
	}

	public void type(String text) {
		// Takes the first EditText found depth-first in the open dialog; with no dialog showing,
		// dialog() is null and this throws.
		EditText edit = find(dialog().getWindow().getDecorView(), EditText.class);
		run(() -> edit.setText(text));
	}

	public void press(boolean positive) {
		AlertDialog d = (AlertDialog) dialog();
		// Only an AlertDialog works here; any other dialog fails the cast.
		run(() -> d.getButton(positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick());
		waitMs(FRAME_MS);
	}

	/** Clicks the view with this id in the open dialog. */
	public void click(int id) {
		View v = dialog().getWindow().findViewById(id);
		run(() -> v.performClick());
		waitMs(FRAME_MS);
	}

	/** Clicks the view with this resource id name (btn_exit) in the open dialog. */
	public void click(String name) {
		int id = activity().getResources().getIdentifier(name, "id", activity().getPackageName());
		// getIdentifier returns 0 for an unknown name.
		if (id == 0) {
			throw new IllegalArgumentException("no id named " + name);
		}
		click(id);
	}

	static <V> V find(View v, Class<V> cls) {
		// The search is pre-order: v itself is checked before its children, and the first match
		// wins.
		if (cls.isInstance(v)) {
			return cls.cast(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				V found = find(g.getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The screen as it shows now: the game's window and the open dialog's window over it. */
	public Bitmap screen() {
		View v = activity().getWindow().getDecorView();
		// The bitmap is in window pixels, not in the 800x480 game coordinates.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.draw(c);
		Dialog d = dialog();
		if (d != null) {
			drawWindow(d.getWindow(), c, b.getWidth(), b.getHeight());
		}
		return b;
	}

	/** Draws a floating window where the phone shows it: by its gravity, centred by default. */
	private static void drawWindow(Window w, Canvas c, int width, int height) {
		View v = w.getDecorView();
		WindowManager.LayoutParams lp = w.getAttributes();
		if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
			// A dimAmount of 0.6 becomes alpha 153 over the game's window.
			c.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
		}
		Rect frame = new Rect();
		// Gravity.apply places a window of the decor view's size inside the screen, shifted by
		// lp.x and lp.y.
		Gravity.apply(lp.gravity != 0 ? lp.gravity : Gravity.CENTER, v.getWidth(), v.getHeight(),
				new Rect(0, 0, width, height), lp.x, lp.y, frame);
		c.save();
		c.translate(frame.left, frame.top);
		v.draw(c);
		c.restore();
	}

	public File shot(String name) throws Exception {
		// The path is relative to the working directory, and the target folder must already exist,
		// or FileOutputStream throws.
		File f = new File("target/" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + f);
		return f;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again, since catching the exception cleared it.
			Thread.currentThread().interrupt();
		}
	}
}
