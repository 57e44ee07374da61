/*
 * Plays a three-step intro animation for a revive offer, then waits for a confirm or cancel tap.
 * paint() advances status from 0 to 3 and reuses x and speed in each step as a countdown that
 * speeds up. keyAction() reports taps only in states 2 and 3, after the buttons appear. Confirming
 * resets buyResult and posts message 11 to GameMainActivity.mHandler with this object; buyMenoy()
 * later sets buyResult to 1.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

public class ReliveEff {

	private int status;
	private Bitmap bitmap = Pic.imageSrcs(194);

	private Bitmap luckBitmap = Pic.imageSrcs(196);
	private Bitmap reliveBitmap;
	private int x;
	private int speed;
	private JJButton sureButn;
	private JJButton cancelButton;

	public int buyResult;

	public ReliveEff() {
		// A non-zero GameMainActivity.akNum selects different revive and confirm images and, in
		// state 3, an extra label.
		if (GameMainActivity.akNum != 0) {
			reliveBitmap = Pic.imageSrcs(197);
		} else {
			reliveBitmap = Pic.imageSrcs(195);
		}

		x = 751;
		speed = 5;

		if (GameMainActivity.akNum != 0) {
			sureButn = new JJButton(Pic.imageSrcs(802), Pic.imageSrcs(802));
			sureButn.setPosition(540, 287);
		} else {
			sureButn = new JJButton(Pic.imageSrcs(124), Pic.imageSrcs(123));
			sureButn.setPosition(540, 287);
		}

		cancelButton = new JJButton(Pic.imageSrcs(120), Pic.imageSrcs(119));
		cancelButton.setPosition(399, 287);

		//声音
		MuAuPlayer.muaup.aupStart(MUAU.soundUpgrade);
	}

	/**
	 * Returns 3 for confirm, 2 for cancel and 0 otherwise. Confirm is checked first, so one event
	 * never reports both.
	 */
	public int keyAction(TouchEvent te) {
		switch (status) {
		case 2:
		case 3:
			switch (sureButn.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				buyResult = 0;
				GameMainActivity.mHandler.obtainMessage(11, this).sendToTarget();
				return 3;
			}
			switch (cancelButton.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				return 2;
			}
			break;
		}

		return 0;
	}

	public void buyMenoy() {
		buyResult = 1;
	}

	public void paint(Canvas g, Paint p) {
		switch (status) {
		case 0:
			// x starts at 751 and speed grows by 5 each frame, so the slide ends after 17 frames
			// (5+10+...+85 = 765, which reaches 751).
			g.drawBitmap(bitmap, 49 + x, 92, p);
			x -= speed;

			if (x <= 0) {
				status = 1;
				speed = 5;
				x = 250;
			} else {
				speed += 5;
			}
			break;
		case 1:
			g.drawBitmap(bitmap, 49, 92, p);

			g.save();
			// The clip width is 250 - x, so the text is revealed from zero to its full 250 pixels
			// over 10 frames.
			g.clipRect(399, 119, 649 - x, 203);
			g.drawBitmap(luckBitmap, 399, 119, p);
			g.restore();

			x -= speed;

			if (x <= 0) {
				status = 2;
				x = 268;
				speed = 5;
			} else {
				speed += 5;
			}
			break;
		case 2:
			g.drawBitmap(bitmap, 49, 92, p);
			g.drawBitmap(luckBitmap, 399, 119, p);

			g.save();
			g.clipRect(390, 214, 658 - x, 270);
			g.drawBitmap(reliveBitmap, 390, 214, p);
			g.restore();

			x -= speed;

			if (x <= 0) {
				status = 3;
			} else {
				speed += 5;
			}
			sureButn.paint(g, p);
			cancelButton.paint(g, p);
			break;
		case 3:
			g.drawBitmap(bitmap, 49, 92, p);
			g.drawBitmap(luckBitmap, 399, 119, p);
			g.drawBitmap(reliveBitmap, 390, 214, p);
			if (GameMainActivity.akNum != 0) {
				g.drawBitmap(Pic.imageSrcs(198), 630, 440, p);
			}

			sureButn.paint(g, p);
			cancelButton.paint(g, p);
			break;
		}
	}
}
