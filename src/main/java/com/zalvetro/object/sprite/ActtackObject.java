/*
 * A stationary, damageable map object with a rectangular collision box. initObj must run first,
 * because it sets the box, the hit points and the map anchor. beActtack lowers hp, resizes the hp
 * bar and queues hit effects. runX times the bar's display and flags death once hp reaches zero.
 * setAbsXY and paintX place and draw the bar, a bobbing selection marker and the effects, and drop
 * effects that have died.
 */
package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.gameFrame.util.M;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.parts.Grid;
import com.zalvetro.object.sprite.bullets.HitEffect;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

import java.util.ArrayList;
import java.util.Iterator;

public class ActtackObject extends SpriteObject{
	private float hp ;
	private float beActTime ;
	private int  showStatus ; //0 = 不显示,1=刚被攻击显示一段时间,2=渐隐显示
	private int alpha;
	/**
	 * Pixel width of the filled part of the hp bar: 72 at full hp, then 72 * hp / totalHp after
	 * each hit.
	 */
	private float hpBarWidth = 72;
	private float totalHp;
	public RectF collon;
	private ArrayList<HitEffect> beActEffect = new ArrayList<HitEffect>(5);
	public void initObj(int hp, float lx,float ly,float rx,float ry,int cellCount){
		collon = new RectF(lx, ly, rx, ry);
		// 按碰撞区域尺寸识别礼物
		isGift = collon.width() == 65f && collon.height() == 71f
				|| collon.width() == 110f && collon.height() == 116f;
		this.cellCount = cellCount;
		// The anchor is the box's horizontal centre at its top edge. For example, a box from
		// (10,20) to (75,91) anchors at (42.5, 20).
		map_x = collon.width() / 2f + lx;
		map_y = ly;
		this.totalHp = this.hp  = hp;
		hpBarWidth = 72;
		isDead = false;
	}
	private int hpBarX, hpBarY;
	private int  selectX, selectY;
	@Override
	public void setAbsXY(int x, int y) {
		obj_x = x;
		obj_y = y ;
		absX = x;
		absY = y;
		// The bar starts 45 px left of and 9 px above the object point. At its full 72 px it spans
		// obj_x-45 to obj_x+27.
		hpBarX = obj_x-45;
		hpBarY = obj_y-9;
		selectX = obj_x - 21;
		selectY = obj_y - 42;
		// Pending hit effects are moved along with the object, and dead ones are removed here as
		// well as in paintX.
		for (Iterator<HitEffect> iterator = beActEffect.iterator(); iterator.hasNext();) {
			HitEffect effect = iterator.next();
			effect.setAbsXY(obj_x, obj_y + 40);
			if (effect.isDead) {
				iterator.remove();
			}
		}
	}
	
	@Override
	public boolean isWaitStatus() {
		return true;
	}
	
	private float lastDt;
	@Override
	public void runX(float dt) {
		// Death is flagged here on the next update, not inside beActtack.
		if (hp <= 0) {
			isDead = true;
		}
		// Kept so that paintX can advance the hit effects by the same time step.
		lastDt = dt;
		switch (showStatus) {
		case 1:
			beActTime += dt;
			// After one second at full opacity, the bar switches to fading.
			if (beActTime > 1) {
				showStatus = 2;
				alpha = 255;
			}
			break;
		}
		yoffTimeo += dt;
		// The bob index advances at most once per update, and the counter resets to 0 without
		// carrying the remainder.
		if (yoffTimeo >0.1f) {
			yoffTimeo = 0;
			yOffIndex ++;
			if (yOffIndex >= GameData.yOff.length) {
				yOffIndex = 0;
			}
		}
	}
	@Override
	public void paintX(Canvas g, Paint p) {
		switch (showStatus) {
		case 1:
			g.drawBitmap(MapData.getInit().leftBitmapB, hpBarX, hpBarY, p);
			g.save();
			g.clipRect(hpBarX, hpBarY, hpBarX + hpBarWidth,
					hpBarY + 18);
			g.drawBitmap(MapData.getInit().leftBitmap, hpBarX, hpBarY, p);
			g.restore();
			break;
		case 2:
			p.setAlpha(alpha);
			g.drawBitmap(MapData.getInit().leftBitmapB, hpBarX, hpBarY, p);
			g.save();
			g.clipRect(hpBarX, hpBarY, hpBarX + hpBarWidth,
					hpBarY + 18);
			g.drawBitmap(MapData.getInit().leftBitmap, hpBarX, hpBarY, p);
			g.restore();
			p.setAlpha(255);
			// Fades by 20 per frame through 255, 235, … 55. The next value, 35, is below 50 and
			// ends the fade after 11 drawn frames.
			alpha -= 20;
			if (alpha < 50) {
				alpha = 255;
				showStatus = 0;
			}
			break;
		}
		if (isSelect) {
			g.drawBitmap(MapData.getInit().selectBitmap, 
					selectX,
					selectY + GameData.yOff[yOffIndex], p);
		}
		Iterator<HitEffect> iterator;
		// Effects are updated from paint using the last dt, and are anchored a further half box
		// height lower than in setAbsXY.
		switch (beActEffect.size()) {
		case 0:
			break;
		default :
			iterator = beActEffect.iterator();
			while (iterator.hasNext()) {
				SpriteObject effect = iterator.next();
				effect.setAbsXY(obj_x, obj_y + 40 + (int) collon.height()/2);
				effect.runX(lastDt);
				effect.paintX(g,p);
				if (effect.isDead) {
					iterator.remove();
				}
			}
		}
	}
	
	@Override
	public void beActtack(float act, int actType){
		super.beActtack(act,actType);
		hp -= act;
		// Only a hit that takes hp below zero clamps it and plays the sound. A hit that lands
		// exactly on 0 goes to the else branch and can spawn an effect instead.
		if (hp < 0) {
			hp = 0;
			MuAuPlayer.muaup.aupStart(MUAU.soundHitObj);
		}else{
			// Effects spawn only while the object's screen point lies in the area starting at
			// (-50, 0) with size 900x580.
			if(M.m.isInRect(absX, absY, -50f, 0f, 900f, 580f)){
				HitEffect hitEff = null;
				// actType selects the HitEffect variant; a type with no case, such as 7, gets no
				// effect.
				switch (actType) {
				case 0:
				case 5:
					hitEff = new HitEffect(5);
					break;
				case 1:	
					hitEff = new HitEffect(2);
					break;
				case 2:
				case 3:
				case 4:
					hitEff = new HitEffect(3);
					break;
				case 6:
					hitEff = new HitEffect(4);
					break;
				}
				if (hitEff != null) {
					beActEffect.add(hitEff);
				}
			}
		}
		// Example: with totalHp 200 and hp 50 after the hit, the width is 72*50/200 = 18 px.
		hpBarWidth = 72f * hp / totalHp;
		beActTime = 0;
		alpha = 255;
		// Every hit restarts the full-opacity phase and its one-second timer.
		showStatus = 1;
	}
	
	/**
	 * Time since the last bob step; yOffIndex indexes GameData.yOff.
	 */
	private float yoffTimeo;
	private int yOffIndex;
	@Override
	protected void refData4paintSpxAllinOne() {
	}
	@Override
	public void paint(Canvas g, Paint p) {
	}
	
	public boolean isCollon(float cx, float cy){
		return M.m.isInRect(cx, cy, collon.left, collon.top, collon.width(), collon.height());
	}
	
	@Override
	public boolean isCollon(float cx, float cy, float radius){
		return M.m.touchePoint(cx, cy, radius, collon.left, collon.top)
			|| M.m.touchePoint(cx, cy, radius, collon.right, collon.bottom)
			|| M.m.touchePoint(cx, cy, radius, collon.right, collon.top)
			|| M.m.touchePoint(cx, cy, radius, collon.left, collon.bottom);
	}
	
	/**
	 * RectF.intersects tests overlap with the given edges and does not change collon.
	 */
	public boolean isCollon(float lx, float ly, float rx, float ry){
		return collon.intersects(lx, ly, rx, ry);
	}
	public int cellCount;
	public boolean isGift;
	public Grid grid;
}
