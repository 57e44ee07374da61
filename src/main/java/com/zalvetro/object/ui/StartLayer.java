/*
 * Draws a round marker with a number. The base bitmap turns one full circle after restart, an
 * overlay pulses in size about the same center, and A.a.paintNum draws the number. setAbsXY fixes
 * the drawing positions, restart or initNum sets the number, and paint runs each frame.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;

public class StartLayer {
	private final float[] scale = {0.9f,0.85f,0.82f,0.80f,0.82f
			,0.85f,0.90f,1.0f};
	public int map_x,map_y;
	private int abs_x,abs_y;
	private int overlay_x,overlay_y;
	private int cen_x,cen_y;
	private int angle;
	public int status;
	
	private Bitmap bitmap;
	private Bitmap numBitmap;
	private int num_x,num_y;
	private int num;
	private int scaleIndex;
	private long scaleTimeo;
	public StartLayer(int x,int y){
		map_x = x-41;
		map_y = y-40;
		bitmap = Pic.imageSrcs(174);
		numBitmap = Pic.imageSrcs(175);
	}
	
	public void setAbsXY(int x,int y){
		abs_x = x;abs_y = y;
		cen_x = abs_x+41;cen_y = abs_y+40;
		overlay_x = cen_x-30;overlay_y = cen_y-30;
		// A one-digit number starts 27 px right of x and any other starts 14 px right. initNum and
		// restart redo this from abs_x, so setAbsXY and the number may be set in either order.
		if(num < 10){
			num_x = x+27;
		}else{
			num_x = x+14;
		}
		num_y = y+28;
	}
	
	public void restart(int n){
		num = n;
		status = 1;
		if(num < 10){
			num_x = abs_x+27;
		}else{
			num_x = abs_x+14;
		}
	}
	
	public void initNum(int n){
		num = n;
		if(num < 10){
			num_x = abs_x+27;
		}else{
			num_x = abs_x+14;
		}
	}
	
	public void paint(Canvas canvas,Paint paint){
		switch(status){
		case 1:
			// At 20 degrees a frame the turn reaches 360 after 18 frames. Then angle resets to 0
			// and status 2 keeps the bitmap still.
			angle += 20;
			canvas.save();
			canvas.rotate(angle, cen_x, cen_y);
			canvas.drawBitmap(bitmap, abs_x, abs_y, paint);
			canvas.restore();
			if(angle >= 360){
				angle = 0;
				status = 2;
			}
			break;
		default:
			canvas.drawBitmap(bitmap, abs_x, abs_y, paint);
			break;
		}
		canvas.save();
		canvas.scale(scale[scaleIndex], scale[scaleIndex], cen_x, cen_y);
		canvas.drawBitmap(Pic.imageSrcs(188), overlay_x, overlay_y, paint);
		canvas.restore();
		// The overlay moves to the next scale only after more than 50 ms, so the pulse does not
		// follow the frame rate. scaleTimeo starts at 0, so the first paint advances at once.
		if(System.currentTimeMillis() - scaleTimeo > 50){
			scaleIndex++;
			if(scaleIndex >= scale.length){
				scaleIndex = 0;
			}
			scaleTimeo = System.currentTimeMillis();
		}
		A.a.paintNum(canvas, paint, numBitmap, num, num_x, num_y);
	}
	
}
