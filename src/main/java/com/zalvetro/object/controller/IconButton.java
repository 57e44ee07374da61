/*
 * Wraps a JJButton of the tower ring, draws an optional price label under it and hit-tests touches
 * against its bounds. Both paint and isClick rebuild the button's rectangle as the mirror of its
 * position about its centre.
 */
package com.zalvetro.object.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;

/**
 * An icon of the tower ring, top-left at its position. When price >= 0 the price is drawn centred
 * just below the icon: coin 55, then the digits of strip 61.
 */
class IconButton {
	public JJButton itemButn;
	/** Price; -1 = draw no number. */
	private int price = -1;

	public IconButton(JJButton itemButn) {
		this.itemButn = itemButn;
	}

	public IconButton(JJButton itemButn, int price) {
		this(itemButn);
		this.price = price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setPosition(float x, float y) {
		itemButn.setPosition(x, y);
	}

	public JPoint getPosition() {
		return itemButn.getPosition();
	}

	public void paint(Canvas g, Paint p) {
		itemButn.paint(g, p);
		if (price < 0) {
			return;
		}
		JPoint pos = itemButn.getPosition();
		JPoint cen = itemButn.getCenter();
		Bitmap coin = Pic.imageSrcs(55);
		Bitmap digits = Pic.imageSrcs(61);
		int cw = coin.getWidth();
		// Each digit is taken as a tenth of the strip's width; with a 100 px strip, price 150
		// needs 30 px.
		int numW = String.valueOf(price).length() * (digits.getWidth() / 10);
		// 2 * cen.y - pos.y is the bottom edge: pos.y 100 and cen.y 130 give 160, so the coin
		// starts at 162.
		float top = 2 * cen.y - pos.y + 2;
		// The coin, a 2 px gap and the digits are centred as one block: a 20 px coin with 30 px of
		// digits is 52 px wide, so left is cen.x - 26.
		float left = cen.x - (cw + 2 + numW) / 2f;
		g.drawBitmap(coin, left, top, p);
		A.a.paintNum(g, p, digits, price, (int) left + cw + 2, (int) (top + (coin.getHeight() - digits.getHeight()) / 2));
	}

	/** Plain hit test of the touch point against the icon rectangle (it only sees the release). */
	public boolean isClick(TouchEvent te) {
		JPoint pos = itemButn.getPosition();
		JPoint cen = itemButn.getCenter();
		float x = te.point.x, y = te.point.y;
		return x >= pos.x && y >= pos.y && x < 2 * cen.x - pos.x && y < 2 * cen.y - pos.y;
	}
}
