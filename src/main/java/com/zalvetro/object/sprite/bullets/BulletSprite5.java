/*
 * Bullet tied to a mine: it does nothing itself and dies once the mine is null or dead.
 */
package com.zalvetro.object.sprite.bullets;

import com.zalvetro.object.sprite.MineSpx;

//地雷
public class BulletSprite5 extends BulletSpx{
	public BulletSprite5(MineSpx mine){
		this.mine = mine;
		this.bulletType = 6;
	}
	public MineSpx mine;
	@Override
	public void runX(float dt) {
		super.runX(dt);
		
		if(mine==null||mine.isDead){
			isDead = true;
		}
	}
}
