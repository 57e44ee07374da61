/*
 * Draws the player's animation and hit-point badge, and plays hit effects on top of it. beActtack
 * lowers hp, picks a damage animation status and may queue a HitEffect. setAbsXY moves the
 * collision box, the badge and the number with the sprite. paint draws the frame parts, then the
 * badge (scaled once through GameData.scaleAnim after each hit), then advances and draws the
 * queued effects using the dt that runX saved. Effects that report isDead are removed both in
 * setAbsXY and in paint.
 */
package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.gameFrame.T;
import com.gameFrame.pic.Pic;
import com.gameFrame.ui.UICtrl;
import com.gameFrame.util.A;
import com.gameFrame.util.M;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.sprite.bullets.HitEffect;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 玩家
 */
public class Player extends SpriteObject {
	/**
	 * Collision box 76 pixels wide whose bottom edge sits at the sprite's feet; its height, 116 at
	 * construction, is kept when setAbsXY moves it.
	 */
	public Rect collon;
	public int hp;
	private int hpNumX;
	private int badgeX, badgeY;
	private int hpNumY;
	private int badgeScaleIndex;
	/**
	 * Frame time saved by runX so that paint can advance the hit effects by the same step.
	 */
	private float lastDt;
	//玩家特效
	private ArrayList<HitEffect> beActEffect=new ArrayList<HitEffect>(5);
	public Player(int x, int y) {
		map_x = x;
		map_y = y;
		collon = new Rect((int)map_x-38, (int)map_y-116, (int)map_x+38,
				(int)map_y);
		hp = 10;
		actionDelay=0.10f;
	}

	@Override
	public void setAbsXY(int x, int y) {
		obj_x = x;
		absX = x;
		obj_y = y;
		absY = y;
		badgeX=obj_x - 38;
		badgeY=obj_y - 169;
		collon.left = obj_x - 38;
		// top is set before bottom because height() still reads the old edges here, which keeps
		// the box height unchanged.
		collon.top = obj_y - collon.height();
		collon.right = obj_x + 38;
		collon.bottom = obj_y;
		// hp may have changed since the last call, so the number is placed again along with the
		// badge.
		updateNumPosition();
		Iterator<HitEffect> iterator=beActEffect.iterator();
		while(iterator.hasNext()){
			HitEffect effect=iterator.next();
			// paint later places effects 45 pixels above the feet before drawing, replacing this
			// position.
			effect.setAbsXY(obj_x, obj_y+40);
			//清除死亡的
			if(effect.isDead)iterator.remove();
		}
	}

	/**
	 * Single-digit hp draws 6 pixels further right: hp 9 gives badgeX+45, hp 10 gives badgeX+39.
	 */
	private void updateNumPosition(){
		if (hp < 10) {
			hpNumX=badgeX+45;
		} else {
			hpNumX=badgeX+39;
		}
		hpNumY=badgeY+9;			
	}
	
	@Override
	public void runX(float dt) {
		super.runX(dt);
		lastDt=dt;
	}

	public void relive() {
		hp = 10;
		updateNumPosition();
		// A loop count of Integer.MAX_VALUE keeps status 0 from counting down to actionWait.
		setActionStatus(0, Integer.MAX_VALUE);
	}

	@Override
	public void beActtack(float attack, int actType) {
		// hp is an int, so the float result is truncated: hp 10 hit by 2.5 becomes 7.
		hp -=attack;
		// A result below 0 is clamped and gets no animation change or effect, but exactly 0 still
		// takes the else branch and gets status 2.
		if (hp < 0)
			hp = 0;
		else {			
			// Below 5 selects status 2 and 5 to 9 selects status 1; at 10 the status is left as it
			// is.
			if (hp < 5)
				setActionStatus(2, Integer.MAX_VALUE);
			else if (hp < 10)
				setActionStatus(1, Integer.MAX_VALUE);
			// An effect is queued only when M.m.isInRect accepts the sprite's screen position for
			// these bounds.
			if(M.m.isInRect(absX, absY, -50, 0, 850+50, 480+125)){
				HitEffect hitEff=null;
				switch(actType){
				case 0:
				case 5:
					hitEff=new HitEffect(5);
					break;
				case 1:
					hitEff=new HitEffect(2);
					break;
				case 2:
				case 3:
				case 4:
					hitEff=new HitEffect(3);
					break;
				case 6:
					hitEff=new HitEffect(4);
					break;
				}
				// An actType not listed above gets no effect.
				if(hitEff!=null)this.beActEffect.add(hitEff);
			}
		}
		// Restarts the badge scale animation on every hit, fatal ones included.
		badgeScaleIndex = 0;
	}
	
	@Override
	public void refData4paintSpxAllinOne() {
		// Animation frames come from the shared UICtrl table selected by actionDatIndex.
		actionData=UICtrl.uic.uiStatus[actionDatIndex];
		actionStatusIndex=refActionFraIndex();
		actionRow=actionStatusIndex;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (visible) {
			// Each frame entry is a flat run of triples: image index, x offset and y offset from
			// the feet.
			for (int i = 0; i <actionData[actionRow][actionFrameIndex].length; i += 3) {
				T.TP.paintImageXCED(g, p,
						UICtrl.uic.images[UICtrl.uic.imageIndex[actionData[actionRow][actionFrameIndex][i]][0]],
						obj_x
								+ actionData[actionRow][actionFrameIndex][i + 1],
						obj_y
								+ actionData[actionRow][actionFrameIndex][i + 2],
						0,
						UICtrl.uic.imageIndex[actionData[actionRow][actionFrameIndex][i]][1]);
			}
			// From 0, badgeScaleIndex steps through GameData.scaleAnim once, one step per paint; -1 then
			// draws the badge unscaled.
			switch (badgeScaleIndex) {
			// save and restore limit the scale to the badge and number, pivoting on the sprite's x
			// and 21 pixels below the badge top.
			default:
				g.save();
				g.scale(GameData.scaleAnim[badgeScaleIndex][0],
						GameData.scaleAnim[badgeScaleIndex][1], obj_x, badgeY
								+ 21);
				g.drawBitmap(Pic.imageSrcs(190), badgeX, badgeY, p);
				A.a.paintNum(g, p, Pic.imageSrcs(191), hp, hpNumX, hpNumY);
				g.restore();
				if (++badgeScaleIndex >= GameData.scaleAnim.length)
					badgeScaleIndex = -1;
				break;
			case -1:
				g.drawBitmap(Pic.imageSrcs(190), badgeX, badgeY, p);
				A.a.paintNum(g, p, Pic.imageSrcs(191), hp, hpNumX, hpNumY);
				break;
			}
			switch(beActEffect.size()){
			case 0:return;
			default:
				SpriteObject effect;
				Iterator<HitEffect> iterator=beActEffect.iterator();
				while(iterator.hasNext()){
					effect=iterator.next();
					effect.setAbsXY(obj_x, obj_y-45);
					// Effects advance only here, so they animate only while the player is visible
					// and painted.
					effect.runX(lastDt);
					effect.paintX(g, p);
					if(effect.isDead)iterator.remove();
				}
			}
		}
	}
	
}
