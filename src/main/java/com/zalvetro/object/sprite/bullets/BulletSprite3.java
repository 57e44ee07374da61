/*
 * A homing projectile that follows a target each tick without damaging it. On arrival it only sets
 * status 2. It stores attackRadius 78 and a layer value but uses neither itself. The target is
 * held through a WeakReference, and tracking stops once the target is gone or dead or in status 1.
 */
package com.zalvetro.object.sprite.bullets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.M;
import com.zalvetro.object.sprite.ActtackObject;
import com.zalvetro.object.sprite.SpriteObject;
import com.zalvetro.object.ui.GameMapLayer;

import java.lang.ref.WeakReference;

public class BulletSprite3 extends BulletSpx {
	protected float speed;
	private Bitmap bitmap;
	private float angle;
	public int layer;
	public BulletSprite3(float attack, SpriteObject obj, float map_x,
			float map_y, float speed,int layer) {
		this.bulletType = 4;
		this.attack = attack;
		attackRadius=78;
		this.map_x = map_x;
		this.map_y = map_y;
		this.speed = speed;
		this.bitmap = Pic.imageSrcs(74);// 图片
		actEnemy=new WeakReference<SpriteObject>(obj);
		float y=0;
		if(obj!=null){
			y = obj.map_y-40;
			if(obj instanceof ActtackObject){
				ActtackObject ao=(ActtackObject)obj;
				y=ao.collon.top+ao.collon.height()/2f;				
			}
		}
		this.to_map_x = obj.map_x;
		this.to_map_y = y;
		
		this.layer=layer;
	}

	@Override
	public void runX(float dt) {
		// 逻辑
		if(actEnemy!=null){
			// After tracking stops, the bullet flies on to the last destination it recorded.
			SpriteObject enemy=actEnemy.get();
			if(enemy!=null){
				if(enemy.actionStatus==1||enemy.isDead)actEnemy=null;
				else{
					to_map_x=enemy.map_x;
					if(enemy instanceof ActtackObject){
						ActtackObject ao=(ActtackObject)enemy;
						to_map_y=ao.collon.top+ao.collon.height()/2f;
					}else to_map_y=enemy.map_y-40;
				}
			}
		}
		// Each axis is clamped at the destination so that an overshoot lands exactly on it;
		// otherwise the arrival test below could not succeed.
		angle = M.m.getAngleByTowPoint(map_x, map_y, to_map_x, to_map_y);
		JPoint temp = M.m.getMxyORangle(angle, speed*dt);
		if (map_x > to_map_x) {
			map_x += temp.x;
			if (map_x < to_map_x)
				map_x = to_map_x;
		} else if (map_x < to_map_x) {
			map_x += temp.x;
			if (map_x > to_map_x)
				map_x = to_map_x;
		}
		if (map_y > to_map_y) {
			map_y += temp.y;
			if (map_y < to_map_y)
				map_y = to_map_y;
		} else if (map_y < to_map_y) {
			map_y += temp.y;
			if (map_y > to_map_y)
				map_y = to_map_y;
		}
		// Runs again on every tick after arrival, so status stays 2; isDead is not set here.
		if (map_x == to_map_x && map_y == to_map_y) 
			status =2;
		abs_x = map_x - GameMapLayer.mLayer.getCamera_x();
		abs_y = map_y - GameMapLayer.mLayer.getCamera_y();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (M.m.isInRect(abs_x, abs_y, -50, 0, 850 + 50, 480 + 100)){
			g.save();
			// Rotation pivots on the screen point, which the -22 offsets place inside the bitmap.
			g.rotate(angle, abs_x, abs_y);
			g.drawBitmap(bitmap, abs_x - 22, abs_y
					- 22, p);
			g.restore();
		}
	}
}
