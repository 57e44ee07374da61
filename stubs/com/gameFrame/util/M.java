// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// random numbers and geometry. Angles are degrees, 0 = up, increasing clockwise (screen y points down).
package com.gameFrame.util;

import com.gameFrame.controller.JPoint;

import java.util.Random;

public class M {
	public static final M m = new M();
	private static final Random R = new Random();

	/** [0, n) */
	public static int getRandom(int n) {
		return n > 0 ? R.nextInt(n) : 0;
	}

	/** [a, b] inclusive */
	public static int getRandom(int a, int b) {
		return b >= a ? a + R.nextInt(b - a + 1) : b + R.nextInt(a - b + 1);
	}

	/** [0, f) */
	public static float getRandom(float f) {
		return R.nextFloat() * f;
	}

	/** Point inside the rectangle (left, top, width, height). */
	public boolean isInRect(float px, float py, float x, float y, float w, float h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** Line -y = k*x + b (y-up form) crosses the rectangle (x1, y1)-(x2, y2). */
	public boolean isLineInRect(float k, float b, float x1, float y1, float x2, float y2) {
		float ya = -(k * x1 + b), yb = -(k * x2 + b);
		return Math.max(ya, yb) >= Math.min(y1, y2) && Math.min(ya, yb) <= Math.max(y1, y2);
	}

	/** Distance from centre (cx, cy) to (px, py) is at most r. */
	public boolean touchePoint(float cx, float cy, float r, float px, float py) {
		float dx = px - cx, dy = py - cy;
		return dx * dx + dy * dy <= r * r;
	}

	/** Direction from (x1, y1) to (x2, y2) in [0, 360). */
	public float getAngleByTowPoint(float x1, float y1, float x2, float y2) {
		float a = (float) Math.toDegrees(Math.atan2(x2 - x1, -(y2 - y1)));
		return a < 0 ? a + 360 : a;
	}

	/** Displacement of length dist along angle. */
	public JPoint getMxyORangle(float angle, float dist) {
		double r = Math.toRadians(angle);
		return new JPoint((float) (dist * Math.sin(r)), (float) (-dist * Math.cos(r)));
	}
}
