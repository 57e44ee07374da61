/*
 * Shows the build choices for one empty map cell: a centre marker plus one IconButton per entry of
 * items, placed around the cell's screen point. setMap_xy turns map coordinates into screen
 * coordinates using the GameMapLayer camera, resets the status and lays out the buttons through
 * updateAbs_xy and updateAbs. paint refreshes each button's enabled state from its price against
 * GameMapLayer.mLayer.menoy every frame. keyAction maps a touch to the chosen item value, to -2
 * for a hit on an unaffordable button, or to -1.
 */
package com.zalvetro.object.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.ui.GameMapLayer;

/**
 * A ring of purchase buttons drawn around a selected map cell. Each entry of items picks the
 * button's two images and its cost, taken from buildCost.
 */
public class SelectToAdd {
    /**
     * Screen point the ring is centred on, as last passed to updateAbs_xy.
     */
    private int cen_x, cen_y;
    /**
     * Top-left at which cenBitmap is drawn so that its middle sits on cen_x, cen_y.
     */
    private int abs_x, abs_y;
    /**
     * Map coordinates of the selected cell, stored unchanged from setMap_xy.
     */
    public int map_x, map_y;

    private int scaleIndex;
    private final float[] scale = new float[]{0.32f, 0.36f, 0.42f, 0.5f, 0.6f, 0.72f, 0.86f, 1.02f, 1.2f, 1.1f};
    private final float[] scale1 = new float[]{0.95f, 0.92f, 0.9f, 0.92f, 0.95f, 1.0f};
    /**
     * Both image tables are indexed by item value, not by button position, so every entry of items
     * must be between 0 and 6.
     */
    private final int[] itemImage = new int[]{65, 66, 67, 68, 69, 70, 71};
    private final int[] itemImagePressed = new int[]{167, 168, 169, 170, 171, 172, 173};
    private Bitmap cenBitmap;

    /**
     * Chooses the paint branch; initSelect resets it to 0.
     */
    private int selectStatus;
    /**
     * Item values in button order; keyAction returns the entry whose button was hit.
     */
    private int[] items;
    private IconButton[] itemButns;

    /**
     * Builds one button per item, taking the normal and pressed images from itemImage and
     * itemImagePressed and the price from MapData's buildCost at the same item value, so items {1,
     * 4} give button 0 images 66 and 168 and button 1 images 69 and 171. The given array is stored
     * as is, and an empty array gives a ring with only the centre marker.
     */
    public SelectToAdd(int[] item) {
        this.items = item;
        int count = items.length;
        itemButns = new IconButton[count];
        for (int j = 0; j < count; j++) {
            itemButns[j] = new IconButton(new JJButton(Pic.imageSrcs(itemImage[item[j]]), Pic.imageSrcs(itemImagePressed[item[j]])), MapData.getInit().buildCost[items[j]]);

        }
        cenBitmap = Pic.imageSrcs(64);
    }

    /**
     * Converts the cell to screen space by subtracting the camera offset, so map_x 500 with
     * camera_x 300 gives screen x 200. The camera is read only here, so after a camera move the
     * ring stays put until updateAbs_xy is called again.
     */
    public void setMap_xy(int map_x, int map_y) {
        this.map_x = map_x;
        this.map_y = map_y;
        initSelect();
        updateAbs_xy(this.map_x - GameMapLayer.mLayer.getCamera_x()
                , this.map_y - GameMapLayer.mLayer.getCamera_y());
    }

    /**
     * Places buttons 78 pixels from the centre, turned away from a screen edge: x below 150 sends
     * them right or along the column, x above 650 sends them left, and y below 150 or above 420
     * picks up versus down. Every target point is then shifted by -28 and -30 before setPosition.
     * With two buttons at (100, 100), button 0 goes to (150, 70) and button 1 to (72, 148). Arrays
     * of lengths other than 2 and 3 get no positions here.
     */
    private void updateAbs(float cen_x, float cen_y) {
        switch (itemButns.length) {
            case 2:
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
                        // Near a side edge but away from top and bottom, the two buttons stack
                        // above and below the centre.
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
                    // Away from both side edges the pair sits left and right of the centre.
                    itemButns[0].setPosition(cen_x - 78 - 28, cen_y - 30);
                    itemButns[1].setPosition(cen_x + 78 - 28, cen_y - 30);

                }
                break;
            case 3:
                if (cen_x < 150) {
                    if (cen_y < 150) {
                        //right top
                        itemButns[0].setPosition(cen_x + 78 - 28, cen_y - 30);
                        itemButns[1].setPosition(cen_x - 28, cen_y + 78 - 30);
                        itemButns[2].setPosition(cen_x + 78 - 28, cen_y + 78 - 30);

                    } else if (cen_y > 420) {
                        //right down
                        itemButns[0].setPosition(cen_x + 78 - 28, cen_y - 30);
                        itemButns[1].setPosition(cen_x - 28, cen_y - 78 - 30);
                        itemButns[2].setPosition(cen_x + 78 - 28, cen_y - 78 - 30);
                    } else {
                        itemButns[0].setPosition(cen_x - 28, cen_y - 78 - 30);
                        itemButns[1].setPosition(cen_x - 28, cen_y + 78 - 30);
                        itemButns[2].setPosition(cen_x + 78 - 28, cen_y - 30);
                    }

                } else if (cen_x > 650) {
                    if (cen_y < 150) {
                        //left top
                        itemButns[0].setPosition(cen_x - 78 - 28, cen_y - 30);
                        itemButns[1].setPosition(cen_x - 28, cen_y + 78 - 30);
                        itemButns[2].setPosition(cen_x - 78 - 28, cen_y + 78 - 30);

                    } else if (cen_y > 420) {
                        //left down
                        itemButns[0].setPosition(cen_x - 78 - 28, cen_y - 30);
                        itemButns[1].setPosition(cen_x - 28, cen_y - 78 - 30);
                        itemButns[2].setPosition(cen_x - 78 - 28, cen_y - 78 - 30);
                    } else {
                        itemButns[0].setPosition(cen_x - 28, cen_y - 78 - 30);
                        itemButns[1].setPosition(cen_x - 28, cen_y + 78 - 30);
                        itemButns[2].setPosition(cen_x - 78 - 28, cen_y - 30);
                    }
                } else {
                    // In the middle columns the three buttons form a row at x offsets -78, +78 and
                    // 0, below the centre near the top edge and above it elsewhere.
                    if (cen_y < 150) {
                        itemButns[0].setPosition(cen_x - 78 - 28, cen_y + 78 - 30);
                        itemButns[1].setPosition(cen_x + 78 - 28, cen_y + 78 - 30);
                        itemButns[2].setPosition(cen_x - 28, cen_y + 78 - 30);

                    } else {
                        itemButns[0].setPosition(cen_x - 78 - 28, cen_y - 78 - 30);
                        itemButns[1].setPosition(cen_x + 78 - 28, cen_y - 78 - 30);
                        itemButns[2].setPosition(cen_x - 28, cen_y - 78 - 30);
                    }

                }
                break;
        }
    }

    /**
     * Resets selectStatus so paint takes branch 0; setMap_xy calls it for every new cell.
     */
    public void initSelect() {
        scaleIndex = 0;
        selectStatus = 0;
    }

    /**
     * Halves the bitmap size with integer division, so a 61-pixel-wide marker at cen_x 200 gives
     * abs_x 170.
     */
    public void updateAbs_xy(int cen_x, int cen_y) {
        this.cen_x = cen_x;
        this.cen_y = cen_y;
        abs_x = cen_x - cenBitmap.getWidth() / 2;
        abs_y = cen_y - cenBitmap.getHeight() / 2;
        updateAbs(this.cen_x, this.cen_y);
    }

    /**
     * Branch 0 wraps each button in its own save and restore while branch 1 does not; any other
     * selectStatus draws nothing.
     */
    public void paint(Canvas g, Paint p) {
        switch (selectStatus) {
            case 0:
                g.save();
                g.drawBitmap(cenBitmap, abs_x, abs_y, p);
                g.restore();
                for (int j = 0; j < itemButns.length; j++) {
                    g.save();
                    // A price equal to menoy counts as affordable; enable state is refreshed only
                    // here, during painting.
                    if (itemButns[j].getPrice() <= GameMapLayer.mLayer.menoy) {
                        itemButns[j].itemButn.setEnable(true);
                    } else {
                        itemButns[j].itemButn.setEnable(false);
                    }
                    itemButns[j].paint(g, p);
                    g.restore();
                }
                break;
            case 1:
                g.save();
                g.drawBitmap(cenBitmap, abs_x, abs_y, p);
                g.restore();
                for (int j = 0; j < itemButns.length; j++) {
                    if (itemButns[j].getPrice() <= GameMapLayer.mLayer.menoy) {
                        itemButns[j].itemButn.setEnable(true);
                    } else {
                        itemButns[j].itemButn.setEnable(false);
                    }
                    itemButns[j].paint(g, p);
                }
                break;
        }

    }

    //返回-1，继续其他按键事件下方法
    public int keyAction(TouchEvent te) {
        // The first button in array order that reports a click decides the result, and the price
        // is checked against menoy again here: a price of 100 with 100 money returns the item
        // value, and with 99 returns -2.
        for (int j = 0; j < itemButns.length; j++) {
            if (itemButns[j].isClick(te)) {
                if (itemButns[j].getPrice() <= GameMapLayer.mLayer.menoy) {
                    return items[j];
                } else {
                    return -2;
                }
            }
        }
        return -1;
    }

}
