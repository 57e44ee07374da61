/*
 * Animates a menu decoration: a bitmap rises from y 50 to 5 at 15 px per run, holds, sinks back
 * and waits, while a second image 63 px below cycles through images 18 to 28. run has to be called
 * every tick; paint only draws at fixed x positions.
 */
package com.zalvetro.object.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.gameFrame.util.M;

public class MenuSprite {
	private float dTime;
	private float dTimeNum;
	private int status;
	private int y = 50;
	private int y1 = y + 63;
	private Bitmap bitmap0 = Pic.imageSrcs(164);
	private Bitmap bitmap1 = Pic.imageSrcs(166);

	private float eyeTime0;
	private int eyeTimeNum0;
	private boolean isEye0;
	private int eyeIndex1 = 18;

	/**
	 * Vertical moves ignore dt: 50 to 35 to 20 to 5 takes three calls. The hold is 0.5 plus
	 * M.getRandom(21) / 10, and the first wait is 0 because dTimeNum starts at 0. The frame cycle
	 * steps every 0.05 and waits eyeTimeNum0 between cycles.
	 */
	public void run(float dt) {
		switch (status) {
		case 0:
			dTime += dt;
			if (dTime >= dTimeNum) {
				dTime = 0;
				dTimeNum = 0.5f + M.getRandom(21) / 10f;
				status = 1;
			}
			break;
		case 1:
			y -= 15;
			if (y <= 5) {
				y = 5;
				status = 2;
			}
			y1 = y + 63;
			break;
		case 2:
			dTime += dt;
			if (dTime >= dTimeNum) {
				dTime = 0;
				status = 3;
			}
			break;
		case 3:
			y += 15;
			if (y >= 50) {
				y = 50;
				dTimeNum = M.getRandom(20) / 10f;
				dTime = 0;
				status = 0;
			}
			y1 = y + 63;
			break;
		}

		eyeTime0 += dt;
		if (isEye0) {
			if (eyeTime0 > 0.05) {
				eyeTime0 = 0;
				eyeIndex1 = eyeIndex1 + 1;
				if (eyeIndex1 > 28) {
					eyeIndex1 = 18;
					isEye0 = false;
				}
			}
		} else {
			if (eyeTime0 > eyeTimeNum0) {
				eyeTime0 = 0;
				eyeTimeNum0 = M.getRandom(1, 3);
				isEye0 = true;
			}
		}
	}

	public void paint(Canvas g, Paint p) {
		g.drawBitmap(bitmap0, 697, y, p);
		g.drawBitmap(Pic.imageSrcs(eyeIndex1), 727, y1, p);
		g.drawBitmap(bitmap1, 660, 77, p);
	}
}
