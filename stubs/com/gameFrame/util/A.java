// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// drawing numbers from a digit strip (10 equal cells "0123456789").
package com.gameFrame.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class A {
	public static final A a = new A();
	private final Rect src = new Rect();
	private final RectF dst = new RectF();

	/** Digits of number side by side, the first one's top-left at (x, y), with the Paint's alpha. */
	public synchronized void paintNum(Canvas g, Paint p, Bitmap digits, int number, float x, float y) {
		if (digits == null) return;
		int cw = digits.getWidth() / 10, h = digits.getHeight();
		String s = Integer.toString(Math.abs(number));
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			src.set(d * cw, 0, d * cw + cw, h);
			dst.set(x + i * cw, y, x + i * cw + cw, y + h);
			g.drawBitmap(digits, src, dst, p);
		}
	}
}
