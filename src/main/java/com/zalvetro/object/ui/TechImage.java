/*
 * Shows a series of tutorial images with a button and an animated pointing hand. Each setXY call
 * stores positions and calls next, which loads the next entry of techImage and restarts the intro.
 * paintTech runs each frame through status 0 (intro, staged by amStatus), 1 (waiting), 2 (fade-out
 * after endTech) and 3 (nothing drawn), and calls paintHand for the hand. keyAction only passes
 * touches to knowButton, and the caller acts on its result.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

public class TechImage {
    private final int[] techImage = { 82, 83, 84, 85, 86, 87,
            87, 189, 192, 192, 193, 193, };
    public int status;
    public int index = -1;
    private Bitmap bitmap;
    private int px, py;
    // screen position
    private int tx, ty, hx, hy;
    // hand pointer
    private int cx, cy, hcx, hcy, talpha, hAlpha, hstatus;
    private float tscale;
    // intro animation stage
    private int amStatus;
    private int alphaIndex;
    private int scaleIndex;
    private int jitterIndex;
    private long jitterTime;
    private int[] jitterX = { 9, 8, 6, 3, 1 };
    private int[] jitterY = { 9, 8, 6, 3, 1 };
    private float scalex, scaley, scaleSpeed;
    private JJButton knowButton = new JJButton(Pic.imageSrcs(90), Pic.imageSrcs(91));

    public TechImage() {
        knowButton.setPosition(522, 413);
        tscale = 1.0f;
    }

    private void paintHand(Canvas canvas, Paint paint) {
        switch (hstatus) {
            case 0:
                // Stage 0 shakes the hand through the five offsets, one step per 50 ms, from 9 px
                // down to 1 px. After the last offset it starts stage 1 with the ripple at scale
                // 1.1 and the hand at alpha 200.
                canvas.drawBitmap(Pic.imageSrcs(88), hcx + jitterX[jitterIndex], hcy + jitterY[jitterIndex], paint);
                if (System.currentTimeMillis() - jitterTime > 50) {
                    jitterIndex++;
                    if (jitterIndex >= jitterX.length) {
                        jitterIndex = 0;
                        hstatus = 1;

                        tscale = 1.1f;
                        // At scale 1.1 this gives 255 - 280.5, clamped to 0, so the ripple starts
                        // invisible.
                        talpha = (int) (255 - 255 * tscale);
                        if (talpha < 0)
                            talpha = 0;
                        else if (talpha > 255)
                            talpha = 255;

                        hAlpha = 200;
                    }
                    jitterTime = System.currentTimeMillis();
                }
                break;
            case 1:
                canvas.save();
                canvas.scale(tscale, tscale, hcx, hcy);
                // paint is shared with the caller, so each alpha change is set back to 255 right
                // after its draw.
                paint.setAlpha(talpha);
                canvas.drawBitmap(Pic.imageSrcs(89), hx, hy, paint);
                paint.setAlpha(255);
                canvas.restore();
                // The ripple shrinks 0.05 per frame and grows more opaque: at scale 0.6 alpha is
                // 255 - 153 = 102. At 0.2 or below it restarts at 1.1.
                tscale -= 0.05f;
                if (tscale <= 0.2f) {
                    tscale = 1.1f;
                }

                talpha = (int) (255 - 255 * tscale);
                if (talpha < 0)
                    talpha = 0;
                else if (talpha > 255)
                    talpha = 255;

                paint.setAlpha(hAlpha);
                canvas.drawBitmap(Pic.imageSrcs(88), hcx + jitterX[jitterIndex], hcy + jitterY[jitterIndex], paint);
                paint.setAlpha(255);

                // The hand fades 20 per frame and reaches 0 after ten frames. Stage 2 then leaves
                // only the ripple, which shrinks faster and brings back the shaking hand when it
                // ends.
                hAlpha -= 20;
                if (hAlpha < 20)
                    hstatus = 2;
                break;
            case 2:
                canvas.save();
                canvas.scale(tscale, tscale, hcx, hcy);
                paint.setAlpha(talpha);
                canvas.drawBitmap(Pic.imageSrcs(89), hx, hy, paint);
                paint.setAlpha(255);
                canvas.restore();
                tscale -= 0.06f;
                if (tscale <= 0.2f) {
                    tscale = 1.1f;
                    hstatus = 0;
                }

                talpha = (int) (255 - 255 * tscale);
                if (talpha < 0)
                    talpha = 0;
                else if (talpha > 255)
                    talpha = 255;
                break;
        }
    }

    public void paintTech(Canvas canvas, Paint paint) {
        switch (status) {
            case 0:
                switch (amStatus) {
                    case 0:
                        px = tx;
                        py = ty;
                        scaley = 0.1f;
                        scalex = 0.1f;
                        scaleSpeed = 0.5f;
                        amStatus = 1;

                        canvas.save();
                        canvas.drawBitmap(bitmap, tx, ty, paint);
                        canvas.restore();
                        break;
                    case 1:
                        // scaley goes 0.1, 0.6, 1.1, so this stage ends on its second frame and
                        // plays the screen sound.
                        scalex = scaley += scaleSpeed;
                        if (scalex >= 1) {
                            setAstatus2();
                            MuAuPlayer.muaup.aupStart(MUAU.soundShowScreen);
                        }
                        canvas.save();
                        canvas.drawBitmap(bitmap, tx, ty, paint);
                        canvas.restore();
                        break;
                    case 2:
                        paintHand(canvas, paint);
                        // This stage lasts GameData.scaleAnim.length frames, then status 1 waits
                        // for endTech.
                        scaleIndex++;
                        if (scaleIndex >= GameData.scaleAnim.length) {
                            scaleIndex = 0;
                            amStatus = 3;
                            status = 1;
                        }
                        canvas.save();
                        canvas.drawBitmap(bitmap, tx, ty, paint);
                        knowButton.paint(canvas, paint);
                        paint.setAlpha(255);
                        canvas.restore();
                        alphaIndex++;
                        if (alphaIndex >= GameData.alpha.length) {

                        }
                        break;
                }
                break;
            case 1:
                paintHand(canvas, paint);
                canvas.drawBitmap(bitmap, tx, ty, paint);
                knowButton.paint(canvas, paint);
                break;
            case 2:
                paintHand(canvas, paint);
                canvas.drawBitmap(bitmap, tx, ty, paint);
                knowButton.paint(canvas, paint);
                paint.setAlpha(255);
                // The fade-out lasts as many frames as alphaIndex counted up in the intro, plus
                // one. Then status 3 stops all drawing.
                alphaIndex--;
                if (alphaIndex < 0) {
                    alphaIndex = 0;
                    status = 3;
                }
                break;
        }
    }

    /**
     * Places the button and (cx, cy) relative to px, py, so those must be set first.
     */
    private void setAstatus2() {
        scaleIndex = 0;
        amStatus = 2;
        knowButton.setPosition(px + 118, py + 323);
        alphaIndex = 0;
        cx = px + 199;
        cy = py + 195;
    }

    private void next() {
        status = 0;
        index++;
        amStatus = 0;
        bitmap = Pic.imageSrcs(techImage[index]);
        // The second image skips the grow stages and goes straight to the button stage at the new
        // px, py.
        switch (index) {
            case 1:
                setAstatus2();
                break;
        }
    }

    public void endTech() {
        // Only the waiting status 1 can start the fade-out; in any other status this does nothing.
        switch (status) {
            case 1:
                status = 2;
                break;
        }
    }

    public void setPointXY(int x, int y) {
        hx = x;
        hy = y;
        hcx = hx + 88 - 12;
        hcy = hy + 88 - 12;
    }

    public void setXY(int x, int y, int x1, int y1, int x2, int y2) {
        px = x;
        py = y;
        tx = x1;
        ty = y1;
        hx = x2;
        hy = y2;
        hcx = hx + 88 - 12;
        hcy = hy + 88 - 12;
        // Positions are stored before next, so setAstatus2 uses them; each call advances one
        // image.
        next();
    }

    public int keyAction(TouchEvent te) {
        return knowButton.keyAction(te);
    }
}
