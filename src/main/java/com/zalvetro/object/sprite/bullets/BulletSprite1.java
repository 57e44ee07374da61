/*
 * An area blast image that grows around a fixed map point, fading in and then out. runX moves
 * through the status values: 0 raises alpha one step per tick through five levels; 1 draws at the
 * paint's own alpha until the scale reaches maxScale; 2 steps alpha back down and sets isDead. The
 * scale grows by scaleSpeed times dt in every status but is clamped only in status 0.
 */
package com.zalvetro.object.sprite.bullets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.pic.Pic;
import com.zalvetro.object.ui.GameMapLayer;

public class BulletSprite1 extends BulletSpx {

	protected float to_abs_x, to_abs_y;
	private Bitmap bitmap;
	private int[] alpha={50,70,100,140,200};//透明度
	private int alphaIndex=-1;//透明度索引
	
	
	private float scale;
	private float scaleSpeed;
	private float maxScale;
	/**
	 * attackRadius is stored halved. The 380-pixel image, centred on the blast, starts 50 pixels
	 * wide and grows to attackRadius. Radius 190 gives scale from about 0.13 to 0.5.
	 */
	public BulletSprite1(float attack,float map_x,
			float map_y, int attackRadius) {
		this.bulletType =2;
		this.map_x = map_x;
		this.map_y = map_y;
		this.attackRadius = attackRadius/2;
		maxScale=attackRadius/380f;
		scale=50f/380f;
		
		this.bitmap = Pic.imageSrcs(76);// 图片
		this.attack = attack;

		// Covers the gap to maxScale in a quarter of a second of accumulated dt.
		scaleSpeed = (maxScale - scale) * 4;
	}

	@Override
	public void runX(float dt) {
		abs_x = map_x - GameMapLayer.mLayer.getCamera_x();
		abs_y = map_y - GameMapLayer.mLayer.getCamera_y();
		switch (status) {
		case 0:
			// 逻辑
			scale += scaleSpeed * dt;
			// alphaIndex starts at -1, so the first tick uses 50; status 1 begins on the sixth
			// tick.
			if(++alphaIndex>=alpha.length){
				alphaIndex=alpha.length-1;
				status = 1;
			}
			if (scale >= maxScale) 
				scale = maxScale;

			break;
		case 1:
			scale += scaleSpeed * dt;
			// 逻辑
			if (scale >= maxScale) {
				status = 2;
			}

			break;
		case 2:
		case 3:
			// 逻辑
			scale += scaleSpeed * dt;
			if (--alphaIndex<0) {
				alphaIndex=0;
				status = 4;
				isDead = true;
			}

			break;

		}

	}

	@Override
	public void paint(Canvas g, Paint p) {
		switch (status) {
		case 0:
		case 2:
		case 3:
			g.save();
			g.scale(scale, scale, abs_x, abs_y);
			p.setAlpha(alpha[alphaIndex]);
			// The 190 offsets centre the 380-pixel image on the blast point, which is also the
			// scale pivot.
			g.drawBitmap(bitmap, abs_x - 190, abs_y
					- 190, p);
			p.setAlpha(255);
			g.restore();
			break;
		case 1:
			g.save();
			g.scale(scale, scale, abs_x, abs_y);
			g.drawBitmap(bitmap, abs_x - 190, abs_y
					- 190, p);
			g.restore();
			
			break;
		}

	}
}
