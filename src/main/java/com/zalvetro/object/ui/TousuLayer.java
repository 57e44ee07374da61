/*
 * Shows a dialog of one bitmap and two buttons. Status 4 is hidden, and show moves it to 0. paint
 * then steps through 0, 1 and 2 and keeps drawing at 2. unShow moves 2 to 3, and the next paint
 * returns to 4 without drawing.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.zwdzxgs.GameMainActivity;

public class TousuLayer {
    public int status = 4;
    private JJButton[] itemButtons = new JJButton[2];
    private Bitmap bitmap;

    public TousuLayer() {
        itemButtons[0] = new JJButton(Pic.imageSrcs(800), Pic.imageSrcs(800));
        itemButtons[0].setPosition(600, 80);
        itemButtons[1] = new JJButton(Pic.imageSrcs(227),
                Pic.imageSrcs(227));
        itemButtons[1].setPosition(455, 145);
        // The bitmap is chosen once, from GameMainActivity.akNum, so later changes to it do not
        // reach this layer.
        if (GameMainActivity.akNum != 0) {
            bitmap = Pic.imageSrcs(842);
        } else {
            bitmap = Pic.imageSrcs(225);
        }
    }

    public void show() {
        switch (status) {
            case 4:
                status = 0;
                break;
        }
    }

    public void unShow() {
        switch (status) {
            case 2:
                status = 3;
                break;
        }
    }

    public void paint(Canvas canvas, Paint paint) {
        switch (status) {
            case 0:
                canvas.save();
                paintShop(canvas, paint);
                canvas.restore();
                status = 1;
                break;
            case 1:
                canvas.save();
                paintShop(canvas, paint);
                canvas.restore();
                status = 2;
                break;
            case 2:
                paintShop(canvas, paint);
                break;
            case 3:
                status = 4;
                break;
        }
    }

    public void keyAction(TouchEvent te) {
        switch (status) {
            case 1:
            case 2:
                // Touches are handled in statuses 1 and 2. Every button sees each event, and a
                // result of 3 triggers its action.
                for (int i = 0; i < itemButtons.length; i++) {
                    switch (itemButtons[i].keyAction(te)) {
                        case 3:
                            switch (i) {
                                case 0:
                                    // The first button closes the dialog. unShow acts only in
                                    // status 2, so a press during status 1 has no effect.
                                    unShow();
                                    break;
                                case 1:
                                    // The second button posts message code 40, with this layer as
                                    // its object, to the activity's handler.
                                    GameMainActivity.mHandler.obtainMessage(40, this).sendToTarget();
                                    break;
                            }
                            break;
                    }
                }
                break;
        }
    }

    private void paintShop(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, 165, 90, paint);
        for (int i = 0; i < itemButtons.length; i++) {
            itemButtons[i].paint(canvas, paint);
        }
    }
}
