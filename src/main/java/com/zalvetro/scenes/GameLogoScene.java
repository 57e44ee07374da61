/*
 * Counts frame time and switches to scene 0 exactly once, after both the minimum logo time and the
 * wait after the loading scene's readiness have passed. paint draws the text on white and then
 * puts the shared Paint back.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.zalvetro.zwdzxgs.GameMainActivity;

/**
 * The first scene: a plain logo drawn with the Canvas, then the main menu. It needs no images. The
 * hand-over waits until the LoadingScene built on another thread exists, because changeView uses it.
 */
public class GameLogoScene extends IScene {
	/** Seconds the logo stays at least. */
	private static final float LOGO_TIME = 1.8f;
	/** Extra wait once LoadingScene's constructor has run, so its reference is stored too. */
	private static final float READY_WAIT = 0.2f;

	private float time;
	private float readyTime = -1;
	private boolean handedOver;

	/**
	 * LoadingScene.showIndex reads 0 until LoadingScene's constructor sets it to NONE, and
	 * changeView only moves it off NONE after this hand-over.
	 */
	@Override
	public void logicRun(float dt) {
		super.logicRun(dt);
		if (handedOver) {
			return;
		}
		time += dt;
		// Only the first frame that sees NONE is recorded, so READY_WAIT counts from that frame.
		if (readyTime < 0 && LoadingScene.showIndex == LoadingScene.NONE) {
			readyTime = time;
		}
		// If NONE is seen at 0.5 s, the hand-over happens at 1.8 s; if it is seen at 1.7 s, the
		// hand-over waits until 1.9 s.
		if (readyTime >= 0 && time >= LOGO_TIME && time - readyTime >= READY_WAIT) {
			// This is set before changeView, so later frames return early and the scene never
			// switches twice.
			handedOver = true;
			GameMainActivity.activity.changeView(0);
		}
	}

	@Override
	public void paint(Canvas c, Paint p) {
		c.drawColor(Color.WHITE);
		// Colour, size and alignment are saved here and restored below, so the shared Paint is
		// unchanged for later painting.
		int color = p.getColor();
		float size = p.getTextSize();
		Paint.Align align = p.getTextAlign();
		p.setColor(Color.rgb(40, 90, 160));
		p.setTextSize(96);
		p.setTextAlign(Paint.Align.CENTER);
		c.drawText("LOGO", 400, 275, p);
		p.setColor(color);
		p.setTextSize(size);
		p.setTextAlign(align);
	}
}
