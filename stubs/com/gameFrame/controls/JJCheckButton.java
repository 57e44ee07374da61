// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// a JJButton with a selected state. Bitmap order as JJButton's: the FIRST bitmap is the normal look, the
// SECOND shows when selected (or pressed): ShopLayer passes (111,110), 110 = selected. A click selects.
package com.gameFrame.controls;

import android.graphics.Bitmap;

import com.gameFrame.controller.TouchEvent;

public class JJCheckButton extends JJButton {
	protected boolean selected;

	public JJCheckButton(Bitmap normalImg, Bitmap selectedImg) {
		super(normalImg, selectedImg);
	}

	public void setSelected(boolean s) {
		selected = s;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	protected Bitmap image() {
		return selected || pressed ? pressedImage : image;
	}

	@Override
	public int keyAction(TouchEvent te) {
		int r = super.keyAction(te);
		if (r == 3) selected = true;
		return r;
	}
}
