/*
 * Shows the transition screen while the activity loads, and drives a progress value toward 100.
 * While loading continues, progressTarget is raised in random steps every 1.5 s, but never above
 * 100. Once loading ends, the target jumps to 100. When progress reaches 100, logic() tells the
 * activity to show its view and turns touch handling back on. show() turns touch handling off and
 * resets progress each time the scene appears.
 */
package com.zalvetro.scenes;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.M;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;

import java.util.ArrayList;

/**
 * 过场
 */
public class LoadingScene extends IScene {

	public static final int NONE                  = -1;
	public static int showIndex;
	private int         progressTarget        = 0;
	private int         progress              = 0;
	private int         progressMax           = 100;
	
	private long waitTime, waitTimeLast;
	/**
	 * Minimum gap in milliseconds between target increases. waitTime starts at 0, so the first
	 * check passes at once.
	 */
	private int waitDelay = 1500;

	private int         scaleIndex;
	private float       scaleTimeo;
	private int[] imageNumsPNG = new int[]{0, 213};
	private final float[][]      scale = new float[][]{{1,1},{1.04f,0.93f},{1.07f,0.85f},{0.96f,0.98f},{0.95f,0.96f},{0.96f,0.99f},{1.07f,0.86f}};
	private final int[]          yoff  = new int[]{5,5,5,24,42,14,5};
	private final int[]          clipx = new int[]{486,519,547,576};
	private int clipxIndex;

	public LoadingScene() {
		initData();
		loadingImage();
		showIndex = NONE;
	}
	
	private void initData() {
		
	}
	
	public void logicRun(float dt) {
		super.logicRun(dt);
		logic();
	}

	public void paint(Canvas c, Paint p) {
		c.drawBitmap(Pic.imageSrcs(213), 0, 0, p);
		// Scales the canvas by the scale row at scaleIndex about (467, 267 - yoff). For row 0 that
		// is (1,1) about y 262. Only the transition UI drawn after this is affected.
		c.scale(scale[scaleIndex][0], scale[scaleIndex][1], 467, 267-yoff[scaleIndex]);
		ShareCtrl.sc.paintTransitionUI(c, p);
	}

	public void run() {
		
	}

	/**
	 * Touch handling is disabled here and turned back on in logic() once progress reaches 100.
	 */
	public void show(){
		ShareCtrl.sc.playTransitionUI();
		GameDirector.shareDirector().isTouchPatcher = false;
		initShowData();
		super.show();
	}
	
	public void keyAction(TouchEvent te) {
		super.keyAction(te);
	}

	private void initShowData() {
		progressTarget = 0;
		progress = 0;
	}
	
	private void logic() {
		if(!GameMainActivity.activity.isLoading) {
			// progress only moves by 1, or by 5 when at least 5 short of 100, so it lands
			// exactly on 100.
			if(progress == progressMax) {
				GameMainActivity.activity.showView();
				GameDirector.shareDirector().isTouchPatcher = true;
				ShareCtrl.sc.playTransitionUI();
			}
		}
		if(!GameMainActivity.activity.isLoading) {
			progressTarget = progressMax;
		} else if(progressTarget <= progressMax-10) {
			waitTimeLast = System.currentTimeMillis();
			if(waitTimeLast-waitTime>=waitDelay) {
				waitTime = waitTimeLast;
				progressTarget += M.getRandom(2)+9;
			}
		}
		if(progress<progressTarget) {
			if(progressTarget-progress>=5 && progressTarget==progressMax) {
				progress += 5;
			} else {
				progress++;
			}
		}
	}

	private void loadingImage() {
        ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
		for(int imageId : imageNumsPNG) { imageAsPNG.add(imageId); }
		Pic.loadImage(imageAsPNG);
	}
}
