/*
 * Enemy sprite that walks along the current map's path, takes damage from towers, reacts with
 * freeze, burn and slow states, and shows a health bar and hit effects. Each tick, runX moves the
 * enemy according to its status, counts down the status duration, applies burn damage and starts
 * the death animation when hp reaches 0. paint draws the current frame, the bar and its fade, the
 * selection marker, and advances the hit effects. isDead is set either when the last path point is
 * passed, after the base is reported hit, or when the death animation has finished.
 */
package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.eff.EffCtrl;
import com.gameFrame.util.M;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.sprite.bullets.HitEffect;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

import java.util.ArrayList;
import java.util.Iterator;

public class EnemySpx extends SpriteObject {
	// 移动开始的点索引
	public int moveIndex;
	/**
	 * Replaced in the constructor by the moveSpeed table entry; runMove moves speed * dt per tick.
	 */
	private float speed = 2.0f;
	// 目标点
	private float toX, toY;
	// 状态量
	public int status;
	// 血条的长度
	private float hpBarWidth, hp, totalHp;
	// 状态持续时间
	private float duration;
	// 血条位置
	private int hpBarX, hpBarY;
	// 选中框的上下抖动
	private int yOffIndex;
	/**
	 * Accumulates dt; every 0.1 it steps yOffIndex through GameData.yOff, which makes the
	 * selection marker bob.
	 */
	private float yoffTimeo;
	// 时间增量
	private float lastDt;
	public int value;
	// 燃烧伤害计时
	private float burnTime;
	// 血条显示计时
	private float beActTime;
	/**
	 * Bar alpha for the fade; reset to 255 on damage, then lowered by paint while showStatus is 2.
	 */
	private int alpha;
	/**
	 * 0 means the bar is hidden, 1 means it is fully shown after damage, and 2 means it is fading
	 * out.
	 */
	private int showStatus;
	private int xTemp, yTemp;

	/**
	 * Hit effects are created in beActtack, and paint runs, draws and removes each one once it is
	 * dead.
	 */
	private ArrayList<SpriteObject> beActEffect = new ArrayList<SpriteObject>(5);
	private int fireLayer;

	/**
	 * Starts at path point 0 and aims at point 1, so each map path needs at least two points;
	 * every target y gets the same +10. Setting hp and totalHp together makes the bar start at the
	 * full 72 px.
	 */
	public EnemySpx(int tIndex, int hp) {
		actionDatIndex = tIndex;
		totalHp = this.hp = hp;
		hpBarWidth = 72;
		// 计算位置
		map_x = MapData.getInit().path[GameData.mapIndex][moveIndex][0];
		map_y = MapData.getInit().path[GameData.mapIndex][moveIndex][1] + 10;
		// 目标点
		moveIndex++;
		toX = MapData.getInit().path[GameData.mapIndex][moveIndex][0];
		toY = MapData.getInit().path[GameData.mapIndex][moveIndex][1] + 10;
		// 初始化速度
		speed = MapData.getInit().moveSpeed[tIndex];
		isDead = false;
	}

	@Override
	public void runX(float dt) {
		// Three switches run in order: movement, then duration expiry, then burn damage. A burn
		// that expires in this tick resets status to 0 before the burn switch, so that tick deals
		// no damage. Statuses 1 and 4 do not move at all.
		super.runX(dt);
		lastDt = dt;
		switch (status) {
		case 0:// 正常移动
		case 2:// 燃烧移动
			runMove(dt);
			break;
		case 3:// 减速移动
			runMove(dt * 0.5f);
			break;
		}
		switch (status) {
		case 1:// 冷冻中
			duration += dt;
			// Freeze ends after 2 units of dt; burn and slow end after 5.
			if (duration >= 2) {
				setStatus(0);
			}
			break;
		case 2:// 着火中
		case 3:// 减速中
			duration += dt;
			if (duration > 5) {
				setStatus(0);
			}
			break;
		}
		// 血量
		switch (status) {
		case 2:// 着火，每秒扣血
			burnTime += dt;
			// Deals one burn hit per elapsed unit. For example, with totalHp 100, hp 80 and
			// fireAct 10, hp becomes 70 and the bar width becomes 72 * 70 / 100 = 50.4.
			if (burnTime > 1) {
				burnTime = 0;
				hp -= MapData.getInit().fireAct[fireLayer];
				hpBarWidth = 72 * hp / totalHp;
				beActTime = 0;
				alpha = 255;
				showStatus = 1;
			}
			break;
		}

		if (hp <= 0) {
			hp = 0;
			// The actionStatus check plays the death sound and starts action 3 only once; paint
			// sets isDead when that animation ends.
			if (actionStatus != 3) {
				MuAuPlayer.muaup.aupStart(MUAU.soundEnemyDie);
				setActionStatus(3, 1);
			}
		}
		// 伤害显示
		switch (showStatus) {
		case 1:
			beActTime += dt;
			// After 1 unit the bar switches to the fade that paint carries out.
			if (beActTime > 1) {
				showStatus = 2;
				alpha = 255;
			}
			break;
		}
	}

	// 设置火焰伤害等级
	public void setFireLayer(int fireLayer) {
		this.fireLayer = fireLayer;
	}

	// 设置状态
	public void setStatus(int status) {
		// Reapplying the current status still resets duration, so repeated hits extend a freeze,
		// burn or slow. burnTime resets only on entering burn, so the existing tick schedule
		// continues.
		if (isDead) {
			return;
		}
		switch (actionStatus) {
		case 3:
			return; // 死亡状态，不可设置状态
		}
		switch (this.status) {
		case 4:
			switch (status) {
			case 0:
				break;
			default:
				return; // 状态4只能恢复为原始状态
			}
			break;
		}
		// 进入着火状态时重置燃烧计时
		if (this.status != status && status == 2) {
			burnTime = 0;
		}
		this.status = status;
		duration = 0;
		// Maps each status to a looping action row: 0 to 0, 1 to 2, 2 to 1, 3 to 4 and 4 to 5.
		switch (status) {
		case 0: // 原始状态
			setActionStatus(0, Integer.MAX_VALUE);
			break;
		case 1: // 冰冻
			setActionStatus(2, Integer.MAX_VALUE);
			break;
		case 2: // 着火
			setActionStatus(1, Integer.MAX_VALUE);
			break;
		case 3: // 减速
			setActionStatus(4, Integer.MAX_VALUE);
			break;
		case 4:
			setActionStatus(5, Integer.MAX_VALUE);
			break;
		}
	}

	// 移动逻辑
	private void runMove(float dt) {
		// Each axis moves by the same offset and is clamped at the target, so the enemy never
		// overshoots. From (0,0) toward (10,4) with an offset of 3, it passes (3,3), (6,4) and
		// (9,4), then reaches (10,4).
		yoffTimeo += dt;
		if (yoffTimeo > 0.1f) {
			yoffTimeo = 0;
			yOffIndex++;
			if (yOffIndex >= GameData.yOff.length) {
				yOffIndex = 0;
			}
		}
		// 移动逻辑
		float moveOff = speed * dt;
		if (map_x < toX) {
			map_x += moveOff;
			if (map_x > toX) {
				map_x = toX;
			}
		} else if (map_x > toX) {
			map_x -= moveOff;
			if (map_x < toX) {
				map_x = toX;
			}
		}

		if (map_y < toY) {
			map_y += moveOff;
			if (map_y > toY) {
				map_y = toY;
			}
		} else if (map_y > toY) {
			map_y -= moveOff;
			if (map_y < toY) {
				map_y = toY;
			}
		}

		// Exact equality holds because the clamping assigns toX and toY directly.
		if (map_x == toX && map_y == toY) {
			// 移动获取下一个点
			moveIndex++;
			// Passing the last point reports actionDatIndex to the layer as damage to the base and
			// removes the enemy.
			if (moveIndex >= MapData.getInit().path[GameData.mapIndex].length) {// 超过索引参数
				moveIndex = -1;
				// 基地受到攻击
				GameMapLayer.mLayer.beActtack(actionDatIndex);
				isDead = true;
			} else {
				toX = MapData.getInit().path[GameData.mapIndex][moveIndex][0];
				toY = MapData.getInit().path[GameData.mapIndex][moveIndex][1] + 10;
			}
		}
	}

	// 重写的受击
	@Override
	public void beActtack(float act, int actType) {
		// A blow that takes hp below 0 adds no effect and no status; a blow that leaves exactly 0
		// still does. Effects and statuses apply only when M.m.isInRect passes: type 1 slows,
		// types 2 and 6 freeze, and type 4 burns. The bar is updated in every case.
		super.beActtack(act, actType);
		hp -= act;
		if (hp < 0) {
			hp = 0;
		} else if (M.m.isInRect(absX, absY, -50, 0, 900, 580)) {// 在可视范围再特效
			HitEffect hitEff = null;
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
			switch (actType) {
			case 1:
				setStatus(3);
				break;
			case 2:
			case 6:
				setStatus(1);
				break;
			case 4:
				setStatus(2);
				break;
			}
		}
		// 处理血量
		hpBarWidth = 72 * hp / totalHp;
		beActTime = 0;
		alpha = 255;
		showStatus = 1;
	}

	@Override
	protected void refData4paintSpxAllinOne() {
		actionData = EffCtrl.effc.effStatus[actionDatIndex];
		actionStatusIndex = refActionFraIndex();
		actionRow = actionStatusIndex;

	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (visible) {
			// actionFrameo together with action 3 means the death animation has played through.
			if (actionFrameo && actionStatus == 3) {// 死亡动画刷到底的
				isDead = true;
			}
			// Each frame entry holds triples of image id, x offset and y offset; imageIndex maps
			// the id to an image and its last draw argument.
			for (int i = 0; i < actionData[actionRow][actionFrameIndex].length; i += 3) {
				xTemp = obj_x + actionData[actionRow][actionFrameIndex][i + 1];
				yTemp = obj_y + actionData[actionRow][actionFrameIndex][i + 2];
				T.TP.paintImageXCED(g, p,
						EffCtrl.effc.images[EffCtrl.effc.imageIndex[actionData[actionRow][actionFrameIndex][i]][0]],
						xTemp, yTemp, 0, EffCtrl.effc.imageIndex[actionData[actionRow][actionFrameIndex][i]][1]);
			}
			switch (showStatus) {
			case 1: {
				// The bar sits 45 px left of and 90 px above the sprite.
				hpBarX = obj_x - 45;
				hpBarY = obj_y - 90;
				g.drawBitmap(MapData.getInit().leftBitmapB, hpBarX, hpBarY, p);
				g.save();
				// Clipping to hpBarWidth of the 72 px bar shows the hp left.
				g.clipRect(hpBarX, hpBarY, hpBarX + hpBarWidth, hpBarY + 18);
				g.drawBitmap(MapData.getInit().leftBitmap, hpBarX, hpBarY, p);
				g.restore();
				break;
			}
			case 2: {
				hpBarX = obj_x - 45;
				hpBarY = obj_y - 90;
				p.setAlpha(alpha);
				g.drawBitmap(MapData.getInit().leftBitmapB, hpBarX, hpBarY, p);
				g.save();
				g.clipRect(hpBarX, hpBarY, hpBarX + hpBarWidth, hpBarY + 18);
				g.drawBitmap(MapData.getInit().leftBitmap, hpBarX, hpBarY, p);
				g.restore();
				p.setAlpha(255);
				// Starting from 255, alpha drops 20 per painted frame and falls below 50 after 11
				// frames (255 - 220 = 35), which hides the bar. The paint alpha is restored so
				// that later draws are not faded.
				alpha -= 20;
				if (alpha < 50) {
					alpha = 255;
					showStatus = 0;
				}
				break;
			}
			}

			if (isSelect) {// 选中状态
				hpBarY = obj_y - 90;
				g.drawBitmap(MapData.getInit().selectBitmap, absX - 21, hpBarY - 42 + GameData.yOff[yOffIndex], p);
			}

			switch (beActEffect.size()) {
			case 0:
				return;
			}

			// Effects follow the enemy at obj_y + 40 and are stepped here with lastDt rather than
			// in runX; each is removed after its final paint.
			for (Iterator<SpriteObject> iterator = beActEffect.iterator(); iterator.hasNext();) {
				SpriteObject effect = iterator.next();
				effect.setAbsXY(obj_x, obj_y + 40);
				effect.runX(lastDt);
				effect.paintX(g, p);
				if (effect.isDead) {
					iterator.remove();
				}
			}
		}
	}

	@Override
	public boolean isCollon(float px, float py, float radius) {
		// Uses map coordinates, not screen coordinates.
		return M.m.touchePoint(px, py, radius, map_x, map_y);
	}
}
