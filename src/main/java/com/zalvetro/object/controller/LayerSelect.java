/*
 * Draws one level cell and routes its touches to whichever of its two buttons matches the lock
 * state. Until setStars is called with 0 or more, stars stays -1 and the cell shows and behaves as
 * locked.
 */
package com.zalvetro.object.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;

/**
 * One level button of the 2x4 grid, top-left at (x, y). Open: face 36 (184 pressed) with the level
 * number from digit strip 183 and three stars (38 earned, 43 not). Locked: face 37 (185 pressed) only.
 */
public class LayerSelect {
	private final int number;
	private final int x, y;
	private JJButton openButton;
	private JJButton lockButton;
	/** -1 = locked, 0..3 = open with that many stars. */
	private int stars = -1;
	/** True when the level is open; the caller starts a game only then. */
	public boolean isEnable;

	public LayerSelect(int number, int x, int y) {
		this.number = number;
		this.x = x;
		this.y = y;
		openButton = new JJButton(Pic.imageSrcs(36), Pic.imageSrcs(184));
		openButton.setPosition(x, y);
		lockButton = new JJButton(Pic.imageSrcs(37), Pic.imageSrcs(185));
		lockButton.setPosition(x, y);
	}

	public void setStars(int stars) {
		this.stars = stars;
		isEnable = stars >= 0;
	}

	/** 3 = a tap completed on the button, open or locked. */
	public int keyAction(TouchEvent te) {
		// Only one of the two buttons sees the touch, so the pressed state of the other never
		// changes.
		return isEnable ? openButton.keyAction(te) : lockButton.keyAction(te);
	}

	public void paint(Canvas g, Paint p) {
		if (!isEnable) {
			lockButton.paint(g, p);
			return;
		}
		openButton.paint(g, p);
		Bitmap face = Pic.imageSrcs(36);
		int w = face.getWidth();
		Bitmap digits = Pic.imageSrcs(183);
		int numW = String.valueOf(number).length() * (digits.getWidth() / 10);
		A.a.paintNum(g, p, digits, number, x + (w - numW) / 2, y + 18);
		Bitmap star = Pic.imageSrcs(38);
		int sw = star.getWidth();
		// The star row is three stars plus two 4 px gaps, so 30 px stars make a 98 px row, centred
		// on the face width like the number.
		int sx = x + (w - (3 * sw + 8)) / 2;
		for (int i = 0; i < 3; i++) {
			// With stars 2, two earned stars are drawn and then one empty one; any value above 3
			// draws all three as earned.
			g.drawBitmap(i < stars ? star : Pic.imageSrcs(43), sx + i * (sw + 4), y + 68, p);
		}
	}
}
