/*
 * Tower sprite that counts time in runX, with time doubled while status is 2, and calls toFire
 * once attackInterval has elapsed. toFire reads the WeakReference target, drops it if it is
 * collected, dying or dead, fires when the target is in range and the tower is idle, and otherwise
 * asks GameMapLayer.mLayer.toFireObject to choose another target. Types 1 and 6 damage the target
 * directly and draw lightning in paint; the other types pass the shot to
 * GameMapLayer.mLayer.toFire. For type 6, paint also walks actEnemyList as a chain, damaging and
 * drawing each link while isHit is set.
 */
package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.pic.Pic;
import com.gameFrame.spx.SpxCtrl;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.parts.Grid;
import com.zalvetro.object.parts.LightningDrawer;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tower on a grid cell. layer is its upgrade level. It shoots once every attackInterval seconds.
 */
public class MineSpx extends SpriteObject {
	public Grid key;
	private LightningDrawer drawer;
	public float attack;
	/**
	 * Chain targets for type 6, read by paint; cleared in setToFire and whenever toFire ends
	 * without a target.
	 */
	public ArrayList<WeakReference<SpriteObject>> actEnemyList = new ArrayList<WeakReference<SpriteObject>>();
	protected float attackInterval;
	protected float attackTimer;
	/**
	 * Status 2 doubles the tick time; status 1 draws image 53 above the tower.
	 */
	public int status;
	public int layer;
	public int attackRadius;
	/**
	 * Grows 0.1 per normal upgrade, so three upgrades take 0.7 to 1.0; a prop upgrade sets it to
	 * 1.
	 */
	protected float scale;
	public WeakReference<SpriteObject> actEnemy;
	private SpriteObject target;
	public boolean isFireObj;
	protected int attackRadiusTemp;
	/**
	 * Set only by action 1; paint clears it after dealing chain damage, so each shot damages the
	 * chain once.
	 */
	private boolean isHit = false;
	/**
	 * Starts at the build cost and adds each paid upgrade cost.
	 */
	public int menoy;
	private int yOffIndex;
	private long lastBobMillis;

	/**
	 * Starts at layer 0. The radius table value is multiplied by 39. Types 1 and 6 get a lightning
	 * drawer, and type 6 also registers itself with toFire(this, null). attackTimer starts full, so
	 * the first shot can fire on the first run.
	 */
	public MineSpx(Grid key, int tIndex, int x, int y) {
		actionDatIndex = tIndex;
		menoy = MapData.getInit().buildCost[tIndex];
		map_x = x;
		map_y = y;
		attackInterval = MapData.getInit().meSpeedData[tIndex][layer];
		attackRadius = MapData.getInit().layerStats[tIndex][layer][1] * 39;
		attack = MapData.getInit().layerStats[tIndex][layer][0];
		scale = 0.7f;
		this.key = key;
		switch (actionDatIndex) {
		case 1:
			drawer = new LightningDrawer(Color.rgb(253, 248, 135));
			break;
		case 6:
			drawer = new LightningDrawer(Color.rgb(106, 224, 244));
			GameMapLayer.mLayer.toFire(this, null);
			break;
		}
		attackTimer = attackInterval;
	}

	@Override
	public void setAbsXY(int x, int y) {
		// Shifts the draw position 20 px down.
		super.setAbsXY(x, y + 20);
	}

	/**
	 * meSpeedData and layerStats are read at layer after it is incremented, so they need one more
	 * entry than upgradeCost. layer ending equal to upgradeCost's length blocks further upgrades.
	 */
	public void upgrade(boolean isProp) {
		if (isProp) {
			// Pays every remaining cost from layer onward and reads stats at the last cost index,
			// doubling radius and attack. With 3 costs at layer 0, menoy gains c0 + c1 + c2, stats
			// come from index 2, and layer ends at 3.
			if (layer < MapData.getInit().upgradeCost[actionDatIndex].length) {
				for (int i = layer; i < MapData.getInit().upgradeCost[actionDatIndex].length; i++) {
					menoy += MapData.getInit().upgradeCost[actionDatIndex][i];
				}
				layer = MapData.getInit().upgradeCost[actionDatIndex].length - 1;
				scale = 1;
				setActionStatus(2, 0);
				attackInterval = MapData.getInit().meSpeedData[actionDatIndex][layer];
				attackRadius = MapData.getInit().layerStats[actionDatIndex][layer][1] * 39 * 2;
				attack = MapData.getInit().layerStats[actionDatIndex][layer][0] * 2;
				if (drawer != null) {
					drawer.strokeWidth = layer + 2;
				}
				layer++;
				return;
			}
		} else {
			if (layer < MapData.getInit().upgradeCost[actionDatIndex].length) {
				// Blocks a normal upgrade while the upgrade animation (action 2) is playing.
				if (actionStatus != 2) {
					menoy += MapData.getInit().upgradeCost[actionDatIndex][layer];
					// 升级动画
					setActionStatus(2, 0);
					layer++;
					attackInterval = MapData.getInit().meSpeedData[actionDatIndex][layer];
					attackRadius = MapData.getInit().layerStats[actionDatIndex][layer][1] * 39;
					attack = MapData.getInit().layerStats[actionDatIndex][layer][0];
					scale += 0.1f;
					if (drawer != null) {
						drawer.strokeWidth = layer + 2;
					}
				}
			}
		}
	}

	@Override
	public void runX(float dt) {
		// status为2时双倍速度运行
		switch (status) {
		case 2:
			dt *= 2;
			break;
		}

		super.runX(dt);
		attackTimer += dt;
		if (attackTimer >= attackInterval) {
			// The timer resets to 0 instead of staying full, so a full interval passes after a
			// pause before the next shot.
			if (GameData.isPause) {// 暂停不能攻击
				attackTimer = 0;
			} else {
				toFire();
			}
		}
	}

	// 攻击逻辑
	private void toFire() {
		// Recomputed each call; a dying (action 3) or dead target is dropped together with its
		// reference.
		target = null;
		if (actEnemy != null) {
			target = actEnemy.get();
			if (target != null && (target.actionStatus == 3 || target.isDead)) {
				target = null;
				actEnemy = null;
			}
		}
		if (target != null) {
			isFireObj = target instanceof ActtackObject;
			if (target.isCollon(map_x, map_y, attackRadius)) {// 在咱的攻击范围内
				// Fires only when idle. attackTimer is reset only on firing, so toFire is retried
				// every tick until the shot animation returns to action 0.
				switch (actionStatus) {
				case 0: // 发射
					// Picks the sound by offsetting soundMine0 by the tower type.
					MuAuPlayer.muaup.aupStart(MUAU.soundMine0 + actionDatIndex);
					attackTimer = 0;
					setActionStatus(1, 1);
					switch (actionDatIndex) {
					case 1:// 闪电攻击，直接给予伤害
						target.beActtack(attack, actionDatIndex);
						break;
					case 6:// 直接给予伤害
						target.beActtack(attack, actionDatIndex);
						break;
					default:
						GameMapLayer.mLayer.toFire(this, target);
						break;
					}
					break;
				}
			} else { // 取消攻击目标
				// The target left the range, so it is released and the layer picks a new one.
				actEnemy = null;
				GameMapLayer.mLayer.toFireObject(this);
				isFireObj = false;
			}
		} else {
			GameMapLayer.mLayer.toFireObject(this);
			isFireObj = false;
		}
		if (target == null) {
			actEnemyList.clear();
		}
	}

	public void setToFire(SpriteObject actEnemy) {
		if (actEnemy == null) {
			isFireObj = false;
			this.actEnemy = null;
		} else {
			this.actEnemy = new WeakReference<SpriteObject>(actEnemy);
			// A fresh target clears the chain, so old links are never drawn from it.
			isFireObj = actEnemy instanceof ActtackObject;
		}
		actEnemyList.clear();
	}

	@Override
	protected void refData4paintSpxAllinOne() {
		actionData = SpxCtrl.sc.spxAction[actionDatIndex];
		actionStatusIndex = refActionFraIndex();
		actionRow = actionStatusIndex;
	}

	@Override
	public void setActionStatus(int as, int loop) {
		super.setActionStatus(as, loop);
		switch (as) {
		case 1:
			isHit = true;
			break;
		default:
			isHit = false;
			break;
		}
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (visible) {
			// The bob advances by wall-clock time every 50 ms, independent of dt and status.
			if (System.currentTimeMillis() - lastBobMillis > 50) {
				yOffIndex++;
				if (yOffIndex >= GameData.upDownOff.length) {
					yOffIndex = 0;
				}
				lastBobMillis = System.currentTimeMillis();
			}
			g.save();
			// Scales the frame and markers around absX and absY; restore comes before the
			// lightning, so bolts are drawn unscaled.
			g.scale(scale, scale, absX, absY);
			for (int i = 0; i < actionData[actionRow][actionFrameIndex].length; i += 3) {
				T.TP.paintImageXCED(g, p,
						SpxCtrl.sc.images[SpxCtrl.sc.imageIndex[actionData[actionRow][actionFrameIndex][i]][0]],
						obj_x + actionData[actionRow][actionFrameIndex][i + 1],
						obj_y + actionData[actionRow][actionFrameIndex][i + 2], 0,
						SpxCtrl.sc.imageIndex[actionData[actionRow][actionFrameIndex][i]][1]);
			}
			if (layer < MapData.getInit().upgradeCost[actionDatIndex].length) {
				// The upgrade arrow shows only while the next cost is strictly less than the
				// layer's menoy.
				if (MapData.getInit().upgradeCost[actionDatIndex][layer] < GameMapLayer.mLayer.menoy) {
					g.drawBitmap(Pic.imageSrcs(163), obj_x - 18, obj_y - 110 + GameData.upDownOff[yOffIndex], p);
				}
			}
			switch (status) {
			case 1:
				g.drawBitmap(Pic.imageSrcs(53), obj_x - 21, obj_y - 110 + GameData.upDownOff[yOffIndex], p);
				break;
			}
			g.restore();
			switch (actionStatus) {
			case 1:// 在攻击状态中
				switch (actionDatIndex) {
				case 1:
					if (target != null) {
						// The bolt starts 39, 45, 55 or 65 px above the tower for layers 0 to 3;
						// other layers draw no bolt.
						switch (layer) {
						case 0:
							drawer.paint(g, p, absX, absY - 39, target.absX, target.absY - 30);
							break;
						case 1:
							drawer.paint(g, p, absX, absY - 45, target.absX, target.absY - 30);
							break;
						case 2:
							drawer.paint(g, p, absX, absY - 55, target.absX, target.absY - 30);
							break;
						case 3:
							drawer.paint(g, p, absX, absY - 65, target.absX, target.absY - 30);
							break;
						}
					}
					break;
				case 6:
					if (target != null) {
						float sy = target.absY - 30;
						float sx = target.absX;
						switch (layer) {
						case 0:
							drawer.paint(g, p, absX, absY - 39, sx, sy);
							break;
						case 1:
							drawer.paint(g, p, absX, absY - 45, sx, sy);
							break;
						case 2:
							drawer.paint(g, p, absX, absY - 55, sx, sy);
							break;
						case 3:
							drawer.paint(g, p, absX, absY - 65, sx, sy);
							break;
						}
						// 连锁攻击，链条断开后移除后续目标
						boolean isRemove = false;
						for (Iterator<WeakReference<SpriteObject>> iterator = actEnemyList.iterator(); iterator
								.hasNext();) {
							if (isRemove) {
								iterator.next();
								iterator.remove();
							} else {
								SpriteObject enemy = iterator.next().get();
								if (isHit && enemy != null) {
									enemy.beActtack(attack, actionDatIndex);
								}
								if (enemy == null || enemy.isDead) {
									iterator.remove();
									isRemove = true;
								} else {
									float tx = enemy.absX;
									float ty = enemy.absY - 30;
									drawer.paint(g, p, sx, sy, tx, ty);
									sx = tx;
									sy = ty;
								}
							}
						}
						// Cleared so that later frames of the same shot only draw.
						isHit = false;
					}
					break;
				}
				break;
			}
		}
	}
}
