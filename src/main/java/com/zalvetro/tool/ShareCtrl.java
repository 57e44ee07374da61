/*
 * playTransitionUI arms a countdown that paintTransitionUI spends one frame at a time, so the
 * fade's length follows the frame rate, not elapsed time. Both methods share step under the
 * object's lock.
 */
package com.zalvetro.tool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The screen transition: a black 800x480 cover that fades from opaque to clear, one step per
 * painted frame. Restarting while it runs simply starts it over.
 */
public class ShareCtrl {
	public static ShareCtrl sc = new ShareCtrl();

	/** Frames the fade lasts. */
	private static final int FRAMES = 8;
	/** Frames left; 0 = finished, nothing drawn. */
	private int step;

	public synchronized void playTransitionUI() {
		step = FRAMES;
	}

	/** Paint last in a scene; puts the Paint's colour, alpha and style back afterwards. */
	public void paintTransitionUI(Canvas c, Paint p) {
		int s;
		// The lock covers only the read and the decrement; the drawing happens outside it.
		synchronized (this) {
			s = step;
			if (s > 0) {
				step--;
			}
		}
		if (s <= 0) {
			return;
		}
		int color = p.getColor();
		Paint.Style style = p.getStyle();
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.BLACK);
		// This must come after setColor, which resets alpha to 255: step 8 gives 255, 4 gives 127
		// and 1 gives 31. Restoring the colour afterwards also restores the original alpha.
		p.setAlpha(255 * s / FRAMES);
		c.drawRect(0, 0, 800, 480, p);
		p.setStyle(style);
		p.setColor(color);
	}
}
