/*
 * Shared bullet state: map position, aim point, damage, type and a weak target reference. runX and
 * paint are empty here, so subclasses supply motion and drawing, and abs_x/abs_y hold screen
 * coordinates.
 */
package com.zalvetro.object.sprite.bullets;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zalvetro.object.sprite.SpriteObject;

import java.lang.ref.WeakReference;

public abstract class BulletSpx {
	protected WeakReference<SpriteObject> actEnemy;
	protected float abs_x;
	protected float abs_y;
	public float map_x;
	public float map_y;
	public float to_map_x;
	public float to_map_y;
	public float attack;
	public boolean isDead;
	public int bulletType;
	public int status;
	public int attackRadius;
	public void runX(float dt){
		
	}
	public void paint(Canvas g, Paint p){}
}
