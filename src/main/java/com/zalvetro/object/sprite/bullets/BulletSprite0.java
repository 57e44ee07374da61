/*
 * A homing projectile that aims again each tick and damages its target on arrival. The target is
 * held through a WeakReference. While the target exists, is not dead and is not in status 1, the
 * destination follows its map x and an aim height: the middle of collon for an ActtackObject,
 * otherwise 40 above map_y. Once tracking stops, the bullet flies on to the last destination, and
 * on later ticks its arrival damages no one.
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

public class BulletSprite0 extends BulletSpx {
	protected float speed;
	private Bitmap bitmap;
	private float angle;
	public BulletSprite0(float attack, SpriteObject obj, float map_x,
			float map_y, float speed) {
		this.bulletType = 0;
		this.attack = attack;
		this.map_x = map_x;
		this.map_y = map_y;
		this.speed = speed;
		this.bitmap = Pic.imageSrcs(73);// 图片
		actEnemy=new WeakReference<SpriteObject>(obj);
		float y=0;
		if(obj!=null){
			this.to_map_x = obj.map_x;
			y = obj.map_y-40;
			if(obj instanceof ActtackObject){
				ActtackObject ao=(ActtackObject)obj;
				y=ao.collon.top+ao.collon.height()/2f;				
			}
		}
		this.to_map_y = y;
	}

	@Override
	public void runX(float dt) {
		// 逻辑
		SpriteObject enemy=null;
		if(actEnemy!=null){
			enemy=actEnemy.get();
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
		// Each axis is clamped at the destination so that an overshoot lands exactly on it, which
		// lets the equality test below succeed: x 100 heading for 95 with step -8 becomes 95.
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
		// Arrival needs both axes to be on target; the bullet then marks itself dead.
		if (map_x == to_map_x && map_y == to_map_y) {
			if (enemy != null)
				enemy.beActtack(attack, bulletType);
			isDead = true;
		}
		// The screen position comes from the camera each tick and is used by paint.
		abs_x = map_x - GameMapLayer.mLayer.getCamera_x();
		abs_y = map_y - GameMapLayer.mLayer.getCamera_y();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (M.m.isInRect(abs_x, abs_y, -50, 0, 850 + 50, 480 + 100)){
			g.save();
			// The bitmap is rotated about the bullet's screen point, which the -18 and -27 offsets
			// place inside the image.
			g.rotate(angle, abs_x, abs_y);
			g.drawBitmap(bitmap, abs_x - 18, abs_y
					- 27, p);
			g.restore();
		}
	}
}
