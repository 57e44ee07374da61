/*
 * Shows one of two buttons according to the current music flag. On a completed tap it flips the
 * flag and stops or restarts the music through MuAuPlayer.muaup. The flag is read afresh on every
 * paint and touch, so a change made elsewhere shows at once.
 */
package com.zalvetro.object.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.PS;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

/**
 * The music twin of SoundButton, driven by PS.IS_SoundMU: onButton (222) is shown while the flag is
 * true, and unButton (221) while it is false.
 */
public class MusicButton {
	private JJButton onButton;
	private JJButton unButton;

	public MusicButton() {
		// The on button uses image 222 for both states, so pressing it does not change its look.
		onButton = new JJButton(Pic.imageSrcs(222), Pic.imageSrcs(222));
		unButton = new JJButton(Pic.imageSrcs(221));
	}

	public void setPosition(float top_x, float top_y) {
		onButton.setPosition(top_x, top_y);
		unButton.setPosition(top_x, top_y);
	}

	public void paint(Canvas g, Paint p) {
		if (PS.IS_SoundMU) {
			onButton.paint(g, p);
		} else {
			unButton.paint(g, p);
		}
	}

	/**
	 * A tap on the visible button flips the flag. Off drops the player; on builds a fresh one, since
	 * a stopped MediaPlayer cannot be started again.
	 */
	public void keyAction(TouchEvent te) {
		if (PS.IS_SoundMU) {
			if (onButton.keyAction(te) == 3) {
				PS.IS_SoundMU = false;
				MuAuPlayer.muaup.disMusicData();
			}
		} else if (unButton.keyAction(te) == 3) {
			PS.IS_SoundMU = true;
			MuAuPlayer.muaup.disMusicData();
			MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.curMusic);
			// The button sound plays only when music is switched on; switching it off makes no
			// sound here.
			MuAuPlayer.muaup.aupStart(MUAU.soundButton);
		}
	}
}
