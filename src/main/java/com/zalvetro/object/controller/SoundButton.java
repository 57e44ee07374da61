/*
 * Toggles game sound with one on-screen button, drawing the on or off image according to
 * PS.IS_SoundAU. Both buttons share one position. keyAction passes the touch only to the button
 * currently shown, then flips the flag and pauses or resumes MuAuPlayer sounds.
 */
package com.zalvetro.object.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.PS;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

public class SoundButton {
    private JJButton onButton;
    private JJButton unButton;

    public SoundButton() {
        // The on button is given image 220 as both its normal and its pressed image.
        onButton = new JJButton(Pic.imageSrcs(220),
                Pic.imageSrcs(220));
        unButton = new JJButton(Pic.imageSrcs(219));
    }

    /**
     * Both buttons move together, so the toggle stays in place when the flag flips.
     */
    public void setPosition(float top_x, float top_y) {
        onButton.setPosition(top_x, top_y);
        unButton.setPosition(top_x, top_y);
    }

    public void paint(Canvas g, Paint p) {
        if (PS.IS_SoundAU) {
            onButton.paint(g, p);
        } else {
            unButton.paint(g, p);
        }
    }

    /**
     * Only a result of 3 from the visible button flips the flag. Turning the flag off pauses all
     * sounds; turning it on resumes them and then starts MUAU.soundButton.
     */
    public void keyAction(TouchEvent te) {
        if (PS.IS_SoundAU) {
            switch (onButton.keyAction(te)) {
                case 3:
                    PS.IS_SoundAU = false;
                    MuAuPlayer.muaup.aupPauseAll();
                    break;
            }
        } else {
            switch (unButton.keyAction(te)) {
                case 3:
                    PS.IS_SoundAU = true;
                    MuAuPlayer.muaup.aupResumeAll();
                    MuAuPlayer.muaup.aupStart(MUAU.soundButton);
                    break;
            }
        }
    }

    public JPoint getPosition() {
        return PS.IS_SoundMU ? onButton.getPosition() : unButton.getPosition();
    }

    public JPoint getCenter() {
        return PS.IS_SoundMU ? onButton.getCenter() : unButton.getCenter();
    }

}
