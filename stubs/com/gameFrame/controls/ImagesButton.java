// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// button drawing cell (0,0,w,h) of image id at its top-left position; keyAction as JJButton.
package com.gameFrame.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.gameFrame.pic.Pic;

public class ImagesButton extends JJButton {
	private final Rect src = new Rect();
	private final RectF dst = new RectF();

	public ImagesButton(int picId, int w, int h) {
		super(Pic.imageSrcs(picId));
		this.w = w;
		this.h = h;
	}

	/** (x, y) = top-left; a and b are always 0. */
	public void setPosition(int x, int y, int a, int b) {
		setPosition(x, y);
	}

	public void paintX(Canvas g, Paint p) {
		if (image == null) return;
		src.set(0, 0, w, h);
		dst.set(x, y, x + w, y + h);
		g.drawBitmap(image, src, dst, p);
	}
}
