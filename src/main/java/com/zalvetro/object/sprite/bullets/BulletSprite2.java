/*
 * A beam that runs from a start point toward a target and ends just past the camera's edge, fading
 * in and then out over a few ticks. The constructor picks the end point. A shared 78-pixel grid
 * row gives a horizontal beam, a shared column gives a vertical one, and otherwise a line with a
 * negated y axis meets whichever edge the corner angles select. The beam length scales heightScale
 * so that the 328-pixel image stretches to it, and widthScale grows in step with the alpha index.
 */
package com.zalvetro.object.sprite.bullets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.FloatMath;

import com.gameFrame.pic.Pic;
import com.gameFrame.util.M;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.ui.GameMapLayer;

public class BulletSprite2 extends BulletSpx {
	protected float to_abs_x, to_abs_y;
	private Bitmap bitmap;
	private float angle;
	public float x,y;
	public float k,b;//坐标系中y=kx+b——coordinate
	private int alphaIndex=-1;//透明度索引
	private float[] widthScale={0.20f,0.27f,0.39f,0.55f,0.78f,1.00f};//宽度缩放
	private float[] heightScale={0.20f,0.27f,0.39f,0.55f,0.78f,1.00f};//高度缩放
	public int dir;
	public BulletSprite2(float attack,float map_x, float map_y,
			float to_map_x,float to_map_y,int row,int col) {
		this.bulletType =3;
		this.map_x = map_x;
		this.map_y = map_y;
		this.to_map_x=to_map_x;
		this.to_map_y=to_map_y;
		// Cells are 78 pixels; the row and col passed in are compared with the target's cell.
		int toRow=(int)(to_map_y/78);
		int toCol=(int)(to_map_x/78);
		float height;
		if(row==toRow){
			y=map_y;
			// The image extends upward from its base, so rotation 0 points up, 90 right, 180 down
			// and 270 left.
			if(to_map_x<map_x){
				x=GameMapLayer.mLayer.getCamera_x()-50;
				height=map_x-x;
				dir=4;
				angle=270;
			}else {
				dir=2;
				x=GameMapLayer.mLayer.getCamera_x()+800+50;
				height=x-map_x;
				angle=90;
			}
		}else if(col==toCol){
			x=map_x;
			if(to_map_y<map_y){
				y=GameMapLayer.mLayer.getCamera_y()-50;
				height=map_y-y;
				dir=1;
				angle=0;
			}else {
				dir=3;
				y=GameMapLayer.mLayer.getCamera_y()+480+50;
				height=y-map_y;
				angle=180;
			}
		}else{
			// k and b describe the line with y negated (Y = -y), so b = -map_y - k*map_x, and
			// every y taken from the line is negated back.
			k=-(map_y-to_map_y)/(map_x-to_map_x);
			b=-k*map_x-map_y;
			angle=M.m.getAngleByTowPoint(map_x, map_y, to_map_x, to_map_y);
			// These are the angles to the camera's top-right, bottom-right, bottom-left and
			// top-left corners. Below angle1 or above angle4 picks the top edge, then right and
			// bottom, otherwise left, each reached 50 pixels past the edge.
			float angle1=M.m.getAngleByTowPoint(map_x, map_y, GameMapLayer.mLayer.getCamera_x()+800, GameMapLayer.mLayer.getCamera_y());
			float angle2=M.m.getAngleByTowPoint(map_x, map_y, GameMapLayer.mLayer.getCamera_x()+800, GameMapLayer.mLayer.getCamera_y()+480);
			float angle3=M.m.getAngleByTowPoint(map_x, map_y, GameMapLayer.mLayer.getCamera_x(), GameMapLayer.mLayer.getCamera_y()+480);
			float angle4=M.m.getAngleByTowPoint(map_x, map_y, GameMapLayer.mLayer.getCamera_x(), GameMapLayer.mLayer.getCamera_y());
			y=to_map_y;
			x=to_map_x;
			if(angle<angle1||angle>angle4){
				y=GameMapLayer.mLayer.getCamera_y()-50;
				x=(-y-b)/k;
			}else if(angle>=angle1&&angle<angle2){
				x=GameMapLayer.mLayer.getCamera_x()+800+50;
				y=k*x+b;
				y=-y;
			}else if(angle>=angle2&&angle<angle3){
				y=GameMapLayer.mLayer.getCamera_y()+480+50;
				x=(-y-b)/k;
			}else{
				x=GameMapLayer.mLayer.getCamera_x()-50;
				y=k*x+b;
				y=-y;
			}
			float dx=x-map_x;
			float dy=y-map_y;
			height=FloatMath.sqrt(dx*dx+dy*dy);
		}
		this.bitmap = Pic.imageSrcs(77);// 图片
		this.attack = attack;
		// Only heights are scaled by length/328: a 656-pixel beam doubles each step, so the last
		// step draws it at full length.
		for (int i = 0; i < heightScale.length; i++) 
			heightScale[i]=heightScale[i]*height/328f;
	}

	@Override
	public void runX(float dt) {
		abs_x = map_x - GameMapLayer.mLayer.getCamera_x();
		abs_y = map_y - GameMapLayer.mLayer.getCamera_y();
		switch (status) {
		case 0:
			// 逻辑
			if(++alphaIndex>=GameData.alpha.length){
				alphaIndex=GameData.alpha.length-1;
				status = 1;
			}

			break;
		case 1:
			// 逻辑
			status = 2;
			break;
		case 2:
		case 3:
			// 逻辑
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
			g.rotate(angle, abs_x, abs_y);
			g.scale(widthScale[alphaIndex], heightScale[alphaIndex], abs_x, abs_y);			
			p.setAlpha(GameData.alpha[alphaIndex]);
			// The -15 and -328 offsets put the image's bottom centre on the start point, which is
			// the pivot of both rotate and scale.
			g.drawBitmap(bitmap, abs_x - 15, 
					abs_y - 328, p);
			p.setAlpha(255);
			g.restore();
			break;
		case 1:
			g.save();
			g.rotate(angle, abs_x, abs_y);
			g.scale(widthScale[alphaIndex], heightScale[alphaIndex], abs_x, abs_y);	
			g.drawBitmap(bitmap, abs_x - 15, abs_y
					- 328, p);
			g.restore();
			
			break;
		}

	}
}
