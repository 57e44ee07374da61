/*
 * Shows the result panel after a level. The constructor compares three reached values with their
 * targets and gives one star for each value at or above its target. It also picks the buttons and
 * the header bitmap by type. paint moves status one step per frame from 0 to 5, adds the counters
 * and star animation from status 3 and the buttons at status 5. keyAction reacts only in status 5.
 * paintInfo updates the Shown counters and the frameIndex table on each call.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.ImagesButton;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.zalvetro.zwdzxgs.JDsyncc;

public class SuccessLayer {
    public int status;
    private Matrix mMatrix = new Matrix();
    private Bitmap bitmap;
    private int xOff,xSpeed;
    private float skew = 3.0f;
    private float skewSpeed = 0.01f;
    private float scaleSpeed = 0.05f;
    private int objNum, leftNum, menoyNum, star;
    private int objTarget, leftTarget, menoyTarget;
    private int objShown, leftShown, menoyShown;
    private JJButton layerButton = new JJButton(Pic.imageSrcs(46),
            Pic.imageSrcs(47));
    private JJButton nextButton;
    private JJButton regameButton;
    /**
     * One entry per star row: [0] is the current frame in GameData.scaleFrames and [1] is the
     * phase, where 0 waits, 1 animates and 2 shows the star still.
     */
    private int[][] frameIndex;
    private int scaleIndex;
    /**
     * Top y of the star in each of the three rows; the star is drawn at x 462.
     */
    private int[] layer;
    private ImagesButton[] images;
    private float scaley;

    public SuccessLayer(int objNum, int leftNum, int menoyNum, int objTarget, int leftTarget,
            int menoyTarget, int type) {
        layerButton.setPosition(213, 396);
        // Type 0 gets a regame and a next button, and types 1 and 2 get only a regame button at
        // the right. For any other type no button but layerButton is created.
        switch (type) {
            case 1:
            case 2:
                regameButton = new JJButton(Pic.imageSrcs(138),
                        Pic.imageSrcs(139));
                regameButton.setPosition(520, 396);
                break;
            case 0:
                regameButton = new JJButton(Pic.imageSrcs(138),
                        Pic.imageSrcs(139));
                regameButton.setPosition(367, 396);
                nextButton = new JJButton(Pic.imageSrcs(136),
                        Pic.imageSrcs(137));
                nextButton.setPosition(520, 396);
                break;
        }
        switch (type) {
            case 0:
            case 2:
                bitmap = Pic.imageSrcs(134);
                break;
            default:
                bitmap = Pic.imageSrcs(135);
                break;
        }
        xOff = 558;
        xSpeed = 2;
        images = new ImagesButton[3];
        images[0] = new ImagesButton(129, 43, 34);
        images[0].setPosition(298, 219, 0, 0);
        images[1] = new ImagesButton(128, 37, 39);
        images[1].setPosition(301, 268, 0, 0);
        images[2] = new ImagesButton(127, 38, 37);
        images[2].setPosition(301, 317, 0, 0);
        layer = new int[3];
        layer[0] = 216;
        layer[1] = 267;
        layer[2] = 316;
        frameIndex = new int[3][2];
        // Only the first row starts animating; paintInfo lets each row start the next one.
        frameIndex[0][1] = 1;
        MuAuPlayer.muaup.aupStart(MUAU.soundSuccess);
        MuAuPlayer.muaup.aupStart(MUAU.soundSucStar);
        scaley = 0.03f;
        this.objNum = objNum;
        this.leftNum = leftNum;
        this.menoyNum = menoyNum;
        // The targets are kept. The *Shown fields stay 0, so the shown numbers
        // count up from 0 in paintInfo.
        this.objTarget = objTarget;
        this.leftTarget = leftTarget;
        this.menoyTarget = menoyTarget;
        // Equal values count as reached, so star ends in the range 0 to 3.
        if (objNum >= objTarget)
            star++;
        if (menoyNum >= menoyTarget)
            star++;
        if (leftNum >= leftTarget)
            star++;
    }

    public int getStar() {
        return star;
    }

    public void keyAction(TouchEvent te) {
        switch (status) {
            case 5:
                // Only a keyAction result of 3 triggers a button's action; other results are
                // ignored.
                switch (layerButton.keyAction(te)) {
                    case 3:
                        MuAuPlayer.muaup.aupStart(MUAU.soundButton);
                        GameMainActivity.activity.changeView(0);
                        break;
                }
                switch (regameButton.keyAction(te)) {
                    case 3:
                        MuAuPlayer.muaup.aupStart(MUAU.soundButton);
                        GameMainActivity.activity.changeView(1);
                        break;
                }
                if (nextButton != null)
                    switch (nextButton.keyAction(te)) {
                        case 3:
                            MuAuPlayer.muaup.aupStart(MUAU.soundButton);
                            // Moves to the next level of the current map type and wraps to index 0
                            // of the next type past the end of the row. With rows of 8, type 0
                            // index 7 gives seleIndex 8, so the next level is type 1 index 0. Past
                            // the last type it stays on that type and takes the last index of row
                            // 0.
                            int seleIndex = GameData.mapSelectIndex + 1;
                            int map = GameData.mapTypeIndex;
                            int[][] layerInfo = DB.db.getLeadSave();
                            if (seleIndex >= layerInfo[GameData.mapTypeIndex].length) {
                                seleIndex = 0;
                                map++;
                                if (map >= layerInfo.length) {
                                    map = layerInfo.length - 1;
                                    seleIndex = layerInfo[0].length - 1;
                                }
                            }
                            GameData.mapSelectIndex = seleIndex;
                            GameData.mapTypeIndex = map;
                            // The flat level index counts 8 levels per map type, so type 1 index 0
                            // gives 8.
                            GameData.mapIndex = GameData.mapTypeIndex * 8 + GameData.mapSelectIndex;
                            GameMainActivity.activity.changeView(1);
                            break;
                    }
                break;
        }
    }

    public void paint(Canvas canvas, Paint paint) {
        switch (status) {
            case 0:
                // Status 0 lasts one frame. It draws only the backdrop, at xOff + 242 = 800, and
                // moves the matrix to (234, 45) once. postTranslate adds to the matrix, so running
                // it again would shift the panel further.
                canvas.drawBitmap(Pic.imageSrcs(131), xOff + 242, 3, paint);
                status = 1;
                mMatrix.postTranslate(234, 45);
                break;
            case 1:
                canvas.save();
                canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
                canvas.restore();
                canvas.drawBitmap(bitmap, mMatrix, paint);
                status = 2;
                break;
            case 2:
                canvas.save();
                canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
                canvas.restore();
                canvas.drawBitmap(bitmap, mMatrix, paint);
                status = 3;
                break;
            // Counters and stars appear from status 3 on, so their animation starts two frames
            // after the panel.
            case 3:
                canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
                canvas.drawBitmap(bitmap, mMatrix, paint);
                canvas.save();
                paintInfo(canvas, paint);
                canvas.restore();
                status = 4;
                break;
            case 4:
                canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
                canvas.drawBitmap(bitmap, mMatrix, paint);
                canvas.save();
                paintInfo(canvas, paint);
                canvas.restore();
                status = 5;
                break;
            case 5:
                // Status 5 repeats every frame. It keeps moving the counters and stars until they
                // finish and adds the buttons that keyAction reads.
                canvas.drawBitmap(Pic.imageSrcs(131), 242, 3, paint);
                canvas.drawBitmap(bitmap, mMatrix, paint);
                paintInfo(canvas, paint);
                canvas.save();
                canvas.drawBitmap(Pic.imageSrcs(140), 442, -2, paint);
                canvas.restore();
                layerButton.paint(canvas, paint);
                regameButton.paint(canvas, paint);
                if (!JDsyncc.tanchuend) {
                    if ((System.currentTimeMillis() - GameMainActivity.activity.beginTime) / 1000.0 >= 120) {
                        JDsyncc.tanchuend = false;
                    }
                    @SuppressWarnings("unused")
                    boolean adOpen = JDsyncc.miliAdopen[1];
                }
                if (nextButton != null) {
                    nextButton.paint(canvas, paint);
                }
                break;
        }
    }

    private void paintInfo(Canvas canvas, Paint paint) {
        canvas.drawBitmap(Pic.imageSrcs(130), 242, 121, paint);
        for (int i = 0; i < images.length; i++) {
            images[i].paintX(canvas, paint);
        }
        canvas.drawBitmap(Pic.imageSrcs(132), 395, 224, paint);
        canvas.drawBitmap(Pic.imageSrcs(132), 395, 275, paint);
        canvas.drawBitmap(Pic.imageSrcs(132), 395, 324, paint);
        // Each shown value moves a tenth of its remaining distance per frame, at least 1, and
        // never passes its target. From 0 toward 250 it shows 25, then 47 (step -225/10 = -22).
        // With 9 left it moves 1 per frame.
        int step = objShown - objNum;
        int indexTemp;
        if (step > 0) {
            step /= 10;
            if (step < 1)
                step = 1;
            objShown -= step;
        } else if (step < 0) {
            step /= 10;
            if (step > -1)
                step = -1;
            objShown -= step;
        }
        A.a.paintNum(canvas, paint, Pic.imageSrcs(133), objShown, 346, 226);
        step = leftShown - leftNum;
        if (step > 0) {
            step /= 10;
            if (step < 1)
                step = 1;
            leftShown -= step;
        } else if (step < 0) {
            step /= 10;
            if (step > -1)
                step = -1;
            leftShown -= step;
        }
        A.a.paintNum(canvas, paint, Pic.imageSrcs(133), leftShown, 346, 279);

        step = menoyShown - menoyNum;
        if (step > 0) {
            step /= 10;
            if (step < 1)
                step = 1;
            menoyShown -= step;
        } else if (step < 0) {
            step /= 10;
            if (step > -1)
                step = -1;
            menoyShown -= step;
        }
        A.a.paintNum(canvas, paint, Pic.imageSrcs(133), menoyShown, 346, 326);

        // Targets are drawn at x 415, to the right of the moving values on the same rows.
        A.a.paintNum(canvas, paint, Pic.imageSrcs(133), objTarget, 415, 226);
        A.a.paintNum(canvas, paint, Pic.imageSrcs(133), leftTarget, 415, 279);
        A.a.paintNum(canvas, paint, Pic.imageSrcs(133), menoyTarget, 415, 326);

        for (int i = 0; i < layer.length; i++) {
            switch (frameIndex[i][1]) {
                case 1:
                    // The frame index grows before it is used, so frame 0 is never drawn. Past the
                    // last frame it is clamped there and the row turns static.
                    frameIndex[i][0]++;
                    if (frameIndex[i][0] >= GameData.scaleFrames.length) {
                        frameIndex[i][1] = 2;
                        frameIndex[i][0] = GameData.scaleFrames.length - 1;
                    } else if (frameIndex[i][0] > 9) {
                        indexTemp = i + 1;
                        if (indexTemp < frameIndex.length) {
                            if (frameIndex[indexTemp][1] == 0) {
                                frameIndex[indexTemp][1] = 1;
                                MuAuPlayer.muaup.aupStart(MUAU.soundSucStar);
                            }
                        }
                    }
                    if (isStar(i)) {
                        canvas.save();
                        float py = layer[i] + 20;
                        // Scale and rotation pivot on the star's center, 20 px right of and below
                        // its top left at (462, layer[i]).
                        canvas.scale(GameData.scaleFrames[frameIndex[i][0]], GameData.scaleFrames[frameIndex[i][0]], 482, py);
                        canvas.rotate(GameData.angleFrames[frameIndex[i][0]], 482, py);
                        canvas.drawBitmap(Pic.imageSrcs(126), 462, layer[i], paint);
                        canvas.restore();
                    }
                    break;
                case 2:
                    if (isStar(i)) {
                        canvas.drawBitmap(Pic.imageSrcs(126), 462, layer[i], paint);
                    }
                    break;
            }
        }
    }

    /**
     * Maps row i to the same comparison as the counters: 0 is objNum, 1 is leftNum, 2 is menoyNum.
     * Any other i gives false.
     */
    private boolean isStar(int i) {
        boolean flash = false;
        switch (i) {
            case 0:
                flash = objNum >= objTarget;
                break;
            case 1:
                flash = leftNum >= leftTarget;
                break;
            case 2:
                flash = menoyNum >= menoyTarget;
                break;
        }
        return flash;
    }

}
