/*
 * Runs the level-start banner one frame per paint call, and each call both draws and advances the
 * state. initShow must run first: it loads the bitmaps, reads the map and layer indexes from
 * GameData and resets the counters. The three xOff rows drive the slide-in of map number,
 * separator and layer number, and later steps reuse row 0 and the scale fields for the closing
 * zoom. xSpeed serves in turn as frame counter, fade index, scaleAnim index and step size, so each
 * status depends on the value the previous one left in it.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

/**
 * Level intro animation. The map number, the separator bitmap and the layer number slide in and
 * bounce-scale. Status then steps 0→1→2→3→9→4→5, or 6→7, and ends at 8, which has no case, so paint
 * then draws nothing.
 */
public class LayerEffect {
	public int status;
	
	/** 场景缩放的系数 */
	private float scale;
	/** 缩放的速度 */
	private float scaleSpeed;
	private int xSpeed;
	
	/** 0:移动x|1:缩放系数|2:移动速度 */
	private int[][] xOff = new int[3][3];
	private Bitmap numBitmap;
	private Bitmap separatorBitmap;
	
	private int mapNum;
	private int layerNum;
	
	/**
	 * Rows start 400, 600 and 800 px right of their places, so the three parts arrive one after
	 * another. A scale index of -1 marks a part that is still sliding.
	 */
	public void initShow(){
		status = 0;
		for(int i = 0; i < xOff.length; i++){
			xOff[i][0] = 400 + i * 200;
			xOff[i][1] = -1;
			xOff[i][2] = 10;
		}
		numBitmap = Pic.imageSrcs(144);
		separatorBitmap = Pic.imageSrcs(145);
		xSpeed = 10;
		scale = 0.1f;
		scaleSpeed = 0.1f;
		
		mapNum = GameData.mapTypeIndex + 1;
		layerNum = GameData.mapSelectIndex + 1;
	}
	
	public void paint(final Canvas canvas,final Paint paint){
		switch (status) {
		case 0:
			switch (xOff[0][1]) {
			case -1:
				A.a.paintNum(canvas, paint, numBitmap, mapNum, 277 + xOff[0][0], 198);
				break;
			default:
				canvas.save();
				canvas.scale(GameData.scaleAnim[xOff[0][1]][0], GameData.scaleAnim[xOff[0][1]][1], 317, 240);
				A.a.paintNum(canvas, paint, numBitmap, mapNum, 277, 198);
				canvas.restore();
				break;
			}
			switch (xOff[1][1]) {
			case -1:
				canvas.drawBitmap(separatorBitmap, 367 + xOff[1][0], 227, paint);
				break;
			default:
				canvas.save();
				canvas.scale(GameData.scaleAnim[xOff[1][1]][0], GameData.scaleAnim[xOff[1][1]][1], 400, 240);
				canvas.drawBitmap(separatorBitmap, 367, 227, paint);
				canvas.restore();
				break;
			}
			switch (xOff[2][1]) {
			case -1:
				A.a.paintNum(canvas, paint, numBitmap, layerNum, 444 + xOff[2][0], 198);
				break;
			default:
				canvas.save();
				canvas.scale(GameData.scaleAnim[xOff[2][1]][0], GameData.scaleAnim[xOff[2][1]][1], 484, 240);
				A.a.paintNum(canvas, paint, numBitmap, layerNum, 444, 198);
				canvas.restore();
				break;
			}
			
			boolean isOver = true;
			
			// A sliding part moves left by its speed, which then grows by 5. Row 0 goes 400, 390,
			// 375, 355 and on to 15, then reaches -50 on frame 12. There it is clamped to 0, its
			// scale index starts at 0 and the sound plays once. A scaling part steps through
			// scaleAnim and is held on the last entry. isOver stays true only when all three parts
			// have run past the end.
			for(int i = 0; i < xOff.length; i++){
				switch (xOff[i][1]) {
				case -1:
					xOff[i][0] -= xOff[i][2];
					if(xOff[i][0] <= 0){
						xOff[i][0] = 0;
						xOff[i][1] = 0;
						MuAuPlayer.muaup.aupStart(MUAU.soundLayerNum);
					} else {
						xOff[i][2] += 5;
					}
					isOver = false;
					break;
				default:
					xOff[i][1]++;
					if(xOff[i][1] >= GameData.scaleAnim.length){
						xOff[i][1] = GameData.scaleAnim.length - 1;
					} else {
						isOver = false;
					}
					break;
				}
				
			}
			
			if(isOver){
				xOff[0][0] = 100;
				status = 1;
				xSpeed = 0;
			}
			break;
		// xSpeed counts from 0 to 21 here, which holds the banner for 21 frames, and then becomes
		// the start index for the fade.
		case 1:
			A.a.paintNum(canvas, paint, numBitmap, mapNum, 277, 198);
			canvas.drawBitmap(separatorBitmap, 367, 227, paint);
			A.a.paintNum(canvas, paint, numBitmap, layerNum, 444, 198);
			xSpeed++;
			if(xSpeed > 20){
				xSpeed = GameData.alpha.length - 1;
				status = 2;
			}
			break;
		case 2:
			paint.setAlpha(GameData.alpha[xSpeed]);
			A.a.paintNum(canvas, paint, numBitmap, mapNum, 277, 198);
			canvas.drawBitmap(separatorBitmap, 367, 227, paint);
			A.a.paintNum(canvas, paint, numBitmap, layerNum, 444, 198);
			// Resets full opacity so the fade does not carry over to whatever is drawn next with
			// this Paint.
			paint.setAlpha(255);
			xSpeed--;
			if(xSpeed < 0){
				xSpeed = 0;
				status = 3;
			}
			break;
		case 3:
			canvas.save();
			canvas.scale(scale, scale, 400, 240);
			canvas.restore();
			// The step grows by 0.05 each frame, so scale goes 0.1, 0.2, 0.35, 0.55, 0.8, 1.1 and
			// reaches 1 after five frames.
			scale += scaleSpeed;
			scaleSpeed += 0.05f;
			if(scale >= 1){
				status = 9;
				xSpeed = 0;
				MuAuPlayer.muaup.aupStart(MUAU.soundReadyStart);
			}
			break;
		case 4:
			xOff[0][0] += xSpeed;
			if(xOff[0][0] >= 0){
				status = 5;
			}
			canvas.save();
			canvas.scale(scale, scale, xOff[0][1] + 400, 240);
			canvas.restore();
			scale -= scaleSpeed;
			scaleSpeed += 0.05f;
			// The pivot moves right as scale shrinks. Scale 0.95 gives 200 - 190 = 10, so the
			// pivot x is 410, and it reaches 600 at scale 0.
			xOff[0][1] = 200 - (int)(200 * scale);
			if(scale < 0){
				scale = 0;
			}
			break;
		case 5:
			canvas.save();
			canvas.scale(scale, scale, xOff[0][1] + 400, 240);
			
			canvas.restore();
			scale -= scaleSpeed;
			scaleSpeed += 0.05f;
			
			xOff[0][1] = 200 - (int)(200 * scale);
			if(scale < 0){
				scale = 0;
				status = 6;
				xSpeed = 0;
			}
			break;
		case 6:
			xSpeed++;
			if(xSpeed > 20){
				xSpeed = GameData.alpha.length - 1;
				status = 7;
				scale = 1;
				scaleSpeed = 0.05f;
			
				xOff[0][0] = -400;
				xOff[0][1] = 0;
			}
			break;
		case 7:
			canvas.save();
			canvas.scale(scale, scale, xOff[0][1] + 400, 240);
			
			canvas.restore();
			scale -= scaleSpeed;
			scaleSpeed += 0.05f;	
			
			xOff[0][1] = 200 - (int)(200 * scale);
			if(scale < 0){
				scale = 0;
				status = 8;
			}
			break;
		case 9:
			canvas.save();
			canvas.scale(GameData.scaleAnim[xSpeed][0], GameData.scaleAnim[xSpeed][1], 400, 240);
			canvas.restore();
			xSpeed++;
			if(xSpeed >= GameData.scaleAnim.length){
				scale = 1;
				scaleSpeed = 0.05f;
				
				xOff[0][0] = -400;
				xOff[0][1] = 0;
				// From here xSpeed is the per-frame step that moves xOff[0][0] from -400 to 0 in
				// eight frames of 50, and xOff[0][1] holds the zoom pivot offset.
				xSpeed = 50;
				status = 4;
			}
			break;
		default:
			break;
		}
		
	}
	
}
