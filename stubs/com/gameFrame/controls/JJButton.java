// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// bitmap button at a top-left position; the 2nd bitmap shows while pressed; keyAction returns 3 on a click.
package com.gameFrame.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.util.M;

public class JJButton {
	protected Bitmap image, pressedImage;
	protected float x, y;
	protected int w, h;
	/** Disabled buttons are drawn dimmed but still report clicks. */
	public boolean isEnable = true;
	/** Captured pointer id, -1 = none. */
	protected int teIndex = -1;
	/** Captured and currently inside. */
	protected boolean pressed;

	public JJButton(Bitmap image) {
		this(image, image);
	}

	public JJButton(Bitmap image, Bitmap pressedImage) {
		this.image = image;
		this.pressedImage = pressedImage != null ? pressedImage : image;
		if (image != null) {
			w = image.getWidth();
			h = image.getHeight();
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public JPoint getPosition() {
		return new JPoint(x, y);
	}

	public JPoint getCenter() {
		return new JPoint(x + w / 2f, y + h / 2f);
	}

	public void setEnable(boolean e) {
		isEnable = e;
	}

	protected Bitmap image() {
		return pressed ? pressedImage : image;
	}

	public void paint(Canvas g, Paint p) {
		Bitmap img = image();
		if (img == null) return;
		int alpha = p.getAlpha();
		if (!isEnable) p.setAlpha(alpha / 2);
		g.drawBitmap(img, x, y, p);
		p.setAlpha(alpha);
	}

	protected boolean inside(TouchEvent te) {
		return M.m.isInRect(te.point.x, te.point.y, x, y, w, h);
	}

	/** 1 = press began here, 2 = captured move, 3 = click (released inside), 0 = otherwise. */
	public int keyAction(TouchEvent te) {
		int t = te.getEventTye();
		if (t == 0 && te.touchIndex == teIndex) teIndex = -1; // its up was lost: a new press
		if (teIndex < 0) {
			if (t == 0 && inside(te)) {
				teIndex = te.touchIndex;
				pressed = true;
				return 1;
			}
			return 0;
		}
		if (te.touchIndex != teIndex) return 0;
		pressed = inside(te);
		if (t == 2) return 2;
		if (t == 1) {
			teIndex = -1;
			boolean in = pressed;
			pressed = false;
			return in ? 3 : 0;
		}
		return 0;
	}
}
