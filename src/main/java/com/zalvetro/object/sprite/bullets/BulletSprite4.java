/*
 * Homing projectile. Each runX re-reads the target's position through a weak reference, moves
 * speed*dt along the angle to that aim point, and clamps each axis so it cannot overshoot. On
 * arrival it hits the target and sets isDead. Screen coordinates come from the map layer's camera,
 * and paint draws the rotated bitmap only near the visible area.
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

//追踪导弹
public class BulletSprite4 extends BulletSpx{
	private Bitmap bitmap;
	private float angle;
	protected float speed;
	public BulletSprite4(float attack,SpriteObject enemy,float map_x,float map_y,float speed) {
		this.bulletType = 5;
		this.attack = attack;
		this.map_x = map_x;
		this.map_y = map_y;
		this.speed = speed;
		bitmap = Pic.imageSrcs(75);
		// Held weakly; runX drops it once the target has actionStatus 1 or isDead, after which the
		// bullet flies on to the last aim point.
		actEnemy = new WeakReference<SpriteObject>(enemy);
		float toy = 0;
		
		if(enemy!=null){
			toy = enemy.map_y-40;
			
			if(enemy instanceof ActtackObject){
				ActtackObject actO = (ActtackObject) enemy;
				// Attack objects are aimed at the middle of collon, e.g. top 100 and height 60
				// give 130; other targets are aimed 40 above map_y.
				toy = actO.collon.top+actO.collon.height()/2f;
			}
		}
		
		this.to_map_x = enemy.map_x;
		this.to_map_y = toy;
	}

	@Override
	public void runX(float dt) {

		SpriteObject enemy = null;
		if(actEnemy!=null){
			enemy = actEnemy.get();
			if(enemy!=null){
				if(enemy.actionStatus==1||enemy.isDead){
					actEnemy = null;
				}else{
					this.to_map_x = enemy.map_x;
					if(enemy instanceof ActtackObject){
						ActtackObject actO = (ActtackObject) enemy;
						this.to_map_y = actO.collon.top+actO.collon.height()/2f;
					}else{
						this.to_map_y = enemy.map_y-40;
					}
				}
			}
		}	
		angle = M.m.getAngleByTowPoint(map_x, map_y, to_map_x, to_map_y);
		
		
		JPoint temp = M.m.getMxyORangle(angle, speed*dt);
		
		// Clamping lets the arrival test use exact equality: x 100 moving by −30 toward 80 stops
		// at 80.
		if(map_x>to_map_x){
			map_x += temp.x;
			
			if(map_x<to_map_x){
				map_x = to_map_x;
			}
		}else if(map_x<to_map_x){
			map_x += temp.x;
			if(map_x>to_map_x){
				map_x = to_map_x;
			}
		}
		if(map_y>to_map_y){
			map_y += temp.y;
			if(map_y<to_map_y){
				map_y = to_map_y;
			}
		}else if(map_y<to_map_y){
			map_y += temp.y;
			if(map_y>to_map_y){
				map_y = to_map_y;
			}
		}
		
		//到达目标
		if(map_x == to_map_x && map_y ==to_map_y){
			if(enemy!=null){
				enemy.beActtack(attack,bulletType);
			}
			
			isDead = true;
		}
		abs_x = map_x -GameMapLayer.mLayer.getCamera_x();
		abs_y = map_y -GameMapLayer.mLayer.getCamera_y();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if(M.m.isInRect(abs_x, abs_y, -50,0,900,580)){
			g.save();
			g.rotate(angle, abs_x, abs_y);
			g.drawBitmap(bitmap, abs_x-17, abs_y-38, p);
			g.restore();
		}
	}

	
}
