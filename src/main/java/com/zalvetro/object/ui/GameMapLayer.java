/*
 * Runs one level of a grid-based tower defence map: a lazily created singleton holding the tile
 * map, camera, destructible obstacles, placed towers (mines), enemies, bullets and coin effects.
 * loadingData resets everything with loadingC, has MapCtrl load the level, then loadingD builds
 * the grids, obstacles, background buffer, player, shop and spawn layer. Each frame run(dt) eases
 * the camera (runMap), updates and collides sprites (runSprite), spawns enemies by wave and batch
 * (runAddSprite) and times the guided tutorial, and paint then draws the cached background,
 * sprites and overlays. Touches reach keyAction, which hands them to an open popup, the tutorial
 * filter, the shop or the map. GameControl.gameStatus, GameControl.gameLayer, the coin total menoy
 * and the static tech tutorial are shared across all of these paths.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.gameFrame.T;
import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.SystemConfig;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.map.MapCtrl;
import com.gameFrame.pic.Pic;
import com.gameFrame.util.A;
import com.gameFrame.util.M;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.controller.SelectToAdd;
import com.zalvetro.object.controller.SelectToDelUp;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.parts.Grid;
import com.zalvetro.object.parts.GridComparator;
import com.zalvetro.object.parts.SpriteComparator;
import com.zalvetro.object.sprite.ActtackObject;
import com.zalvetro.object.sprite.EnemySpx;
import com.zalvetro.object.sprite.MineSpx;
import com.zalvetro.object.sprite.Player;
import com.zalvetro.object.sprite.SpriteObject;
import com.zalvetro.object.sprite.bullets.BulletSprite0;
import com.zalvetro.object.sprite.bullets.BulletSprite1;
import com.zalvetro.object.sprite.bullets.BulletSprite2;
import com.zalvetro.object.sprite.bullets.BulletSprite3;
import com.zalvetro.object.sprite.bullets.BulletSprite4;
import com.zalvetro.object.sprite.bullets.BulletSprite5;
import com.zalvetro.object.sprite.bullets.BulletSpx;
import com.zalvetro.object.sprite.bullets.MenoyEffect;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.zalvetro.zwdzxgs.MiliData;
import com.zalvetro.zwdzxgs.MiliTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * 游戏中地图的控制
 */
public class GameMapLayer {
	/**
	 * Singleton instance, created on demand by getInit and dropped by purchData.
	 */
	public static GameMapLayer mLayer = null;
	public final String LOGKEY = "MapData";
	/********************************地图*****************************************/
	/**
	 * 底层地图数据
	 */
	public int[][] mapBFrames;
	/**
	 * Per-cell action and frame indices for obstacle tiles, indexed [row][column] and sized in
	 * loadingD. paintMapBC advances mapCFrames when isNextFrame is set.
	 */
	public int[][] mapCAction;
	public int[][] mapCFrames;
	
	/**
	 * 地图宽、高
	 */
	public int mapW;//地图的像素宽
	public int mapH;//地图的像素高
	/**
	 * Column and row counts come from the width and height of mapD in loadingD; mapW and mapH are
	 * these counts times unit.
	 */
	public int mapWNum;//地图格子数量
	public int mapHNum;//地图格子数量
	/****************************地图镜头*****************************************/
	/**
	 * 镜头
	 */
	private int camera_x;//显示地图位置
	private int camera_y;//显示地图位置
	private int camera_xTarget;//where the camera is heading
	private int camera_yTarget;//where the camera is heading
	/**
	 * When true, the next runMap copies the target straight into the camera instead of easing
	 * toward it; setCameraXY sets it.
	 */
	private boolean isCameraFollow = false;
	
	/*****************************镜头******************************************/
	
	/**
	 * 方格宽直径
	 */
	public int unit = 78;
	/**
	 * Half a cell, so unit * n + offset is the centre of cell n; with unit 78, column 2 has its
	 * centre at 195.
	 */
	public int offset = unit/2;
	/**
	 * Scratch fields reused by paintMapBC and initMapBC for the tile currently being drawn or
	 * measured.
	 */
	private int tileId = 0;
	private int[][] pathFrames;
	private int frameIndex;
	private int[][][] obstacleFrames;
	private int actionIndex;
	/**
	 * Window of cells drawn into the background: bufWS and bufHS are the first column and row, and
	 * the counts are how many cells past them are drawn (the end index is exclusive).
	 */
	private int bufWS;
	private int bufWCount;
	private int bufHS;
	private int bufHCount;
	/**
	 * Cells needed to cover the 800 by 480 view, rounded up in loadingD: 11 columns and 7 rows
	 * with unit 78.
	 */
	private int bufWNum;
	private int bufHNum;
	/**
	 * Per-frame camera steps, picked by the remaining distance to the target; cameraSpeeds1
	 * replaces cameraSpeeds while isKey is true.
	 */
	private int[] cameraSpeeds = new int[]{20, 5, 3, 1};
	private int[] cameraSpeeds1 = new int[]{10, 7, 4, 1};
	/**
	 * Margin in cells added on each side of the visible window when computing the buffered range.
	 */
	private int bufWHNum = 3;
	private int batchIndex;
	/**
	 * Set by runMap only on frames where the camera moved or snapped; paint uses them to choose
	 * between drawing the map directly and rebuilding the cached bitmap.
	 */
	private boolean isRefBufW = true;
	private boolean isRefBufH = true;
	/**
	 * 背景缓存
	 */
	private Bitmap backGroupBuf;
	/**
	 * Canvas drawing into backGroupBuf; created in loadingD and cleared in loadingC.
	 */
	private Canvas bufg;
	
	/********************************敌人*****************************************/
	private int waveIndex;
	/**
	 * Position in MapData enemyData for the current map: waveIndex, then batchIndex, then
	 * unitIndex counting spawns inside the batch.
	 */
	private int unitIndex;
	/**
	 * Cells whose tile has a path id, collected in initMapBC and redrawn by paintMapBC.
	 */
	private ArrayList<Grid> pathList = new ArrayList<Grid>();
	/**
	 * Start and end cells of the enemy path, clamped into the map in loadingD.
	 */
	private int shIndex;
	private int svIndex;
	private int ehIndex;
	private int evIndex;
	
	/*****************************波次******************************************/
	private float spawnTimeo;//time since the last spawn
	/**
	 * spawnTimeo accumulates dt and is compared with spawnTimeNum, which is set to one of the
	 * three intervals below depending on whether the last spawn ended a unit run, a batch or a
	 * wave.
	 */
	private float spawnTimeNum;//delay before the next spawn
	private final float unitInterval = 2;
	private final float batchInterval = 5;
	private final float waveInterval = 10;
	/*****************************波次******************************************/
	
	/********************************游戏*****************************************/
	public boolean IfShopOpen=false;
	/*****************************游戏******************************************/
	
	/********************************定时器*****************************************/
	public Timer timer = new Timer();
	/*****************************定时器******************************************/
	
	/***************************精灵********************************************/
	private Player player;//人物
	/**
	 * 金币
	 */
	public int menoy;
	/**
	 * Coin figure actually drawn; paintMenoy moves it a tenth of the gap toward menoy each frame.
	 */
	public int menoyShown;
	/**
	 * 1 while prop 0 waits for the player to tap a mine; during that time enemies do not run and
	 * every mine is held in status 1.
	 */
	private int prop0status = 0;
	private ArrayList<EnemySpx> enemyList = new ArrayList<EnemySpx>();
	/**
	 * 地图上的物品
	 */
	private TreeMap<Grid, ActtackObject> mapObjectList;
	/**
	 * Orders the Grid keys of needToAct, mapObjectList and mineSpxMap.
	 */
	private GridComparator gridComparator;
	/*****************************精灵******************************************/
	
	/***************************选择物********************************************/
	private int selectHIndex;
	/**
	 * Build and upgrade menu state: selectHIndex and selectVIndex remember the tapped empty cell
	 * for addMineKeyAction, selectGrid the tapped mine for mineKeyAction, and select_x/select_y
	 * the cell centre in map pixels.
	 */
	private int selectVIndex;
	/**
	 * Target the player forced by tapping; selectObjectStatus is 1 on the frame after a new pick
	 * so mines in range switch to it, then 2.
	 */
	private SpriteObject actObject;
	private int selectObjectStatus;
	private boolean isSelect;
	private int select_x;
	private int select_y;
	private Grid selectGrid;
	/*****************************选择物******************************************/
	
	/***************************视觉效果********************************************/
	private boolean isNeedUpdataBuf;//更新mapBuff
	/*****************************视觉效果******************************************/
	
	/**********************************游戏引导******************************************/
	/**
	 * 游戏引导
	 */
	public static TechImage tech;
	/**
	 * lastPoint and isMoveMap track a drag; touchIndex is the finger being followed, -1 when none.
	 */
	private JPoint lastPoint;
	private boolean isMoveMap;
	private int touchIndex;
	private float techTime;
	/*****************************游戏引导******************************************/
	
	/************************炮塔******************************************/
	private TreeMap<Grid, MineSpx> needToAct;
	/**
	 * needToAct holds mines queued by toFireObject(MineSpx) until runSprite finds a target in
	 * range; mineSpxMap holds every placed mine by its cell.
	 */
	private TreeMap<Grid, MineSpx> mineSpxMap;
	/**
	 * Screen box 60 pixels wide around the first mine highlighted by prop 0, used to accept the
	 * tap in tutorial step 7.
	 */
	private float lxTemp;
	private float ryTemp;
	private float rxTemp;
	private float lyTemp;
	/*****************************炮塔******************************************/
	private SpriteComparator spriteComp;
	private ArrayList<MenoyEffect> menoyList = new ArrayList<MenoyEffect>();
	
	/*****************************子弹******************************************/
	private ArrayList<BulletSpx> bulletList = new ArrayList<BulletSpx>();
	/**
	 * Obstacle count right after initMapBC; initResult subtracts the remaining count to get how
	 * many were destroyed.
	 */
	private int objNum_t;//总物品数量
	
	private boolean isNextFrame;
	/**
	 * 临时变量
	 */
	private int xOffTemp;
	/**
	 * Pixel offset added to every tile position; paint sets it to 5 plus the caller's offset for
	 * direct drawing, or to 5 for the cached bitmap.
	 */
	private int yOffTemp;
	/**
	 * Sprites that passed the on-screen test this frame, rebuilt and sorted in runSprite and drawn
	 * in paintSpx.
	 */
	private ArrayList<SpriteObject> allSpx = new ArrayList<SpriteObject>();
	/*****************************商店******************************************/
	private ShopLayer shop;
	private SelectToAdd selectToAdd;
	private SelectToDelUp selectToDelUp;
	/*****************************商店******************************************/
	/*****************************波****************************************/
	private StartLayer startLayer;
	private boolean isSelectMine;
	/*****************************礼包******************************************/
	private RewardPackageLayer rewardPackageLayer;
	/*****************************奖励金币******************************************/
	private PropPackageLayer goldReward;
	/*****************************道具******************************************/
	
	private PropPackageLayer giftPackageLayer;
	/**
	 * Selects the cameraSpeeds1 table in runMap.
	 */
	private boolean isKey;
	private PropPackageLayer ppl;
	
	/**
	 * Error marker at map coordinates error_x/error_y; paintError steps through the 15 alpha
	 * values one per frame, skipping the draw on 0 entries, then clears isError.
	 */
	private int error_x;
	private int error_y;
	private int errorIndex;
	private final int[] errorAlpha = new int[]{
		255, 200, 100,
		0, 
		100, 200, 255,
		200, 100, 0,
		100, 200, 255, 200, 100
	};
	private boolean isError;
	
	/**
	 * 道具1的持续时间
	 */
	private float prop1dur;
	/**
	 * 道具1启动状态
	 */
	private boolean isUseProp1;
	/**
	 * Tip blink state driven by runTip and reset by showTip.
	 */
	private boolean isTipShow;
	private float tipTimeo;
	private boolean isTip;
	private float tTimo;
	private int tipIndex;
	
	/**
	 * 显示特殊礼包
	 */
	public void showReward() {
		// Decides from the state of MiliTools.mt, DB.db and GameMainActivity.akNum whether a
		// reward popup should repeat, then schedules it. With bcPackage the popup is a
		// RewardPackageLayer, otherwise a PropPackageLayer(10) held as goldReward. The task first
		// fires after MiliData.mPackageTime seconds and repeats at that period on the timer
		// thread. getInit calls this each time it is used with a map index other than 0, and every
		// call that finds ifShow true adds another repeating task to the same timer.
		boolean ifShow = false;
		/**
		 * 毫秒
		 */
		int stime = MiliData.mPackageTime * 1000;
		if(GameMainActivity.akNum != 0) {
			if(MiliTools.mt.bcPackage) {
				if(DB.db.getRewardFirstGK10() != 1 || DB.db.getRedMain10() != 1) {
					if(DB.db.getRedGK10() == 0) {
						if(!MiliTools.mt.ifEgoJDNum() && MiliTools.mt.JDCount < 2)  {
							ifShow = true;
						}
					}
				}
			} else {
				if(DB.db.getRewardFirstGK10() != 1 || DB.db.getRedMain20() != 1) {
					if(DB.db.getRedGK20() == 0) {
						if(!MiliTools.mt.ifEgoJDNum() && MiliTools.mt.JDCount < 2)  {
							ifShow = true;
						}
					}
				}
			}
		}
		if(MiliTools.mt.bcPackage) {
			if(ifShow) {
				this.rewardPackageLayer = new RewardPackageLayer(2, true);
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						rewardPackageLayer.show();
					}
				}, stime, stime);
			}
		} else if(ifShow) {
			goldReward = new PropPackageLayer(10);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					goldReward.show();
				}
			}, stime, stime);
		}
	}
	/**
	 * 使用道具
	 */
	public void useProp(int prop) {
		// Applies a prop. Prop 0 waits for the player to tap a mine (see mapKeyAction), and with
		// no mines it only ends the tutorial step. Prop 1 starts a timed freeze that run counts
		// down. Prop 2 adds 1000 coins. In each case an active tutorial is returned to game status
		// 4.
		switch(prop) {
		case 0:
			switch(mineSpxMap.size()) {
			case 0:
				if(tech != null) {
					tech.endTech();
					this.setGameStatus(4);
				}
				break;
			default:
				// Close both menus and drop the forced target so the next map tap is read as
				// choosing a mine for prop 0.
				isSelectMine = false;
				isSelect = false;
				prop0status = 1;
				if(actObject != null) {
					actObject.isSelect = false;
				}
				if(tech != null) {
					boolean isFirst = true;
					// Only in the tutorial are mines put in status 1 here; otherwise runSprite
					// does it on the next frame while prop0status is 1.
					for(MineSpx mine : mineSpxMap.values()) {
						if(isFirst) {
							isFirst = false;
							mine.status = 1;
							// Puts the first mine near screen position 200, 240. The highlight box
							// uses camera_xTarget and camera_yTarget because the camera
							// is still moving.
							this.setCameraXY((int)mine.map_x - 200, (int)mine.map_y - 240, false);
	            			int sx, tx, sy, ty;
							// Chooses the corner the tutorial hint enters from, based on which
							// half of the screen the mine is in.
							if(mine.absX < 400) {
								sx = 0;
								tx = 402;
							} else {
								sx = 700;
								tx = 402;
							}
							if(mine.absY < 240) {
								sy = 0;
								ty = 90;
							} else {
								sy = 480;
								ty = 0;
							}
							
							// Screen position of the mine once the camera reaches its target; hx
							// and hy place the highlight 76 pixels up and left of it, and the plus
							// or minus 30 box is kept for the tap test in keyAction.
							int xTemp = (int)(mine.map_x - camera_xTarget);
							int hx = xTemp - 76;
							lxTemp = xTemp - 30;
							rxTemp = xTemp + 30;
							
							int yTemp = (int)(mine.map_y - camera_yTarget);
							int hy = yTemp - 76;
							this.lyTemp = yTemp - 30;
							this.ryTemp = yTemp + 30;
							
							tech.setXY(sx, sy, tx, ty, hx, hy);
						} else {
							mine.status = 1;
						}
					}
				}
				break;
			}
			break;
		case 1:
			this.isUseProp1 = true;
			prop1dur = 0;
			if(tech != null) {
				this.setGameStatus(4);
			}
			break;
		case 2:
			menoy += 1000;
			if(tech != null) {
				this.setGameStatus(4);
			}
			break;
		}
	}
	/**
	 * Per-frame update. Nothing advances in game status 6, 7 or 8, or while shop.status is not 4.
	 * runMap runs before runSprite so sprites take screen positions from this frame's camera.
	 * Spawning and the tutorial timers run only in status 4 while not paused, and spawning also
	 * stops while prop 1 is active.
	 */
	public void run(float dt) {
		if(isTip) {
			runTip(dt);
		}
		switch(GameControl.gameStatus) {
		case 6:
		case 7:
		case 8:
			break;
		default:
			switch(shop.status) {
			case 4:
				
				// Prop 1 lasts until 5 units of dt have accumulated, after which runSprite returns
				// frozen enemies to status 0.
				if(isUseProp1) {
					prop1dur += dt;
					if(prop1dur >= 5) {
						prop1dur = 0;
						this.isUseProp1 = false;
					}
				}
				
				IfShopOpen =false;
				
				runMap();
				
				runSprite(dt);
				
				switch(GameControl.gameStatus) {
				case 4:
					if(!GameData.isPause) {
						if(!isUseProp1) {
							this.runAddSprite(dt);
						}
						this.runTeach(dt);
					}
					break;
				}
				break;
			}
			break;
		}
	}
	/**
	 * 处理游戏引导
	 */
	private void runTeach(float dt) {
		// Times out the tutorial steps that wait in status 3: steps 0 and 1 move to step 1 after
		// 20 units of dt through checkTech, and step 2 after 30 re-aims the camera and hint and
		// returns to status 1.
		if(tech != null) {
			switch(tech.index) {
			case 0:
			case 1:
				switch(tech.status) {
				case 3:
					techTime += dt;
					if(techTime > 20) {
						techTime = 0;
						tech.index = 1;
						this.checkTech();
					}
					break;
				}
				break;
			case 2:
				switch(tech.status) {
				case 3:
					techTime += dt;
					if(techTime > 30) {
						techTime = 0;
						this.setCameraXY(200, 0, false);
						tech.setXY(-50, 480, 402, 90, 111, 154);
	        			this.setGameStatus(1);
					}
					break;
				}
				break;
			}
		}
	}
	/**
	 * 按波次、批次添加怪物
	 */
	private void runAddSprite(float dt) {
		// Advances the spawn schedule only while gameLayer is 0. Each expired delay moves one step
		// through enemyData and calls startLayer.restart with the number of waves left; the enemy
		// itself is created in paintSpx when startLayer reports status 2. Example: a batch whose
		// [1] is 2 spawns at unitIndex 1 and 2 after unitInterval each, then the next tick exceeds
		// 2 and the next batch begins after batchInterval.
		switch(GameControl.gameLayer) {
		case 0:
			spawnTimeo += dt;
			if(spawnTimeo >= spawnTimeNum) {
				spawnTimeo = 0;
				unitIndex++;
				// Of enemyData[map][wave][batch], [0] and [2] go to the EnemySpx constructor in
				// paintSpx and [1] bounds unitIndex. Because the test is >, unitIndex runs from
				// 0 up to that value inclusive.
				if(unitIndex > MapData.getInit().enemyData[GameData.mapIndex][waveIndex][batchIndex][1]) {
					unitIndex = 0;
					batchIndex++;
					if(batchIndex >= MapData.getInit().enemyData[GameData.mapIndex][waveIndex].length) {
						batchIndex = 0;
						waveIndex++;
						// Past the last wave the indices are pinned to the final entry, gameLayer
						// becomes 1 and the break skips the restart call; paintSpx later moves to
						// gameLayer 2 once no enemies remain.
						if(waveIndex >= MapData.getInit().enemyData[GameData.mapIndex].length) {
								waveIndex = MapData.getInit().enemyData[GameData.mapIndex].length - 1;
								batchIndex = MapData.getInit().enemyData[GameData.mapIndex][waveIndex].length - 1;
								unitIndex = MapData.getInit().enemyData[GameData.mapIndex][waveIndex][batchIndex][1];
								GameControl.gameLayer = 1;
								startLayer.initNum(0);
								break;
						} else {
							// New wave. On map 0, every fifth wave (waveIndex 4, 9, 14 and so on)
							// darkens the buffer and enters status 3.
							spawnTimeNum = waveInterval;
							if((waveIndex + 1) % 5 == 0 && GameData.mapIndex == 0) {
								this.pauseMap();
	    						GameControl.gameStatus = 3;
	    					}
							// Tutorial steps 7 and 9 open the shop at waves 6 or 7, first making
							// sure entry 1 or 2 of DB.db.getNumbss() is at least 1.
							switch(waveIndex) {
							case 6:
							case 7:
								if(tech != null) {
									switch(tech.index) {
									case 7:
										if(DB.db.getNumbss()[1] < 1) {
											DB.db.getNumbss()[1] = 1;
										}
										tech.setXY(800, 0, 0, 90, 337, 120);
										shop.showShop();
										this.IfShopOpen = true;
										this.setGameStatus(1);
										break;
									case 9:
										if(DB.db.getNumbss()[2] < 1) {
											DB.db.getNumbss()[2] = 1;
										}
										tech.setXY(800, 0, 0, 90, 546, 119);
										shop.showShop();
										this.IfShopOpen = true;
										this.setGameStatus(1);
										break;
									}
								}
								break;
							}
						}
					} else {
						spawnTimeNum = batchInterval;
					}
				} else {
					spawnTimeNum = unitInterval;
				}
				startLayer.restart(MapData.getInit().enemyData[GameData.mapIndex].length-waveIndex);
			}
			break;
		}
	}
	/**
	 * Updates and collides every sprite for one frame, in this order: player, obstacles, enemies,
	 * mines, bullets, then coin effects. Only sprites inside the screen test go into allSpx, which
	 * is sorted for drawing. Removal happens through each iterator, so nothing is removed from a
	 * collection outside its own loop.
	 */
	private void runSprite(float dt) {
		player.runX(dt);
		Iterator<ActtackObject> objIterator = mapObjectList.values().iterator();
		while(objIterator.hasNext()) {
			ActtackObject actObj = objIterator.next();
			// Obstacles only animate in game status 4, but destroyed ones are removed in any
			// status.
			switch(GameControl.gameStatus) {
			case 4:
				actObj.runX(dt);
				break;
			}
			if(actObj.isDead) {
				this.selectObjectStatus = 0;
				// Below 3 the obstacle's footprint is refilled with random mines from the map's
				// armImage list; otherwise the player gets 50 coins per covered cell, e.g. 100 for
				// two cells.
				int r = M.getRandom(10);
				if(r < 3) {
					// 物品被破坏后的格子上随机生成炮塔
					int lucolmn, lux, lurow, luy, rdcolmn, rdx, rdrow, rdy;
					// A column or row counts only when its cell centre lies inside the collision
					// box. Example with unit 78: left edge 130 gives column 1, whose centre 117 is
					// left of 130, so the first column becomes 2.
					lucolmn = (int)(actObj.collon.left/unit);
					lux = unit*lucolmn + offset;
					if(lux < actObj.collon.left) {
						lucolmn++;
					}
					lurow = (int)(actObj.collon.top/unit);
					luy = unit*lurow + offset;
					if(luy < actObj.collon.top) {
						lurow++;
					}
					rdcolmn = (int)(actObj.collon.right/unit);
					rdx = unit*rdcolmn + offset;
					if(rdx > actObj.collon.right) {
						rdcolmn--;
					}
					rdrow = (int)(actObj.collon.bottom/unit);
					rdy = unit*rdrow + offset;
					if(rdy > actObj.collon.bottom) {
						rdrow--;
					}
					for(int i = lucolmn; i <= rdcolmn; i++) {
						for(int j = lurow; j <= rdrow; j ++) {
							int index = M.getRandom(MapData.getInit().armImage[GameData.mapIndex].length);
							addMine(MapData.getInit().armImage[GameData.mapIndex][index], i, j);
						}
					}
				} else {
					this.getMenoy(actObj.cellCount * 50, actObj.map_x, actObj.collon.bottom);
				}
				// The obstacle was drawn into the cached background, so the buffer must be redrawn
				// without it.
				this.isNeedUpdataBuf = true;
				objIterator.remove();
			} else {
				// Screen positions are recomputed only when the buffer flag is set, that is after
				// the camera moved or an obstacle was removed.
				if(this.isNeedUpdataBuf) {
					actObj.setAbsXY((int)(actObj.map_x - this.getCamera_x()), (int)(actObj.map_y - this.getCamera_y()));
				}
			}
		}
		this.allSpx.clear();
		if(isNeedUpdataBuf) {
			player.setAbsXY((int)(player.map_x - this.getCamera_x()), (int)(player.map_y - this.getCamera_y()));
			this.startLayer.setAbsXY(startLayer.map_x - this.getCamera_x(), startLayer.map_y - this.getCamera_y());
		}
		if(M.m.isInRect(player.absX, player.absY, -50, 0, 900, 605)) {
			allSpx.add(player);
		}
		// Enemies move only in status 4 while not paused and not during prop 0. Dead enemies pay
		// out through getEnemyMenoy unless moveIndex is -1, and they are removed here.
		for(Iterator<EnemySpx> iterator = enemyList.iterator(); iterator.hasNext();) {
			EnemySpx enemySpx = iterator.next();
			switch(GameControl.gameStatus) {
			case 4:
				if(!GameData.isPause) {
					switch(prop0status) {
					case 1:
						break;
					default:
						enemySpx.runX(dt);
						break;
					}
				}
				break;
			}
			if(enemySpx.isDead) {
				switch(enemySpx.moveIndex) {
				case -1:
					
					break;
				default:
					this.getEnemyMenoy(enemySpx.actionDatIndex, enemySpx.map_x, enemySpx.map_y);
					break;
				}
				iterator.remove();
			} else {
				enemySpx.setAbsXY((int)(enemySpx.map_x - this.getCamera_x()), (int)(enemySpx.map_y - this.getCamera_y()));
				if(M.m.isInRect(enemySpx.absX, enemySpx.absY, -50, 0, 900, 580)) {
					allSpx.add(enemySpx);
				} else {
					// An enemy that is off screen with actionStatus 3 is marked dead and removed
					// on the next frame.
					switch(enemySpx.actionStatus) {
					case 3:
						enemySpx.isDead = true;
						break;
					}
				}
				// While prop 1 is active every enemy is kept in status 4; afterwards any enemy
				// still in status 4 goes back to 0.
				if(isUseProp1) {
					switch(enemySpx.status) {
					case 4:
						break;
					default:
						enemySpx.setStatus(4);
						break;
					}
				} else {
					switch(enemySpx.status) {
					case 4:
						enemySpx.setStatus(0);
						break;
					}
				}
				switch(enemySpx.actionStatus) {
				case 3:
					break;
				default:
					// Gives each queued mine a target: the player's forced target first if it is
					// in range, otherwise this enemy if it is in the mine's attackRadius. A mine
					// leaves the queue once matched or when dead or null, so across the enemy loop
					// it takes the first enemy in list order that is in range. Enemies with
					// actionStatus 3 are never given to mines.
					if(needToAct.size() != 0) {
						for(Iterator<MineSpx> iterator1 = needToAct.values().iterator(); iterator1.hasNext();) {
							MineSpx mine = iterator1.next();
							if(mine != null && !mine.isDead) {
								if(actObject != null && actObject.isSelect && !actObject.isDead) {
									if(actObject.isCollon(mine.map_x, mine.map_y, mine.attackRadius)) {
										mine.setToFire(actObject);
										iterator1.remove();
										continue;
									}
								}
								if(enemySpx.isCollon(mine.map_x, mine.map_y, mine.attackRadius)) {
									mine.setToFire(enemySpx);
									iterator1.remove();
								}
							} else {
								iterator1.remove();
							}
						}
					}
					break;
				}
			}
		}
		
		for(Iterator<MineSpx> iterator = mineSpxMap.values().iterator(); iterator.hasNext();) {
			MineSpx mineSpx = iterator.next();
			switch(GameControl.gameStatus) {
			case 4:
				// During prop 0 every mine is held in status 1 and does not run. Afterwards status 1
				// goes back to 0.
				switch(prop0status) {
				case 1:
					switch(mineSpx.status) {
					case 0:
						mineSpx.status = 1;
						break;
					}
					break;
				default:
					switch(mineSpx.status) {
					case 1:
						mineSpx.status = 0;
						break;
					}
					mineSpx.runX(dt);
					break;
				}
				break;
			}
			if(isNeedUpdataBuf) {
				mineSpx.setAbsXY((int)(mineSpx.map_x - this.getCamera_x()), (int)(mineSpx.map_y - this.getCamera_y()));
			}
			if(M.m.isInRect(mineSpx.absX, mineSpx.absY, -50, 0, 900, 580)) {
				allSpx.add(mineSpx);
			}
			// On the first frame after a new forced target, every mine whose radius reaches it is
			// redirected; the status then moves to 2 so this happens once per pick.
			switch(selectObjectStatus) {
			case 1:
				if(actObject.isCollon(mineSpx.map_x, mineSpx.map_y, mineSpx.attackRadius)) {
					mineSpx.setToFire(actObject);
				}
				break;
			}
		}
		switch(selectObjectStatus) {
		case 1:
			selectObjectStatus = 2;
			break;
		}
		for(Iterator<BulletSpx> iterator = bulletList.iterator(); iterator.hasNext();) {
			BulletSpx bullet = iterator.next();
			bullet.runX(dt);
			if(bullet.isDead) {
				iterator.remove();
			} else {
				// Area effects for some bullet types are applied on the frame their status reaches
				// 2. Types 3 and 2 then move to status 3 so the hit is applied only once, while
				// type 4 is removed at once.
				switch(bullet.bulletType) {
				case 3:
					switch(bullet.status) {
					case 2:
						BulletSprite2 bs = (BulletSprite2)bullet;
						bullet.status = 3;
						// Beam of type 3: a 78-pixel-wide band (plus or minus 39) around the
						// bullet for directions 1 to 4, running up, right, down or left from it;
						// direction 0 uses the line through bs.k and bs.b.
						float lxTemp = bs.map_x - 39;
						float rxTemp = bs.map_x + 39;
						float uyTemp = bs.map_y - 39;
						float dyTemp = bs.map_y + 39;
						
						for(SpriteObject enemy : enemyList) {
							switch(bs.dir) {
							case 0:
								float tlx = enemy.map_x - 39;
								float trx = enemy.map_x + 39;
								if(M.m.isLineInRect(bs.k, bs.b, tlx, enemy.map_y - 78, trx, enemy.map_y)){
									// For the sloped beam, the side of bs.map_x that is hit
									// depends on whether bs.map_x is greater than bs.x.
									if(bs.map_x > bs.x) {
										if(tlx < bs.map_x) {
											enemy.beActtack(bullet.attack, bullet.bulletType);
										}
									} else {
										if(tlx > bs.map_x) {
											enemy.beActtack(bullet.attack, bullet.bulletType);
										}
									}
								}
								break;
							case 1:
								if(enemy.map_y < bs.map_y) {
									if(enemy.map_x < rxTemp && enemy.map_x > lxTemp){
										enemy.beActtack(bullet.attack, bullet.bulletType);
									}
								}
								break;
							case 2:
								if(enemy.map_x > bs.map_x) {
									if(enemy.map_y < dyTemp && enemy.map_y > uyTemp){
										enemy.beActtack(bullet.attack, bullet.bulletType);
									}
								}
								break;
							case 3:
								if(enemy.map_y > bs.map_y) {
									if(enemy.map_x < rxTemp && enemy.map_x > lxTemp){
										enemy.beActtack(bullet.attack, bullet.bulletType);
									}
								}
								break;
							case 4:
								if(enemy.map_x < bs.map_x) {
									if(enemy.map_y < dyTemp && enemy.map_y > uyTemp){
										enemy.beActtack(bullet.attack, bullet.bulletType);
									}
								}
								break;
							}
						}
						for(ActtackObject actObj : mapObjectList.values()) {
							switch(bs.dir) {
							case 0:
								float tlx = actObj.collon.left;
								float trx = actObj.collon.right;
								if(M.m.isLineInRect(bs.k, bs.b, tlx, actObj.collon.top, trx, actObj.collon.bottom)){
									if(bs.map_x > bs.x) {
										if(tlx < bs.map_x) {
											actObj.beActtack(bullet.attack, bullet.bulletType);
										}
									} else {
										if(tlx > bs.map_x) {
											actObj.beActtack(bullet.attack, bullet.bulletType);
										}
									}
								}
								break;
							case 1:
								if(actObj.map_y < bs.map_y) {
									// Obstacles are tested with a 20-pixel-wide strip from the
									// bullet to just past the screen edge on the beam's side,
									// measured from the current camera.
									if(actObj.isCollon(bs.map_x - 10, this.getCamera_y() - 50, bs.map_x + 10, bs.map_y)){
										actObj.beActtack(bullet.attack, bullet.bulletType);
									}
								}
								break;
							case 2:
								if(actObj.map_x > bs.map_x) {
									if(actObj.isCollon(bs.map_x, bs.map_y - 10, this.getCamera_x() + 850, bs.map_y + 10)){
										actObj.beActtack(bullet.attack, bullet.bulletType);
									}
								}
								break;
							case 3:
								if(actObj.collon.bottom > bs.map_y) {
									if(actObj.isCollon(bs.map_x - 10, bs.map_y, bs.map_x + 10, this.getCamera_y()  + 530)){
										actObj.beActtack(bullet.attack, bullet.bulletType);
									}
								}
								break;
							case 4:
								if(actObj.map_x < bs.map_x) {
									if(actObj.isCollon(this.getCamera_x() - 50, bs.map_y - 10, bs.map_x, bs.map_y + 10)){
										actObj.beActtack(bullet.attack, bullet.bulletType);
									}
								}
								break;
							}
							
						}
						break;
					}
					break;
				case 4:
					switch(bullet.status) {
					case 2:
						BulletSprite3 bs = (BulletSprite3)bullet;
						// Splash of type 4: every enemy and obstacle within attackRadius is hit,
						// and enemies also get the bullet's layer through setFireLayer.
						for(EnemySpx enemy : enemyList) {
							if(enemy.isCollon(bullet.map_x, bullet.map_y, bullet.attackRadius)) {
								enemy.beActtack(bullet.attack, bullet.bulletType);
								enemy.setFireLayer(bs.layer);
							}
						}
						for(ActtackObject actObj : mapObjectList.values()) {
							if(actObj.isCollon(bullet.map_x, bullet.map_y, bullet.attackRadius)) {
								actObj.beActtack(bullet.attack, bullet.bulletType);
							}
						}
						bullet.isDead = true;
						iterator.remove();
						break;
					}
					break;
				case 2:
					switch(bullet.status) {
					case 2:
						bullet.status = 3;
						// Type 2 hits enemies by a point test around the bullet and obstacles by
						// their collision test with the same radius.
						for(SpriteObject enemy : enemyList) {
							if(M.m.touchePoint(bullet.map_x, bullet.map_y, bullet.attackRadius, enemy.map_x, enemy.map_y)) {
								enemy.beActtack(bullet.attack, bullet.bulletType);
							}
						}
						for(ActtackObject actObj : mapObjectList.values()) {
							if(actObj.isCollon(bullet.map_x, bullet.map_y, bullet.attackRadius)) {
								actObj.beActtack(bullet.attack, bullet.bulletType);
							}
						}
						break;
					}
					break;
				case 6:
					// 选出目标附近最近的三个敌人
					BulletSprite5 b5 = (BulletSprite5)bullet;
					MineSpx spx = b5.mine;
					// The list is rebuilt every frame from enemies within 200 of the mine's
					// current enemy target. A candidate goes in before the first kept entry that is
					// farther away, and a fourth entry drops off; otherwise it is appended while
					// fewer than three are kept.
					// Nothing is kept when the mine fires at an obstacle or has no target.
					spx.actEnemyList.clear();
					if(spx.actEnemy == null || spx.isFireObj) {
					} else {
						EnemySpx enemy = (EnemySpx)spx.actEnemy.get();
						if(enemy != null) {
							// dl keeps the squared distances of the kept entries in ascending
							// order, parallel to actEnemyList. Example with squared distances 400,
							// 100, 900, 25 in list order: [400], then [100, 400], then [100, 400,
							// 900], then 25 inserts first and 900 falls off, leaving [25, 100,
							// 400]. The target enemy itself is in enemyList at distance 0, so it
							// is normally kept first.
							float dl[] = new float[]{Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
							for(EnemySpx enemy0 : enemyList) {
								if(enemy.isCollon(enemy0.map_x, enemy0.map_y, 200)) {
									float xOff = enemy0.map_x - enemy.map_x;
									float yOff = enemy0.map_y - enemy.map_y;
									float dis2 = xOff*xOff + yOff*yOff;
									boolean isNoAdd = true;
									for(int i = 0; i < spx.actEnemyList.size(); i++) {
										if(dis2 < dl[i]) {
											System.arraycopy(dl, i, dl, i + 1, dl.length - 1 - i);
											dl[i] = dis2;
											spx.actEnemyList.add(i, new WeakReference(enemy0));
											if(spx.actEnemyList.size() > dl.length) {
												spx.actEnemyList.remove(dl.length);
											}
											isNoAdd = false;
											break;
										}
									}
									if(isNoAdd && spx.actEnemyList.size() < 3) {
										spx.actEnemyList.add(new WeakReference(enemy0));
										dl[spx.actEnemyList.size() - 1] = dis2;
									}
								}
							}
						}
					}
					break;
				}
			}
		}
		
		// Drawing order for paintSpx comes from spriteComp; the list was rebuilt above, so it is
		// sorted every frame it is not empty.
		if(this.allSpx.size() > 0) {
			Collections.sort(allSpx, spriteComp);
		}
		for(Iterator<MenoyEffect> iterator = menoyList.iterator(); iterator.hasNext();) {
			MenoyEffect actObj = iterator.next();
			actObj.runX(dt);
			if(actObj.isDead) {
				iterator.remove();
			} else {
				if(this.isNeedUpdataBuf) {
					actObj.setAbsXY((int)(actObj.map_x - this.getCamera_x()), (int)(actObj.map_y - this.getCamera_y()));
				}
			}
		}
	}
	/**
	 * 镜头移动并计算需要缓存的格子范围
	 */
	private void runMap() {
		// Both refresh flags start false each frame, so they stay true only when the camera
		// actually moved or snapped in this call.
		isRefBufH = false;
		isRefBufW = false;
		if(isCameraFollow) {
			isCameraFollow = false;
			this.camera_x = this.camera_xTarget;
			this.camera_y = this.camera_yTarget;
			this.isRefBufW = true;
			this.isRefBufH = true;
		}
		int[] cameraSpeedTemp;
		int distance;
		// Eases toward the target with the largest step that does not overshoot the speed
		// thresholds. Example with cameraSpeeds and a distance of 26: steps of 20, then 5 (6
		// left), then 1, reaching the target on the third frame. The remaining three blocks apply
		// the same rule leftward and vertically.
		if(camera_xTarget > camera_x) {
			distance = camera_xTarget - camera_x;
			cameraSpeedTemp = this.cameraSpeeds;
			if(isKey) {
				cameraSpeedTemp = this.cameraSpeeds1;
			}
			if(distance > cameraSpeedTemp[0]) {
				this.camera_x+=cameraSpeedTemp[0];
			} else if(distance > cameraSpeedTemp[1]) {
				camera_x+=cameraSpeedTemp[1];
			} else if(distance > cameraSpeedTemp[2]) {
				camera_x+=cameraSpeedTemp[2];
			} else {
				this.camera_x+=cameraSpeedTemp[3];
			}
			this.isRefBufW = true;
		} else if(camera_xTarget < camera_x){
			cameraSpeedTemp = this.cameraSpeeds;
			if(isKey) {
				cameraSpeedTemp = this.cameraSpeeds1;
			}
			distance = camera_x - camera_xTarget;
			if(distance > cameraSpeedTemp[0]) {
				this.camera_x-=cameraSpeedTemp[0];
			} else if(distance > cameraSpeedTemp[1]) {
				camera_x-=cameraSpeedTemp[1];
			} else if(distance > cameraSpeedTemp[2]) {
				camera_x-=cameraSpeedTemp[2];
			} else {
				this.camera_x-=cameraSpeedTemp[3];
			}
			this.isRefBufW = true;
		}
		//垂直
		if(camera_yTarget > camera_y) {
			distance = camera_yTarget - camera_y;
			cameraSpeedTemp = this.cameraSpeeds;
			if(isKey) {
				cameraSpeedTemp = this.cameraSpeeds1;
			}
			if(distance > cameraSpeedTemp[0]) {
				this.camera_y+=cameraSpeedTemp[0];
			} else if(distance > cameraSpeedTemp[1]) {
				camera_y+=cameraSpeedTemp[1];
			} else if(distance > cameraSpeedTemp[2]) {
				camera_y+=cameraSpeedTemp[2];
			} else {
				this.camera_y+=cameraSpeedTemp[3];
			}
			this.isRefBufH = true;
		} else if(camera_yTarget < camera_y) {
			distance = camera_y - camera_yTarget;
			cameraSpeedTemp = this.cameraSpeeds;
			if(isKey) {
				cameraSpeedTemp = this.cameraSpeeds1;
			}
			if(distance > cameraSpeedTemp[0]) {
				camera_y-=cameraSpeedTemp[0];
			} else if(distance > cameraSpeedTemp[1]) {
				camera_y-=cameraSpeedTemp[1];
			} else if(distance > cameraSpeedTemp[2]) {
				camera_y-=cameraSpeedTemp[2];
			} else {
				camera_y-=cameraSpeedTemp[3];
			}
			this.isRefBufH = true;
		}
		if(isRefBufW) {
			isNeedUpdataBuf = true;
			// The buffered window starts bufWHNum cells before the camera's cell and adds the
			// margin on both sides, but never runs past the map, so bufWS + bufWCount stays at most
			// mapWNum. Example with unit 78, bufWNum 11, mapWNum 30 and camera_x 390: start 5
			// becomes 2 and the count 11 becomes 14, then 17, covering columns 2 to 18.
			bufWS = camera_x/unit;
			bufWCount = bufWNum;
			if(bufWS - bufWHNum >= 0) {
				bufWCount += bufWHNum;
				bufWS -= bufWHNum;
			} else {
				bufWCount += bufWS;
				bufWS = 0;
			}
			if(bufWS + bufWCount + bufWHNum < mapWNum) {
				bufWCount += bufWHNum;
			} else {
				// Shrinks the count so the window ends exactly at the last column: bufWCount becomes
				// mapWNum - bufWS.
				bufWCount += bufWHNum - (bufWS + bufWCount + bufWHNum - mapWNum);
			}
		}
		// Same window rule for rows, using bufHNum and mapHNum, so bufHS + bufHCount stays at most
		// mapHNum.
		if(isRefBufH) {
			isNeedUpdataBuf = true;
			bufHS = camera_y/unit;
			bufHCount = bufHNum;
			if(bufHS - bufWHNum >= 0) {
				bufHCount += bufWHNum;
				bufHS -= bufWHNum;
			} else {
				bufHCount += bufHS;
				bufHS = 0;
			}
			if(bufHS + bufHCount + bufWHNum < mapHNum) {
				bufHCount += bufWHNum;
			} else {
				bufHCount += bufWHNum - (bufHS + bufHCount + bufWHNum - mapHNum);
			}
		}
	}
	/**
	 * Sets where the camera heads, keeping the 800 by 480 view inside the map. A map smaller than
	 * the view is centred with a negative target, e.g. mapW 702 gives -(800 - 702)/2 = -49.
	 * Passing true makes the next runMap jump there at once.
	 */
	public void setCameraXY(int x, int y, boolean isCameraFollow) {
		this.isCameraFollow = isCameraFollow;
		
		if(800 >= mapW) {
			camera_xTarget = -(800 - mapW)/2;
		} else {
			if(x < 0) {
				camera_xTarget = 0;
			} else if(x > mapW - 800) {
				camera_xTarget = mapW - 800;
			} else {
				camera_xTarget = x;
			}
		}
		
		if(480 >= mapH) {
			camera_yTarget = -(480 - mapH)/2;
		} else {
			if(y < 0) {
				camera_yTarget = 0;
			} else if(y > mapH - 480){
				camera_yTarget = mapH - 480;
			} else {
				camera_yTarget = y;
			}
		}
	}
	
	public int getCamera_x() {
		return camera_x;
	}

	public int getCamera_y() {
		return camera_y;
	}

	/**
	 * Runs only in tutorial status 1. Draws the hint, and when the hint reaches status 3
	 * repositions it for the current step and returns to game status 4. Step 6 in status 3 returns
	 * without resuming, and step 11 in status 3 ends the tutorial by clearing tech.
	 */
	public void paintTech(Canvas g, Paint p) {
		switch(GameControl.gameStatus) {
		case 1:
			if(tech != null) {
				tech.paintTech(g, p);
				switch(tech.index) {
				case 0:
					switch(tech.status) {
					case 3:
						tech.setXY(0, 0, 0, 0, 349, 351);
						break;
					}
					break;
				case 4:
					switch(tech.status) {
					case 3:
						tech.setXY(0, 480, 402, 90, 126, 119);
						break;
					}
					break;
				case 10:
				case 8:
				case 5:
					switch(tech.status) {
					case 3:
						tech.setXY(0, 480, 0, 0, 336, 346);
						break;
					}
					break;
				case 6:
					switch(tech.status) {
					case 3:
						return;
					}
					break;
				case 11:
					switch(tech.status) {
					case 3:
						this.setGameStatus(4);
						tech = null;
						return;
					}
					break;
				}
				switch(tech.status) {
				case 3:
					this.setGameStatus(4);
					break;
				}
			}
			break;
		}
	}
	/**
	 * In statuses 3 and 5 to 9 only the frozen buffer is shown, which pauseMap may have darkened.
	 * Otherwise the map is drawn straight to the screen on frames where the camera moves and
	 * cached into backGroupBuf on the first still frame. After that come sprites, coins, the error
	 * marker, both menus, the shop, the tutorial and the popups, each drawn over the ones before.
	 */
	public void paint(Canvas g, Paint p, int xOff, int yOff) {
		switch(GameControl.gameStatus) {
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			g.drawBitmap(backGroupBuf, -5, -5, p);
			break;
		default:
			if(isNeedUpdataBuf) {
				// The buffer is 810 by 490 and blitted at -5, so the 5-pixel shift keeps direct
				// drawing aligned with the cached image.
				this.xOffTemp = xOff + 5;
				this.yOffTemp = yOff + 5;
				if(isRefBufH || isRefBufW) {
					paintTMap(g, p);
				} else {
					// Camera is still: redraw the tiles once into the cleared buffer and reuse it
					// on later frames until something sets isNeedUpdataBuf again.
					xOffTemp = 5;
					yOffTemp = 5;
					backGroupBuf.eraseColor(0);
					paintTMap(bufg, p);
					g.drawBitmap(backGroupBuf, xOff-5, yOff-5, p);
					isNeedUpdataBuf = false;
				}
				// Menus are anchored in map pixels, so their screen positions follow the camera
				// whenever the background changes.
				if(isSelect) {
					selectToAdd.updateAbs_xy(select_x - this.getCamera_x(), select_y - this.getCamera_y());
				}
				if(isSelectMine) {
					selectToDelUp.updateAbs_xy(select_x - this.getCamera_x(), select_y - this.getCamera_y());
				}
			} else {
				g.drawBitmap(backGroupBuf, xOff-5, yOff-5, p);
			}
			/**
			 * 精灵绘制
			 */
			paintSpx(g, p);
			paintMenoy(g, p);
			if(isError) {
				paintError(g, p);
			}
			
			if(isSelect) {
				selectToAdd.paint(g, p);
			}
			if(isSelectMine) {
				selectToDelUp.paint(g, p);
			}
			shop.paint(g, p);
			this.paintTech(g, p);
			/**
			 * 礼包绘制
			 */
			if(rewardPackageLayer != null) {
				rewardPackageLayer.paint(g, p);
			}
			if(giftPackageLayer != null) {
				giftPackageLayer.paint(g, p);
			}
			/**
			 * 奖励金币绘制
			 */
			if(goldReward != null) {
				goldReward.paint(g, p);
			}
			/**
			 * 购买礼包绘制
			 */
			if(ppl != null) {
				ppl.paint(g, p);
			}
			break;
		}
	}
	/**
	 * Blinks the tip for 1.8 units of dt: every 0.05 the index steps up through GameData.alpha to
	 * its end, then back down to 0, and repeats.
	 */
	private void runTip(float dt) {
		this.tipTimeo += dt;
		if(tipTimeo >= 1.8f) {
			isTip = false;
		}
		if(isTip) {
			tTimo += dt;
			if(tTimo >= 0.05f) {
				tTimo = 0;
				if(isTipShow) {
					tipIndex++;
					if(tipIndex >= GameData.alpha.length) {
						tipIndex = GameData.alpha.length - 1;
						isTipShow = false;
					}
				} else {
					tipIndex--;
					if(tipIndex < 0) {
						tipIndex = 0;
						isTipShow = true;
					}
				}
			}
		}
	}
	/**
	 * Restarts the tip blink from its first alpha entry.
	 */
	private void showTip() {
		tipTimeo = 0;
		tipIndex = 0;
		isTipShow = true;
		isTip = true;
	}
	/**
	 * The base picture goes first so path and obstacle tiles are drawn over it.
	 */
	public void paintTMap(Canvas g, Paint p) {
		/** 底层地图绘制 */
		paintMapA(g, p);
		/** 地图障碍物绘制 */
		paintMapBC(g, p);
	}
	
	/**
	 * 地图精灵绘制
	 * @param g
	 * @param p
	 */
	private void paintSpx(Canvas g, Paint p) {
		// startLayer signals a spawn with status 2; resetting it to 0 makes each signal create
		// exactly one enemy from the current wave and batch entry.
		startLayer.paint(g, p);
		switch(startLayer.status) {
		case 2:
			startLayer.status = 0;
			EnemySpx enemy = new EnemySpx(MapData.getInit().enemyData[GameData.mapIndex][waveIndex][batchIndex][0],
					MapData.getInit().enemyData[GameData.mapIndex][waveIndex][batchIndex][2]);
			enemyList.add(enemy);
			break;
		}
		
		for(Iterator<SpriteObject> iterator = allSpx.iterator(); iterator.hasNext();) {
			SpriteObject spriteObj = iterator.next();
			spriteObj.paintX(g, p);
		}
		for(Iterator<BulletSpx> iterator = bulletList.iterator(); iterator.hasNext();) {
			BulletSpx bullet = iterator.next();
			if(bullet.isDead) {
				iterator.remove();
			} else {
				bullet.paint(g, p);
			}
		}
		for(ActtackObject actObj : mapObjectList.values()) {
			actObj.paintX(g, p);
		}
		for(Iterator<MenoyEffect> iterator = menoyList.iterator(); iterator.hasNext();) {
			MenoyEffect actObj = iterator.next();
			actObj.paintX(g, p);
		}
	
		// A dead player switches layer 0 or 1 to 3 before the win check below can run.
		if(player.hp <= 0) {
			switch(GameControl.gameLayer) {
			case 0:
			case 1:
				GameControl.gameLayer = 3;
				break;
			}
		}
		// After the last wave (gameLayer 1), an empty enemy list moves the level to gameLayer 2.
		switch(GameControl.gameLayer) {
		case 1:
			switch(enemyList.size()) {
			case 0:
				GameControl.gameLayer = 2;
				break;
			}
			break;
		}
	}
	public void relive() {
		player.relive();
	}
	/**
	 * 地图背景层绘制
	 * @param g
	 * @param p
	 */
	private void paintMapA(Canvas g, Paint p) {
		// Picks the background image by map index in groups of eight: 7 or less, 8 to 15, 16 to 23
		// and 24 to 31. The first test is true whenever mapIndex is at most 7, and an index above
		// 31 leaves mapPic at 0.
		int mapPic = 0;
		int mapIndex = GameData.mapIndex;
		if(mapPic >= 0 && mapIndex <= 7) {
			mapPic = 911;
		} else if(mapIndex > 7 && mapIndex <= 15) {
			mapPic = 912;
		} else if(mapIndex > 15 && mapIndex <= 23) {
			mapPic = 913;
		} else if(mapIndex > 23 && mapIndex <= 31) {
			mapPic = 914;
		}
		T.TP.paintImageXCED(g, p, Pic.imageSrcs(mapPic), 585 + offset - camera_x + xOffTemp, 426 + offset - camera_y + yOffTemp, 0, 0);
	}
	/**
	 * Draws only the path and obstacle cells inside the buffered window; the upper bounds are
	 * exclusive.
	 */
	private void paintMapBC(Canvas g, Paint p) {
		int hTemp = bufHS + bufHCount;
		int wTemp = bufWS + bufWCount;
		int xTemp;
		int yTemp;
		for(Grid pathGrid : pathList) {
			if(pathGrid.hIndex >= bufHS && pathGrid.hIndex < hTemp) {
				if(pathGrid.vIndex >= bufWS && pathGrid.vIndex < wTemp) {
					tileId = MapCtrl.mc.getMapBID(MapCtrl.mc.mapD[pathGrid.hIndex][pathGrid.vIndex]);
					pathFrames = MapCtrl.mc.mapB[tileId];
					frameIndex = mapBFrames[pathGrid.hIndex][pathGrid.vIndex];
					// Each frame is a flat list of triples: a piece index into imageIndex, then
					// the x and y offsets from the cell centre, placed at column * unit + offset
					// minus the camera.
					for(int i = 0; i < pathFrames[frameIndex].length; i+=3) {
						xTemp = pathFrames[frameIndex][i + 1] + offset + pathGrid.vIndex * unit - camera_x + xOffTemp;
						yTemp = pathFrames[frameIndex][i + 2] + offset + pathGrid.hIndex * unit - camera_y + yOffTemp;
						T.TP.paintImageXCED(g, p, MapCtrl.mc.images[MapCtrl.mc.imageIndex[pathFrames[frameIndex][i]][0]], xTemp, yTemp, 0, MapCtrl.mc.imageIndex[pathFrames[frameIndex][i]][1]);
					}
				}
			}
		}
		for(ActtackObject obj : mapObjectList.values()) {
			Grid objGrid = obj.grid;
			if(objGrid.hIndex >= bufHS && objGrid.hIndex < hTemp) {
				if(objGrid.vIndex >= bufWS && objGrid.vIndex < wTemp) {
					tileId = MapCtrl.mc.getMapCID(MapCtrl.mc.mapD[objGrid.hIndex][objGrid.vIndex]);
					obstacleFrames = MapCtrl.mc.mapC[tileId];
					actionIndex = mapCAction[objGrid.hIndex][objGrid.vIndex];
					frameIndex = mapCFrames[objGrid.hIndex][objGrid.vIndex];
					for(int i = 0; i < obstacleFrames[actionIndex][frameIndex].length; i+=3) {
						xTemp = obstacleFrames[actionIndex][frameIndex][i + 1] + offset + objGrid.vIndex * unit - camera_x + xOffTemp;
						
						yTemp = obstacleFrames[actionIndex][frameIndex][i + 2] + offset + objGrid.hIndex * unit - camera_y + yOffTemp;
						T.TP.paintImageXCED(g, p, MapCtrl.mc.images[MapCtrl.mc.imageIndex[obstacleFrames[actionIndex][frameIndex][i]][0]], xTemp, yTemp, 0, MapCtrl.mc.imageIndex[obstacleFrames[actionIndex][frameIndex][i]][1]);
					}
					// When isNextFrame is set, the obstacle's frame advances and wraps to 0 after
					// the last frame of its current action.
					if(this.isNextFrame) {
						mapCFrames[objGrid.hIndex][objGrid.vIndex]++;
						if(mapCFrames[objGrid.hIndex][objGrid.vIndex] >= obstacleFrames[actionIndex].length) {
							mapCFrames[objGrid.hIndex][objGrid.vIndex] = 0;
						}
					}
				}
			}
		}
	}
	/**
	 * 初始化地图的基本障碍数据，不可移动位置的坐标设置
	 */
	private void initMapBC() {
		// Sorts every cell into a path cell, an obstacle or neither, using the B id first, then
		// the C id.
		for(int h = 0; h < mapHNum; h++) {
			for(int w = 0; w < mapWNum; w++) {
				tileId = MapCtrl.mc.getMapBID(MapCtrl.mc.mapD[h][w]);
				if(tileId >= 0) {
					pathList.add(new Grid(h, w));
				} else {
					tileId = MapCtrl.mc.getMapCID(MapCtrl.mc.mapD[h][w]);
					if(tileId >= 0) {
						ActtackObject obj = new ActtackObject();
						obj.grid = new Grid(h, w);
						obstacleFrames = MapCtrl.mc.mapC[tileId];
						actionIndex = mapCAction[h][w];
						frameIndex = mapCFrames[h][w];
						// Bounding box of the obstacle's current frame, growing from sentinel
						// values with half the width and height of each piece around its drawn
						// centre.
						float lx = 9999;
						float ly = 9999;
						float rx = -9999;
						float ry = -9999;
						for(int i = 0; i < obstacleFrames[actionIndex][frameIndex].length; i+=3) {
							Bitmap bitmap = MapCtrl.mc.images[MapCtrl.mc.imageIndex[obstacleFrames[actionIndex][frameIndex][i]][0]];
							float xTemp = obstacleFrames[actionIndex][frameIndex][i + 1] + offset + unit * w + xOffTemp;
							float yTemp = obstacleFrames[actionIndex][frameIndex][i + 2] + offset + unit * h + yOffTemp;
							float lxTemp = xTemp - bitmap.getWidth()/2;
							float rxTemp = xTemp + bitmap.getWidth()/2;
							float lyTemp = yTemp - bitmap.getHeight()/2;
							float ryTemp = yTemp + bitmap.getHeight()/2;
							if(lx > lxTemp) {
								lx = lxTemp;
							}
							if(ly > lyTemp) {
								ly = lyTemp;
							}
							if(rx < rxTemp) {
								rx = rxTemp;
							}
							if(ry < ryTemp) {
								ry = ryTemp;
							}
						}
						int lucolmn, lux, lurow, luy, rdcolmn, rdx, rdrow, rdy;
						lucolmn = (int)(lx/unit);
						lux = unit*lucolmn + offset;
						if(lux < lx) {
							lucolmn++;
						}
						lurow = (int)(ly/unit);
						luy = unit*lurow + offset;
						if(luy < ly) {
							lurow++;
						}
						rdcolmn = (int)(rx/unit);
						rdx = unit*rdcolmn + offset;
						if(rdx > rx) {
							rdcolmn--;
						}
						rdrow = (int)(ry/unit);
						rdy = unit*rdrow + offset;
						if(rdy > ry) {
							rdrow--;
						}
						// hp follows the number of cell centres inside the box: 1 cell gives 100,
						// 2 give 150, 3 give 250, 4 give 400, and any other count 100. Example: a
						// box from 20 to 170 across and 20 to 100 down covers columns 0 to 1 and
						// row 0, so num is 2 and hp is 150.
						int num = (rdcolmn - lucolmn + 1) * (rdrow - lurow + 1);
						int hp = 100;
						switch(num) {
						case 2:
							hp = 150;
							break;
						case 3:
							hp = 250;
							break;
						case 4:
							hp = 400;
							break;
						}
						obj.initObj(hp, lx, ly, rx, ry, num);
						obj.setAbsXY((int)(obj.map_x - this.getCamera_x()), (int)(obj.map_y - this.getCamera_y()));
						// Obstacles are keyed by Grid(row, column), which mapKeyAction uses for
						// its direct lookup.
						mapObjectList.put(obj.grid, obj);
					}
				}
			}
		}
		objNum_t = mapObjectList.size();
	}
	/**
	 * 加载数据
	 */
	public void loadingData() {
		// Order matters: loadingC clears the old level, MapCtrl loads mapD for the current index,
		// and loadingD reads mapD to size everything.
		loadingC();
		MapCtrl.mc.loadingData(GameData.mapIndex);
		loadingD();
	}
	/**
	 * 开启引导
	 */
	public void startTech() {
		// Map 0 starts the guided tutorial in status 1; other maps go straight into play in status
		// 4.
		GameControl.gameStatus = 4;
		switch(GameData.mapIndex) {
		case 0:
			this.setGameStatus(1);
			tech = new TechImage();
			tech.setXY(800, 480, 0, 0, 354, 351);
			break;
		}
	}
	/**
	 * 销毁数据
	 */
	public void distingData() {
		// After this, loadingC has nulled the grids, maps and lists, so loadingData must run again
		// before run or paint.
		MapCtrl.mc.disingData();
		this.loadingC();
		if (backGroupBuf != null) {
			backGroupBuf.recycle();
		}
		backGroupBuf = null;
	}
	/**
	 * 清除动态加载地图或物体集合
	 */
	public void loadingC() {
		// Resets the level to an empty state. Collections are cleared and then several are set to
		// null, so most methods may only be called again after loadingD rebuilds them.
		this.isCameraFollow = false;
		//界面地图位置
		this.camera_x = 0;
		this.camera_xTarget = 0;
		this.camera_y = 0;
		this.camera_yTarget = 0;
		//地图偏移路线的精灵偏移位置
		offset = unit/2;
		//列数、行数
		mapWNum = 0;
		mapHNum = 0;
		//地图的像素宽、高
		mapW = 0;
		mapH = 0;
		
		tileId = 0;
		pathFrames = null;
		frameIndex = 0;
		obstacleFrames = null;
		actionIndex = 0;
		
		//底层地图帧
		mapBFrames = null;
		//障碍物图片，动作，帧
		mapCAction = null;
		mapCFrames = null;
		isNextFrame = false;
		
		//缓存地图的总的 缓冲
		bufWHNum = 3;
		//缓存地图的缓存的水平、垂直格子数量
		bufWNum = 0;
		bufHNum = 0;
		//缓存地图的水平、垂直的开始坐标格子，最后一个格子坐标
		bufWS = 0;
		bufWCount = 0;
		bufHS = 0;
		bufHCount = 0;
		//水平、垂直是否需要刷新
		isRefBufW = true;
		isRefBufH = true;
		
		unitIndex = 0;
		waveIndex = 0;
		batchIndex = 0;
		
		touchIndex = -1;
		
		if(mapObjectList != null) {
			mapObjectList.clear();
		}
		if(menoyList != null) { 
			menoyList.clear();
		}
		if(pathList != null) {
			pathList.clear();
		}
		
		bufg = null;
		
		isNeedUpdataBuf = true;
		
		// Temporary value; loadingD sets the starting coins to 300.
		menoy = 100;
		
		selectToAdd = null;
		selectToDelUp = null;
	
		MapData.getInit().leftBitmap = null;
		MapData.getInit().leftBitmapB = null;
		MapData.getInit().numBitmap = null;
		MapData.getInit().selectBitmap = null;		
		gridComparator = null;
		needToAct = null;
		mapObjectList = null;
		mineSpxMap = null;
		tech = null;
		
		MapData.purchData();
	}
	/**
	 * Builds a level from the loaded map. The frame arrays and mapWNum/mapHNum must exist before
	 * initMapBC, which reads them, and the player and startLayer are placed on the last and first
	 * points of the map's path.
	 */
	private void loadingD() {
		gridComparator = new GridComparator();
		needToAct = new TreeMap<Grid, MineSpx>(gridComparator);
		mapObjectList = new TreeMap<Grid, ActtackObject>(gridComparator);
		mineSpxMap = new TreeMap<Grid, MineSpx>(gridComparator);
		mapWNum = MapCtrl.mc.mapD[0].length;
		mapHNum = MapCtrl.mc.mapD.length;
		//地图的像素宽、高
		mapW = mapWNum * unit;
		mapH = mapHNum * unit;
		mapBFrames = new int[mapHNum][mapWNum];
		mapCAction = new int[mapHNum][mapWNum];
		mapCFrames = new int[mapHNum][mapWNum];
		// Rounds the view size up to whole cells: 800/78 is 10 with remainder 20, so 11 columns;
		// 480/78 is 6 with remainder 12, so 7 rows.
		bufWNum = 800/unit;
		if(800%unit != 0) {
			bufWNum++;
		}
		
		bufHNum = 480/unit;
		if(480%unit != 0) {
			bufHNum++;
		}

		initMapBC();
		// Five pixels larger than the 800 by 480 view on each side, matching the 5-pixel offsets
		// used in paint and pauseMap.
		backGroupBuf = Bitmap.createBitmap(810, 490, Bitmap.Config.RGB_565);
		bufg = new Canvas(backGroupBuf);
		
		// Path points are pixel x, y pairs; dividing by unit gives the cell, clamped into the map,
		// e.g. y 500 gives row 6.
		int cellIndex = MapData.getInit().path[GameData.mapIndex][0][1]/unit;
		if(cellIndex < 0) {
			cellIndex = 0;
		} else if(cellIndex >= mapHNum) {
			cellIndex = mapHNum-1;
		}
		this.shIndex = cellIndex;
		cellIndex = MapData.getInit().path[GameData.mapIndex][0][0]/unit;
		if(cellIndex < 0) {
			cellIndex = 0;
		} else if(cellIndex >= mapWNum) {
			cellIndex = mapWNum-1;
		}
		this.svIndex = cellIndex;
		
		int lTemp = MapData.getInit().path[GameData.mapIndex].length - 1;
		
		cellIndex = MapData.getInit().path[GameData.mapIndex][lTemp][1]/unit;
		if(cellIndex < 0) {
			cellIndex = 0;
		} else if(cellIndex >= mapHNum) {
			cellIndex = mapHNum-1;
		}
		this.ehIndex = cellIndex;
		
		cellIndex = MapData.getInit().path[GameData.mapIndex][lTemp][0]/unit;
		if(cellIndex < 0) {
			cellIndex = 0;
		} else if(cellIndex >= mapWNum) {
			cellIndex = mapWNum-1;
		}
		this.evIndex = cellIndex;
		
		// Snaps to the top-left corner on the first runMap instead of easing there.
		setCameraXY(0, 0, true);
		
		spriteComp = new SpriteComparator();
		
		/*************************选择建塔点***********************************/
		selectToAdd = new SelectToAdd(MapData.getInit().armImage[GameData.mapIndex]);
		selectToDelUp = new SelectToDelUp();
		isSelect = false;
		
		MapData.getInit().leftBitmapB = Pic.imageSrcs(80);
		
		MapData.getInit().leftBitmap = Pic.imageSrcs(81);
		MapData.getInit().numBitmap = Pic.imageSrcs(63);
		MapData.getInit().selectBitmap = Pic.imageSrcs(53);
		this.menoy = 300;
		menoyShown = menoy;
		GameControl.isAttack = false;
		
		actObject = null;
		int lastIndex = MapData.getInit().path[GameData.mapIndex].length - 1;
		player = new Player(MapData.getInit().path[GameData.mapIndex][lastIndex][0], MapData.getInit().path[GameData.mapIndex][lastIndex][1] + 10);
		player.setAbsXY((int)player.map_x - this.getCamera_x(), (int)(player.map_y - this.getCamera_y()));
		GameData.isPause = false;
		
		shop = new ShopLayer(true);
		GameControl.gameLayer = 0;
		
		startLayer = new StartLayer(MapData
				.getInit().path[GameData.mapIndex][0][0], MapData
				.getInit().path[GameData.mapIndex][0][1]);
		startLayer.initNum(MapData.getInit().enemyData[GameData.mapIndex].length);
	}
	/**
	 * menoyShown moves a tenth of the gap toward menoy each frame, at least 1. Example: a gap of
	 * 250 moves 25, a gap of 7 moves 1, and -7/10 truncates to 0, which is then forced to -1.
	 */
	private void paintMenoy(Canvas g, Paint p) {
		int menoyOff = menoyShown - menoy;
		if(menoyOff > 0) {
			menoyOff = menoyOff / 10;
			if(menoyOff < 1) {
				menoyOff = 1;
			}
			menoyShown -= menoyOff;
		} else if(menoyOff < 0) {
			menoyOff = menoyOff / 10;
			if(menoyOff > -1) {
				menoyOff = -1;
			}
			menoyShown -=menoyOff;
		}
		g.drawBitmap(Pic.imageSrcs(54), 10, 15, p);
		A.a.paintNum(g, p, Pic.imageSrcs(63), menoyShown, 78, 34);
	}
	
	
	/**
	 * 人物受到攻击
	 * @param actIndex
	 */
	public void beActtack(int actIndex) {
		// Damage taken comes from column 1 of the payments row for the attacker.
		player.beActtack(MapData.getInit().payments[actIndex][1], M.getRandom(2, 6));
	}
	
	/**
	 * Creates a mine keyed by Grid(hIndex, vIndex) at pixel centre (unit * hIndex + offset, unit *
	 * vIndex + offset). put replaces any mine already at that key. In tutorial step 0, status 1,
	 * placing a mine ends the step.
	 */
	private void addMine(int sIndex, int hIndex, int vIndex) {
		Grid key = new Grid(hIndex, vIndex);
		int select_x = unit * hIndex + offset;
		int select_y = unit * vIndex + offset;
		MineSpx mine = new MineSpx(key, sIndex, select_x, select_y);
		mine.setAbsXY((int)(mine.map_x - this.getCamera_x()), (int)(mine.map_y - this.getCamera_y()));
		mineSpxMap.put(key, mine);
		switch(GameControl.gameStatus) {
		case 1:
			if(tech != null) {
				switch(tech.index) {
				case 0:
					switch(tech.status) {
					case 1:
						tech.endTech();
						break;
					}
					break;
				}
			}
			break;
		}
	}
	
	/**
	 * Reward comes from column 0 of the payments row and is shown as a floating number at the
	 * enemy's map position.
	 */
	public void getEnemyMenoy(int actIndex, float map_x, float map_y) {
		int tm = MapData.getInit().payments[actIndex][0];
		menoy += tm;
		MenoyEffect me = new MenoyEffect(tm, map_x, map_y);
		me.setAbsXY((int)map_x - this.getCamera_x(), (int)(map_y - this.getCamera_y()));
		menoyList.add(me);
	}
	
	/**
	 * Adds coins and shows a floating number at the given map position; used for obstacle rewards
	 * and selling.
	 */
	public void getMenoy(int menoy, float map_x, float map_y){
		this.menoy += menoy;
		MenoyEffect me = new MenoyEffect(menoy, map_x, map_y);
		me.setAbsXY((int)map_x - this.getCamera_x(), (int)(map_y - this.getCamera_y()));
		menoyList.add(me);
	}
	
	/**
	 * 创建单例
	 */
	public static GameMapLayer getInit() {
		// Creates the layer on first use; the map data is built only when loadingData is called.
		if(mLayer == null) {
			mLayer = new GameMapLayer();
		}
		if(GameData.mapIndex != 0) {
			mLayer.showReward();
		}
		return mLayer;
	}
	
	/**
	 * 销毁单例
	 */
	public static void purchData() {
		mLayer = null;
	}
	/**
	 * Shows the blinking error marker at the given map position and closes the mine menu.
	 */
	private void errorPoint(int error_x, int error_y) {
		this.isError = true;
		errorIndex = 0;
		this.error_x = error_x;
		this.error_y = error_y;
		this.isSelectMine = false;
	}
	/**
	 * 绘制错误
	 */
	private void paintError(Canvas g, Paint p) {
		// A zero alpha entry skips the draw, giving the blink. Alpha is reset to 255 because the
		// Paint is shared with the other drawing calls.
		switch(errorAlpha[errorIndex]) {
		case 0:
			
			break;
		default:
			p.setAlpha(errorAlpha[errorIndex]);
			// The marker is centred on the point by subtracting half its size, 41 and 33 pixels.
			g.drawBitmap(Pic.imageSrcs(72), error_x - this.getCamera_x() - 82/2, error_y - this.getCamera_y() - 67/2, p);
			p.setAlpha(255);
			break;
		}
		errorIndex++;
		if(errorIndex >= errorAlpha.length) {
			errorIndex = 0;
			isError = false;
		}
	}
	/**
	 * 触摸控制
	 */
	public void keyAction(TouchEvent te) {
		actionSwitch:
		switch(GameControl.gameStatus) {
		case 6:
		case 7:
		case 8:
			break;
		default:
			/**
			 * 礼包
			 */
			if(rewardPackageLayer != null && rewardPackageLayer.status != 4) {
				rewardPackageLayer.keyAction(te);
				break;
			}
			/**
			 * 奖励金币
			 */
			if(goldReward != null && goldReward.status != 4) {
				goldReward.keyAction(te);
				break;
			}
			if(giftPackageLayer != null && giftPackageLayer.status != 4) {
				giftPackageLayer.keyAction(te);
				break;
			}
			if(ppl != null && ppl.status != 4) {
				ppl.keyAction(te);
				break;
			}
	
			switch(GameControl.gameStatus) {
			case 1:
				if(tech != null) {
					switch(tech.status) {
					case 1:
						// A result of 3 ends the current hint and moves the tutorial to its next
						// step index.
						if(tech.keyAction(te) == 3) {
							MuAuPlayer.muaup.aupStart(MUAU.soundButton);
							tech.endTech();
    						switch(tech.index) {
							case 0:
								tech.index = 1;
								break;
							case 4:
							case 5:
							case 6:
								tech.index = 7;
								break;
							case 8:
								tech.index = 9;
								break;
							case 10:
								tech.index = 11;
								break;
							}
    						break actionSwitch;
						}
						break;
					}
					switch(tech.index) {
					case 2:
						if(giftPackageLayer == null) {
							if(GameMainActivity.akNum != 0) {
								this.giftPackageLayer = new PropPackageLayer(3);
								giftPackageLayer.show();
								GameData.isPause = true;
							}
						}
						break;
					case 5:
						// For these steps, touches outside the listed screen rectangle are dropped
						// so only the highlighted control responds.
						if(!(te.point.x > 121 && te.point.x < 285 && te.point.y > 114 && te.point.y < 279)) {
							break actionSwitch;
						}
						break;
					case 6:
					case 9:
					case 11:
						if(!(te.point.x > 353 && te.point.x < 464 && te.point.y > 402 && te.point.y < 451)) {
							break actionSwitch;
						}
						break;
					case 7:
						if(!(te.point.x > lxTemp && te.point.x < rxTemp && te.point.y > lyTemp && te.point.y < ryTemp)) {
							break actionSwitch;
						}
						break;
					case 8:
						if(!(te.point.x > 330 && te.point.x < 495 && te.point.y > 114 && te.point.y < 279)) {
							break actionSwitch;
						}
						break;
					case 10:
						if(!(te.point.x > 540 && te.point.x < 703 && te.point.y > 114 && te.point.y < 279)) {
							break actionSwitch;
						}
						break;
					}
				}
				break;
			}
			switch(shop.status) {
			case 4:
				this.IfShopOpen =false;
				// Only one finger is followed: a down event starts tracking with keyDown, and
				// later events count only when they come from that finger.
				switch(touchIndex) {
				case -1:
					switch(te.getEventTye()) {
					case 0:
						keyDown(te);
						break;
					}
					break;
				default:
					if(touchIndex == te.touchIndex) {
						switch(te.getEventTye()) {
						case 2:
							switch(GameControl.gameStatus) {
							case 4:
								if(lastPoint == null) {
									lastPoint = new JPoint(te.point.x, te.point.y);
								} else {
									// Drag step in screen pixels. A jump of more than 100 on
									// either axis resets the reference point, and moves within 10
									// on both axes are ignored. Example: from (300, 200) to (320,
									// 195) moves the camera target 20 left and 5 down.
									int xTemp = (int)(te.point.x - lastPoint.x);
									int yTemp = (int)(te.point.y - lastPoint.y);
									if(xTemp > 100 || yTemp > 100 || xTemp < -100 || yTemp < -100) {
										lastPoint = new JPoint(te.point.x, te.point.y);
									} else {
										if(!(xTemp > 10 || yTemp > 10 || xTemp < -10 || yTemp < -10)) {
											break;
										}
										this.setCameraXY(camera_xTarget - xTemp, camera_yTarget - yTemp, false);
										lastPoint = new JPoint(te.point.x, te.point.y);
										isMoveMap = true;
									}
								}
								break;
							}
							break;
						case 1:
							// Releasing ends tracking; a release without a drag counts as a tap.
							touchIndex = -1;
							if(!isMoveMap) {
								// In tutorial status 1 only the tap expected by the current step
								// is let through to the handling below.
								switch(GameControl.gameStatus) {
								case 1:
				    				switch(tech.index) {
				    				case 1:
				    					if(isSelectMine) {
				    						if(!(te.point.x > 479 && te.point.x < 535 && te.point.y > 399 && te.point.y < 460)) {
				    							break actionSwitch;
				    						}
				    					} else {
				    						if(te.point.x > 394 && te.point.x < 470 && te.point.y > 399 && te.point.y < 460) {
				    							tech.setPointXY(428, 347);
				    						} else {
				    							break actionSwitch;
				    						}
				    					}
				    					break;
				    				case 0:
				    					if(isSelect) {
				    						if(!(te.point.x > 330 && te.point.x < 390 && te.point.y > 399 && te.point.y < 460)) {
				    							break actionSwitch;
				    						}
				    					} else {
				    						if(te.point.x > 394 && te.point.x < 470 && te.point.y > 399 && te.point.y < 460) {
				    							tech.setPointXY(270, 347);
				    						} else {
				    							break actionSwitch;
				    						}
				    					}
				    					break;
				    				case 4:
				    					if(!player.collon.contains((int)te.point.x, (int)te.point.y)) {
				    						break actionSwitch;
				    					}
					    				break;
				    				case 5:
				    					if(te.point.x > 121 && te.point.x < 285 && te.point.y > 114 && te.point.y < 279) {
				    						tech.endTech();
				    					} else {
				    						break actionSwitch;
				    					}
				    					break;
				    				case 6:
				    					if(te.point.x > 353 && te.point.x < 464 && te.point.y > 402 && te.point.y < 451) {
				    						tech.endTech();
				    					} else {
				    						break actionSwitch;
				    					}
					    				break;
				    				default:
				    					break;
				    				}
				    				break;
								}
				    			
								// A tap goes to the open mine menu, the open build menu, the
								// player (opening the shop), or the map, in that order.
								if(isSelectMine) {
									mineKeyAction(te);
								} else if(isSelect) {
									isSelect = false;
									addMineKeyAction(te);
								}  else if(player.collon.contains((int)te.point.x, (int)te.point.y)) {
									switch(GameControl.gameStatus) {
									case 1:
										switch(tech.index) {
						    			case 4:
											switch(tech.status) {
											case 1:
													if(DB.db.getNumbss()[0] < 1) {
														DB.db.getNumbss()[0] = 1;
													}
													tech.endTech();
													MuAuPlayer.muaup.aupStart(MUAU.soundButton);
													shop.showShop();
													this.IfShopOpen = true;
												break;
											}
											break;
										}
										break;
									default:
										MuAuPlayer.muaup.aupStart(MUAU.soundButton);
										shop.showShop();
										this.IfShopOpen = true;
										break;
									}
								} else {
									mapKeyAction(te);
								}
							}
							break;
						default:
							break;
						}
					}
					break;
				}
				break;
			default:
				switch(GameControl.gameStatus) {
				case 1:
					if(tech != null) {
						switch(tech.status) {
						case 1:
							// In the tutorial, a shop result of 1 or 2 ends the shop-related
							// steps.
							switch(shop.keyAction(te)) {
							case 1:
							case 2:
								switch(tech.index) {
								case 5:
								case 6:
								case 8:
								case 9:
								case 10:
								case 11:
									tech.endTech();
									break;
								}
								break;
							}
							break;
						}
					}
					break;
				default:
					shop.keyAction(te);
					break;
				}
				break;
			}
			break;
		}
	}
	/**
	 * Starts following this finger, clears the drag flag, and in status 4 retargets the camera to
	 * where it is now so any easing stops.
	 */
	private void keyDown(TouchEvent te) {
		touchIndex = te.touchIndex;
		lastPoint = new JPoint(te.point.x, te.point.y);
		isMoveMap = false;
		switch(GameControl.gameStatus) {
		case 4:
			this.setCameraXY(camera_x, camera_y, false);
			break;
		default:
			break;
		}
	}
	/**
	 * Entering status 1 also closes both menus.
	 */
	public void setGameStatus(int gameStatus) {
		switch(gameStatus) {
		case 1:
			this.isSelectMine = false;
			this.isSelect = false;
			break;
		}
		GameControl.gameStatus = gameStatus;
	}
	/**
	 * Handles a tap on the map. hIndex is the column from x and vIndex the row from y. On a path
	 * cell it picks an enemy under the tap as the forced target, or shows the error marker.
	 * Elsewhere it picks an obstacle, or opens the mine menu or build menu for that cell. Prop 0's
	 * wait is consumed by whatever the tap hits.
	 */
	private void mapKeyAction(TouchEvent te) {
		int map_x_temp = (int) (te.point.x + getCamera_x());
		int map_y_temp = (int) (te.point.y + getCamera_y());
		int hIndex = map_x_temp / unit;
		int vIndex = map_y_temp / unit;
		if (hIndex > -1 && vIndex > -1 && hIndex < mapWNum && vIndex < mapHNum) {
			// mapD is indexed [row][column], so the row comes first here.
			int idTemp = MapCtrl.mc.getMapBID(MapCtrl.mc.mapD[vIndex][hIndex]);
			if(idTemp >= 0) {
				switch(prop0status) {
				case 1:
					prop0status = 0;
					if(actObject != null) {
						actObject.isSelect = true;
					}
					break;
				}
				for(Iterator<EnemySpx> iterator = enemyList.iterator(); iterator.hasNext();) {
					SpriteObject enemy = iterator.next();
					if(!enemy.isDead) {
						switch(enemy.actionStatus) {
						case 3:
							break;
						default:
							if(M.m.isInRect(te.point.x, te.point.y, enemy.absX - 30, enemy.absY - 60, 60, 60)){
								toFireObject(enemy);
								return;
							}
						}
					}
				}
				errorPoint(unit * hIndex + offset, unit * vIndex + offset);
			} else {
				boolean isGetFire = true;
				// Obstacles were keyed by Grid(row, column) in initMapBC, hence vIndex first;
				// larger obstacles are then found by a hit test in map pixels.
				Grid grid = new Grid(vIndex, hIndex);
				ActtackObject act = mapObjectList.get(grid);
				if(act != null) {
					switch(prop0status) {
					case 1:
						prop0status = 0;
						if(actObject != null) {
							actObject.isSelect = true;
						}
						break;
					default:
						toFireObject(act);
						break;
					}
					isGetFire = false;
				}
				if(isGetFire) {
					for(ActtackObject actObj : mapObjectList.values()) {
						if(actObj.isCollon(te.point.x + this.getCamera_x(), te.point.y + this.getCamera_y())) {
							switch(prop0status) {
							case 1:
								prop0status = 0;
								if(actObject != null) {
									actObject.isSelect = true;
								}
								break;
							default:
								toFireObject(actObj);
								break;
							}
							isGetFire = false;
							break;
						}
					}
				}
				
				if (isGetFire) {
					select_x = unit * hIndex + offset;
					select_y = unit * vIndex + offset;
					// Mines are keyed by Grid(hIndex, vIndex), matching the order addMineKeyAction
					// passes to addMine.
					Grid g = new Grid(hIndex, vIndex);
					MineSpx spx = mineSpxMap.get(g);
					MuAuPlayer.muaup.aupStart(MUAU.soundShowScreen);
					if (spx != null) {
						switch(prop0status) {
						case 1:
							// A tapped mine completes prop 0: one count is taken from entry 0 of
							// DB.db.getNumbss(), saved, and the mine gets upgrade(true).
							DB.db.getNumbss()[0]--;
							DB.db.saveDB();
							prop0status = 0;
							spx.upgrade(true);
							if(tech != null) {
								tech.endTech();
							}
							GameControl.gameStatus = 4;
							return;
						default:
							this.isSelectMine = true;
							selectGrid = new Grid(hIndex, vIndex);
							// An upgrade is offered only while the mine's layer is below the
							// length of its upgradeCost row. The sell price is 30 percent of
							// spx.menoy, e.g. 200 gives 60.
							if (spx.layer < MapData.getInit().upgradeCost[spx.actionDatIndex].length) {
								selectToDelUp.setMap_xy(spx.attackRadius,
										select_x, select_y,
										MapData.getInit().upgradeCost[spx.actionDatIndex][spx.layer],
										(spx.menoy * 3/10),
									true);
								
							} else {
								selectToDelUp.setMap_xy(spx.attackRadius,
										select_x, select_y,
										-1,
										(spx.menoy * 3/10),
									false);
							}
							selectToDelUp.updateAbs_xy(select_x - this.getCamera_x(), select_y - this.getCamera_y());
							break;
						}
					} else {
						selectHIndex = hIndex;
						selectVIndex = vIndex;
						isSelect = true;
						selectToAdd.setMap_xy(select_x, select_y);
					}
				}
				switch(prop0status) {
				case 1:
					prop0status = 0;
					break;
				}
			}
		}
	}

	/**
	 * Acts on the build menu's result after the menu has been closed by keyAction.
	 */
	private void addMineKeyAction(TouchEvent te) {
		int sIndex = selectToAdd.keyAction(te);
		// -2 offers a purchase pack and -1 closes the menu. Any other value is a tower index:
		// buildCost[sIndex] is deducted and the mine is placed at the remembered cell.
		switch(sIndex) {
		case -2:
			if(GameMainActivity.akNum != 0) {
				ppl = new PropPackageLayer(4);
				ppl.show();
				GameData.isPause = true;
			}
			break;
		case -1:
			break;
		default:
			menoy -= MapData.getInit().buildCost[sIndex];
			MuAuPlayer.muaup.aupStart(MUAU.soundCrop);
			addMine(sIndex, selectHIndex, selectVIndex);
			break;
		}
	}
	
	public void buyMenoy() {
		// Adds 1000 coins.
		this.menoy += 1000;
	}
	
	/**
	 * Acts on the upgrade and sell menu for selectGrid. Results other than 0 and 1 just close the
	 * menu. In tutorial step 1, status 1, an upgrade attempt ends the step. Every path clears
	 * selectGrid and isSelectMine.
	 */
	private void mineKeyAction(TouchEvent te) {
		int selectIndex = selectToDelUp.keyAction(te);
		switch (selectIndex) {
		// 0 upgrades when the coins cover selectToDelUp.upgrade, else offers a pack. 1 sells for
		// selectToDelUp.sell and removes the mine.
		case 0: {
			MuAuPlayer.muaup.aupStart(MUAU.soundUpgrade);
			MineSpx spx = mineSpxMap.get(selectGrid);
			if(menoy >= selectToDelUp.upgrade) {
				menoy -= selectToDelUp.upgrade;
				spx.upgrade(false);
			} else {
				if(GameMainActivity.akNum != 0) {
					this.ppl = new PropPackageLayer(4);
					ppl.show();
					GameData.isPause = true;
				}
			}
			switch(GameControl.gameStatus) {
			case 1:
				switch(tech.index) {
				case 1:
					switch(tech.status) {
					case 1:
						tech.endTech();
						
						selectGrid = null;
						isSelectMine = false;
						return;
					}
					break;
				}
				break;
			}
			selectGrid = null;
			isSelectMine = false;
			break;
		}
		case 1: {
			MuAuPlayer.muaup.aupStart(MUAU.soundSell);
			MineSpx spx = mineSpxMap.get(selectGrid);
			this.getMenoy(selectToDelUp.sell, spx.map_x, spx.map_y);
			// Marking the mine dead as well as removing it lets objects still holding it see that
			// it is gone.
			spx.isDead = true;
			mineSpxMap.remove(selectGrid);
			break;
		}
		}
		selectGrid = null;
		isSelectMine = false;
	}
	
	/**
	 * Tutorial steps 0 and 1 place the hint, enter status 1 and pan the camera to x 250.
	 */
	public void checkTech() {
		switch(tech.index) {
		case 0:
		case 1:
			tech.setXY(-50, 480, 402, 90, 100, 270);
			this.setGameStatus(1);
			setCameraXY(250, 0, false);
			break;
			
		}
	}
	
	/**
	 * Places the hint and pans toward (220, 360), which setCameraXY clamps to the map.
	 */
	public void showTech() {
		if(tech != null) {
			tech.setXY(800, 0, 0, 90, 606, 215);
			setCameraXY(220, 360, false);
			setGameStatus(1);
		}
	}
	/**
	 * 选中攻击目标，再次选中同一目标则取消
	 */
	private void toFireObject(SpriteObject actObject) {
		this.cancelFireObj();
		if(actObject != this.actObject) {
			this.selectObjectStatus = 1;
			
			this.actObject = actObject;
			actObject.isSelect = true;
			MuAuPlayer.muaup.aupStart(MUAU.soundButton);
			switch(GameControl.gameStatus) {
			case 1:
				switch(tech.status) {
				case 1:
		   			switch(tech.index) {
		   			case 2:
		   				if(actObject instanceof ActtackObject) {
		   					ActtackObject obj = (ActtackObject)actObject;
		   					if(!obj.isGift) {
		   						tech.endTech();
		   							
		   					}
		   				}
		   				break;
		   			case 3:
		   				if(actObject instanceof ActtackObject) {
		   					ActtackObject obj = (ActtackObject)actObject;
		   					if(obj.isGift) {
		   						tech.endTech();
		   					}
		   				}
		   				break;
					}
					break;
				}
				
				break;
			}
		} else {
			this.actObject = null;
		}
	}
	/**
	 * Does nothing without a current target; otherwise unmarks it and clears the target of every
	 * mine firing at an object.
	 */
	private void cancelFireObj() {
		if(actObject != null) {
			actObject.isSelect = false;
		} else {
			return;
		}
		for(MineSpx mine : mineSpxMap.values()) {
			if(mine.isFireObj) {
				mine.setToFire(null);
			}
		}
	}
	/**
	 * Queues a mine for runSprite to give a target; queuing the same mine again only replaces its
	 * entry.
	 */
	public void toFireObject(MineSpx mine) {
		needToAct.put(mine.key, mine);
	}
	/**
	 * Creates the bullet for a mine's type. Types 0, 4 and 5 take their speed from bulletSpeed for
	 * the mine's layer. Type 2 gets a size of twice the attack radius, and type 6 gets the mine
	 * itself. Type 3 aims at the target, or at the vertical middle of an obstacle's box, and at 0,
	 * 0 with no target. Any other type adds no bullet.
	 */
	public void toFire(MineSpx mine, SpriteObject obj) {
		switch(mine.actionDatIndex) {
		case 0:
			float speed = MapData.getInit().bulletSpeed[0][mine.layer];
			this.bulletList.add(new BulletSprite0(mine.attack, obj, mine.map_x, mine.map_y, speed));
			break;
		case 2:
			this.bulletList.add(new BulletSprite1(mine.attack, mine.map_x, mine.map_y, mine.attackRadius * 2));
			break;
		case 3:
			float y = 0;
			if(obj != null) {
				y = obj.map_y;
				if(obj instanceof ActtackObject) {
					ActtackObject ao = (ActtackObject) obj;
					y += ao.collon.height() / 2.0f;
				}
			}
			this.bulletList.add(new BulletSprite2(mine.attack, mine.map_x, mine.map_y, obj == null ? 0 : obj.map_x, y, mine.key.vIndex, mine.key.hIndex));
			break;
		case 4:
			speed = MapData.getInit().bulletSpeed[1][mine.layer];
			this.bulletList.add(new BulletSprite3(mine.attack, obj, mine.map_x, mine.map_y, speed, mine.layer));
			break;
		case 5:
			speed = MapData.getInit().bulletSpeed[1][mine.layer];
			this.bulletList.add(new BulletSprite4(mine.attack, obj, mine.map_x, mine.map_y, speed));
			break;
		case 6:
			this.bulletList.add(new BulletSprite5(mine));
			break;
		}
	}
	public void pauseMap() {
		// Copies GameDirector.systemBitmap into the buffer and darkens it with black at alpha 200;
		// paint shows this frozen image in the paused statuses.
		bufg.drawBitmap(GameDirector.systemBitmap, 5, 5, SystemConfig.systemP);
		SystemConfig.systemP.setColor(0xff000000);
		SystemConfig.systemP.setStyle(Paint.Style.FILL);
		SystemConfig.systemP.setAlpha(200);
		bufg.drawRect(new Rect(5, 5, 805, 485), SystemConfig.systemP);
		SystemConfig.systemP.setAlpha(255);
	}
	
	public void refreshMapBuff() {
		this.isNeedUpdataBuf = true;
	}
	
	/**
	 * Freezes the screen, builds the result from the obstacles destroyed, player hp and coins,
	 * then clears the level. mapType is 2 for maps 7, 15, 23 and 31, the last of each group of
	 * eight. The SuccessLayer must be built before loadingC nulls mapObjectList.
	 */
	public SuccessLayer initResult() {
		this.pauseMap();
		int mapType = 0;
		if(GameData.mapIndex == 7 || GameData.mapIndex == 15 || GameData.mapIndex == 23 || GameData.mapIndex == 31) {
			mapType = 2;
		}
		SuccessLayer success = new SuccessLayer(objNum_t - mapObjectList.size(), player.hp, menoy, 20, 10, 300, mapType);
		
		this.loadingC();
		return success;
	}
}
