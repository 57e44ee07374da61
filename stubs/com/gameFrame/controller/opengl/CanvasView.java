// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// the game view. A frame loop on the main thread's Handler runs the current scene's logicRun(dt) and
// paint into GameDirector.systemBitmap, which onDraw stretches onto the view; touches go to keyAction;
// the current scene's onPause runs when the hosting Activity pauses (the loop stops until it resumes).
package com.gameFrame.controller.opengl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gameFrame.T;
import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;

public class CanvasView extends View implements Runnable, Application.ActivityLifecycleCallbacks {
	private static final long FRAME_MS = 33;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final Paint blit = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect dst = new Rect();
	private final Activity activity;
	private boolean running;
	private long last;

	public CanvasView(Context ctx) {
		super(ctx);
		GameDirector.systemBitmap = Bitmap.createBitmap(GameDirector._WIDTH, GameDirector._HIGHT, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(GameDirector.systemBitmap);
		setFocusable(true);
		activity = ctx instanceof Activity ? (Activity) ctx : null;
		if (activity != null) activity.getApplication().registerActivityLifecycleCallbacks(this);
		start();
	}

	private void start() {
		if (running) return;
		running = true;
		last = SystemClock.uptimeMillis();
		handler.post(this);
	}

	private void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	/** One frame. */
	@Override
	public void run() {
		GameDirector d = GameDirector.shareDirector();
		if (!running || !T.isAlive || !d.isAlive) {
			running = false;
			return;
		}
		long now = SystemClock.uptimeMillis();
		float dt = Math.min((now - last) / 1000f, 0.1f);
		last = now;
		IScene s = d.scene;
		if (s != null) {
			s.logicRun(dt);
			int n = canvas.save();
			paint.reset();
			paint.setFilterBitmap(true);
			s.paint(canvas, paint);
			canvas.restoreToCount(n);
			invalidate();
		}
		if (running) handler.postDelayed(this, FRAME_MS);
	}

	@Override
	protected void onDraw(Canvas c) {
		dst.set(0, 0, getWidth(), getHeight());
		c.drawBitmap(GameDirector.systemBitmap, null, dst, blit);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			touch(e, 0, e.getActionIndex());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touch(e, 1, e.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
			int type = e.getActionMasked() == MotionEvent.ACTION_MOVE ? 2 : 1;
			for (int i = 0; i < e.getPointerCount(); i++) touch(e, type, i);
			break;
		}
		return true;
	}

	private void touch(MotionEvent e, int type, int i) {
		GameDirector d = GameDirector.shareDirector();
		IScene s = d.scene;
		if (!d.isTouchPatcher || s == null) return;
		float sx = getWidth() > 0 ? GameDirector._WIDTH / (float) getWidth() : 1;
		float sy = getHeight() > 0 ? GameDirector._HIGHT / (float) getHeight() : 1;
		s.keyAction(new TouchEvent(type, e.getPointerId(i), e.getX(i) * sx, e.getY(i) * sy));
	}

	@Override
	public void onActivityPaused(Activity a) {
		if (a != activity) return;
		stop();
		IScene s = GameDirector.shareDirector().scene;
		if (s != null) s.onPause();
	}

	@Override
	public void onActivityResumed(Activity a) {
		if (a == activity) start();
	}

	@Override
	public void onActivityDestroyed(Activity a) {
		if (a != activity) return;
		stop();
		a.getApplication().unregisterActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity a, Bundle b) {
	}

	@Override
	public void onActivityStarted(Activity a) {
	}

	@Override
	public void onActivityStopped(Activity a) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity a, Bundle b) {
	}
}
