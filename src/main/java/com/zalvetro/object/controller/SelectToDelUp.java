/*
 * Shows the ring for an occupied map cell: a sell button plus either an upgrade button or a
 * placeholder in its place. Callers use setMap_xy, which stores the cell, amounts and upgrade
 * flag, and then updateAbs_xy with the screen centre, because placing the placeholder depends on
 * that flag. paint draws the visible pair, and keyAction reports 1 for sell, 0 for upgrade or -1
 * when neither is hit.
 */
package com.zalvetro.object.controller;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.ui.GameMapLayer;

/**
 * Ring for an existing cell. Button 0 carries upgrade and button 1 carries sell. Button 2 is drawn
 * in button 0's place when isCanUpdate is false.
 */
public class SelectToDelUp {
    private int cen_x, cen_y;
    /**
     * Map cell the ring belongs to, stored unchanged by setMap_xy.
     */
    public int map_x, map_y;
    /**
     * Amounts from setMap_xy; button prices are set from both, and paint compares upgrade with
     * menoy.
     */
    public int sell, upgrade;
    public int radius;
    private int degrees;

    private int scaleIndex;
    private final float[] scale = new float[]{0.32f, 0.36f, 0.42f, 0.5f, 0.6f, 0.72f, 0.86f, 1.02f, 1.2f, 1.1f};

    private int selectStatus;
    private IconButton[] itemButns;
    private boolean isCanUpdate;

    /**
     * Buttons 0 and 1 each get a normal and a pressed image, while button 2 is built from a single
     * image.
     */
    public SelectToDelUp() {
        itemButns = new IconButton[3];
        itemButns[0] = new IconButton(new JJButton(Pic.imageSrcs(58), Pic.imageSrcs(59)));
        itemButns[1] = new IconButton(new JJButton(Pic.imageSrcs(56), Pic.imageSrcs(57)));
        itemButns[2] = new IconButton(new JJButton(Pic.imageSrcs(150)));
        radiusTemp = 10;
    }

    /**
     * Positions are not recomputed here. Call updateAbs_xy afterwards, since it reads isCanUpdate
     * to place button 2. Button 0 holds -1 as its number when no upgrade is possible.
     */
    public void setMap_xy(int radius, int map_x, int map_y, int upgrade, int sell, boolean isCanUpdate) {
        this.upgrade = upgrade;
        this.sell = sell;
        this.radius = radius;
        this.map_x = map_x;
        this.map_y = map_y;
        this.isCanUpdate = isCanUpdate;
        // initSelect runs before the prices change, resetting status and radiusTemp for the new
        // cell.
        initSelect();
        if (isCanUpdate) {
            itemButns[0].setPrice(upgrade);
        } else {
            itemButns[0].setPrice(-1);
        }
        itemButns[1].setPrice(sell);
    }

    /**
     * Besides selectStatus, resets degrees to 0 and radiusTemp to 10, the value the constructor
     * also uses.
     */
    public void initSelect() {
        scaleIndex = 0;
        selectStatus = 0;
        degrees = 0;
        radiusTemp = 10;
    }

    /**
     * Uses the same edge thresholds and 78-pixel offsets as SelectToAdd, but away from the side
     * edges button 0 goes right and button 1 left; a centre of (400, 300) puts button 0 at (450,
     * 270) and button 1 at (294, 270).
     */
    public void updateAbs_xy(int cen_x, int cen_y) {
        this.cen_x = cen_x;
        this.cen_y = cen_y;
        if (cen_x < 150) {
            if (cen_y < 150) {
                //right top
                itemButns[0].setPosition(cen_x + 78 - 28, cen_y - 30);
                itemButns[1].setPosition(cen_x - 28, cen_y + 78 - 30);

            } else if (cen_y > 420) {
                //right down
                itemButns[0].setPosition(cen_x + 78 - 28, cen_y - 30);
                itemButns[1].setPosition(cen_x - 28, cen_y - 78 - 30);
            } else {
                itemButns[0].setPosition(cen_x - 28, cen_y - 78 - 30);
                itemButns[1].setPosition(cen_x - 28, cen_y + 78 - 30);
            }

        } else if (cen_x > 650) {
            if (cen_y < 150) {
                //left top
                itemButns[0].setPosition(cen_x - 78 - 28, cen_y - 30);
                itemButns[1].setPosition(cen_x - 28, cen_y + 78 - 30);

            } else if (cen_y > 420) {
                //left down
                itemButns[0].setPosition(cen_x - 78 - 28, cen_y - 30);
                itemButns[1].setPosition(cen_x - 28, cen_y - 78 - 30);
            } else {
                itemButns[0].setPosition(cen_x - 28, cen_y - 78 - 30);
                itemButns[1].setPosition(cen_x - 28, cen_y + 78 - 30);
            }
        } else {
            itemButns[0].setPosition(cen_x + 78 - 28, cen_y - 30);
            itemButns[1].setPosition(cen_x - 78 - 28, cen_y - 30);

        }
        // Button 2 copies button 0's position only when this method runs, so it lines up only if
        // isCanUpdate was set beforehand.
        if (!isCanUpdate) {
            itemButns[2].setPosition(itemButns[0].getPosition().x, itemButns[0].getPosition().y);
        }
    }

    /**
     * Button 0's enable state follows upgrade versus menoy even while button 2 is shown in its
     * place.
     */
    public void paint(Canvas g, Paint p) {
        if (upgrade <= GameMapLayer.mLayer.menoy) {
            itemButns[0].itemButn.setEnable(true);
        } else {
            itemButns[0].itemButn.setEnable(false);
        }
        // Both branches draw sell first and then the upgrade or placeholder button; branch 0 adds
        // nested save and restore calls, and other statuses draw nothing.
        switch (selectStatus) {
            case 0:
                g.save();
                g.save();
                itemButns[1].paint(g, p);
                g.restore();
                if (isCanUpdate) {
                    g.save();
                    itemButns[0].paint(g, p);
                    g.restore();
                } else {
                    g.save();
                    itemButns[2].paint(g, p);
                    g.restore();
                }
                g.restore();
                break;
            case 1:
                itemButns[1].paint(g, p);
                if (isCanUpdate) {
                    itemButns[0].paint(g, p);
                } else {
                    itemButns[2].paint(g, p);
                }
                break;
        }
    }

    /**
     * Public value reset to 10 by the constructor and initSelect.
     */
    public int radiusTemp;

    private void paintCircle(Canvas g, Paint p, int radiusTemp) {
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.STROKE);
        g.drawCircle(cen_x, cen_y, radiusTemp, p);
        p.setColor(Color.BLACK);
        p.setStyle(Paint.Style.FILL);
        p.setAlpha(150);
        g.drawCircle(cen_x, cen_y, radiusTemp, p);
        p.setAlpha(255);
    }

    //返回-1，继续其他按键事件下方法
    public int keyAction(TouchEvent te) {
        // Sell is tested first, so it wins if both buttons are hit. The upgrade button counts only
        // while isCanUpdate is true.
        if (itemButns[1].isClick(te)) {
            // Unlike SelectToAdd, neither result depends on menoy, so an unaffordable upgrade
            // still returns 0.
            return 1;
        } else if (isCanUpdate && itemButns[0].isClick(te)) {
            return 0;
        }
        return -1;
    }

}
