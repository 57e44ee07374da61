/*
 * Pairs a shop check button with the stock count it shows. Touches go straight to the button, and
 * setNum changes only what the next paint draws.
 */
package com.zalvetro.object.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJCheckButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;

/**
 * A shop item: its check button with the stock count drawn from digit strip 125, right-aligned
 * 12 px inside the button's right edge and 10 px below its top.
 */
public class ItemButton {
	private JJCheckButton button;
	private int num;

	public ItemButton(JJCheckButton button, int num) {
		this.button = button;
		this.num = num;
	}

	public void setPosition(int x, int y) {
		button.setPosition(x, y);
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setSelected(boolean selected) {
		button.setSelected(selected);
	}

	/** 3 = tapped; the check button then selects itself. */
	public int keyAction(TouchEvent te) {
		return button.keyAction(te);
	}

	public void paint(Canvas g, Paint p) {
		button.paint(g, p);
		Bitmap digits = Pic.imageSrcs(125);
		JPoint pos = button.getPosition();
		// The right edge is mirrored from the centre: position x 50 with centre 90 gives 130. With
		// a 200 px strip each digit is 20 px, so 12 is drawn from x 130 - 12 - 40 = 78.
		float right = 2 * button.getCenter().x - pos.x;
		int numW = String.valueOf(num).length() * (digits.getWidth() / 10);
		A.a.paintNum(g, p, digits, num, (int) right - 12 - numW, (int) pos.y + 10);
	}
}
