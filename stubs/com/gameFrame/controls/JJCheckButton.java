// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// a JJButton with a selected state. Bitmap order: the FIRST bitmap is drawn when selected (or pressed),
// the SECOND when not selected (ShopLayer passes (111,110): 111 = selected, 110 = normal). A click selects.
package com.gameFrame.controls;

import android.graphics.Bitmap;

import com.gameFrame.controller.TouchEvent;

public class JJCheckButton extends JJButton {
	protected boolean selected;

	public JJCheckButton(Bitmap selectedImg, Bitmap normalImg) {
		super(selectedImg, normalImg);
	}

	public void setSelected(boolean s) {
		selected = s;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	protected Bitmap image() {
		return selected || pressed ? a : b;
	}

	@Override
	public int keyAction(TouchEvent te) {
		int r = super.keyAction(te);
		if (r == 3) selected = true;
		return r;
	}
}
