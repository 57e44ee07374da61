/*
 * Shows the shop by drawing image 0 as a background under a ShopLayer and the shared transition
 * UI. All touch input goes to the layer's keyAction1. loadingData() loads this scene's images
 * before it builds and opens the layer, and disingData() releases the same list.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.pic.Pic;
import com.zalvetro.object.ui.ShopLayer;
import com.zalvetro.tool.ShareCtrl;
import com.theKezi.decode;

import java.util.ArrayList;

public class ShopScene extends IScene {
    private ArrayList<Integer> imageAsPNG = new ArrayList<>();
	private ShopLayer shopLayer;

	@Override
	public void disingData() {
		Pic.disImage(imageAsPNG);
	}

	@Override
	public void loadingData() {
		loadingImage();
		initData();
	}

	private void initData() {
		shopLayer = new ShopLayer(false);
		shopLayer.showShop();
	}

	@Override
	public void paint(Canvas c, Paint p) {
		c.drawBitmap(Pic.imageSrcs(0), 0, 0, p);
		shopLayer.paint(c, p);
		ShareCtrl.sc.paintTransitionUI(c, p);
	}

	@Override
	public void keyAction(TouchEvent te) {
		shopLayer.keyAction1(te);
	}
	
	private void loadingImage() {
        int[] imageNumsPNG;
		// Two image lists are possible, chosen by decode.getNumber(). They differ only in the
		// three entries after 115.
		if(decode.getNumber() == 0) {
			imageNumsPNG = new int[]{109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125};
		} else {
			imageNumsPNG = new int[]{109, 110, 111, 112, 113, 114, 115, 1161, 1162, 1163, 119, 120, 121, 122, 123, 124, 125};
		}
		imageAsPNG.clear();
		for(int imageId : imageNumsPNG) { imageAsPNG.add(imageId); }
		Pic.loadImage(imageAsPNG);
	}
}
