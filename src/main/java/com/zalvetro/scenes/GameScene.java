/*
 * Runs one level's screen as a state machine on GameControl.gameStatus. loadingData loads images,
 * buttons and the map layer, then starts a run of weapon cards through setGameStatus(2).
 * keyAction, logicRun and paint each branch on that same status, and paint also reads
 * GameControl.gameLayer, set by the map layer, to move into success, revive or failure.
 * setGameStatus does each state's setup before it stores the new value, so status changes should
 * go through it. Buttons are acted on only when their keyAction returns 3.
 */
package com.zalvetro.scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.IScene;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.eff.EffCtrl;
import com.gameFrame.pic.Pic;
import com.gameFrame.spx.SpxCtrl;
import com.gameFrame.ui.UICtrl;
import com.gameFrame.util.A;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.sprite.ErrorPlayer;
import com.zalvetro.object.ui.BossEff;
import com.zalvetro.object.ui.BuyGameLayer;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.object.ui.LayerEffect;
import com.zalvetro.object.ui.ReliveEff;
import com.zalvetro.object.ui.RewardPackageLayer;
import com.zalvetro.object.ui.SuccessLayer;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.zalvetro.zwdzxgs.JDsyncc;
import com.theKezi.decode;

import java.util.ArrayList;

public class GameScene extends IScene {
	/**
	 * Zoom factors for the first phase of a card's entry, one per painted frame, so that phase
	 * lasts four frames before GameData.scaleAnim takes over.
	 */
	private final float[] scale = { 0.1f, 0.3f, 0.6f, 1f };
	private BuyGameLayer buyGame;
	/**
	 * 0 steps through scale, 1 steps through GameData.scaleAnim, and 2 is static. Stat pips and
	 * the next button are drawn only in phases 1 and 2.
	 */
	private int showWeaponStatus;// 显示武器状态
	/**
	 * Indexes scale or GameData.scaleAnim depending on showWeaponStatus. It is reset to 0 on each
	 * phase change and on each new card.
	 */
	private int scaleIndex;// 比例索引
	/**
	 * Position in the current map's armImage row. setGameStatus(2) sets it to -1 so the first
	 * nextWeapon call lands on 0.
	 */
	private int cardIndex;// weapon card shown
	private JJButton restartButton;// 重玩按钮
	private JJButton menuButton;// 菜单按钮
	private JJButton pauseButton;// 暂停按钮
	private JJButton pcontinueButton;// 暂停继续按钮
	private JJButton continueButton;// 继续按钮
	private JJButton speedButton;// 加速按钮
	/**
	 * Flipped by the speed button. It doubles dt in logicRun and changes the clip window of the
	 * speed icon in paintButton.
	 */
	private boolean isSpeed;
	// 武器列
	private int[][] statDotX;
	private JJButton nextButton;
	private Bitmap nameBitmap;
	/**
	 * Indexed by weaponIndex to get the name image id. With seven entries, weaponIndex has to stay
	 * within 0..6.
	 */
	private int[] weaponName = { 99, 100, 103, 97, 101, 98, 102 };
	private int namex, namey;
	private Bitmap typeBitmap;
	private Bitmap effBitmap;
	private int effx, effy;
	/**
	 * Indexed by weaponIndex. An entry of 0 means no effect image is loaded or drawn.
	 */
	private int[] weaponEffect = { 0, 96, 104, 0, 105, 0, 104 };
	private int weaponIndex;
	public int gameMoney_;
	public int gameMoney;
	private SuccessLayer success;// 成功层
	private ReliveEff relive;// 复活层
	private LayerEffect eff;// 层效果
	private BossEff bossEff;
	private ErrorPlayer player;
	private RewardPackageLayer sucPackageLayer;// 礼包层
	/**
	 * Ids filled by loadingImage and passed to Pic.loadImage; disingData releases the same list.
	 */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();

	public GameScene() {
	}

	@Override
	public void keyAction(TouchEvent te) {
		// Status 1 passes touches straight to the map, 2 only checks the next button, 4 is live
		// play, 5 is the buy layer, 6 and 8 are results, 7 is failure and 9 is pause or revive.
		switch (GameControl.gameStatus) {
		case 1:
			GameMapLayer.mLayer.keyAction(te);
			break;
		case 2:
			switch (nextButton.keyAction(te)) {
			case 3:
				// 下一步，播放
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				nextWeapon();
				break;
			}
			break;
		case 4:
			// 游戏中
			gameKeyAction(te);
			break;
		case 5:
			// 购买游戏
			buyGame.keyAction(te);
			break;
		case 6:
		case 8:
			// 成功
			if (sucPackageLayer != null && sucPackageLayer.status != 4) {
				sucPackageLayer.keyAction(te);// 礼包
			} else if (success != null) {
				success.keyAction(te);// 过关成功
			}
			break;
		case 7:
			// 失败
			switch (restartButton.keyAction(te)) {
			case 3:
				// 重开，播放
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				GameMainActivity.activity.changeView(1);
				break;
			}
			switch (menuButton.keyAction(te)) {
			case 3:
				// 菜单，播放
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				GameMainActivity.activity.changeView(0);
				break;
			}
			break;
		case 9:
			// gameLayer 4 means the revive offer is open. A result of 1 revives and clears
			// gameLayer; a result of 2 resumes play.
			if (GameControl.gameLayer == 4) {
				// 复活层
				switch (relive.keyAction(te)) {
				case 1:
					// 复活
					GameMapLayer.mLayer.relive();
					GameControl.gameLayer = 0;
					relive = null;
					break;
				// gameLayer stays 4 here, so the next in-play paint reads it and moves to failure
				// status 7.
				case 2:
					// 继续游戏
					GameMapLayer.mLayer.refreshMapBuff();
					// Pause, buy and failure screens move the menu button, so it goes back to its
					// in-play spot before play resumes.
					menuButton.setPosition(720, 8);
					setGameStatus(4);
					relive = null;
					break;
				}
				break;
			} else {
				// The same touch is offered to all three pause-menu buttons in turn.
				switch (pcontinueButton.keyAction(te)) {
				case 3:
					// 继续游戏
					MuAuPlayer.muaup.aupStart(MUAU.soundButton);
					GameMapLayer.mLayer.refreshMapBuff();
					menuButton.setPosition(720, 8);
					setGameStatus(4);
					break;
				}
				switch (menuButton.keyAction(te)) {
				case 3:
					// 返回菜单
					MuAuPlayer.muaup.aupStart(MUAU.soundButton);
					GameMainActivity.activity.changeView(0);
					break;
				}
				switch (restartButton.keyAction(te)) {
				case 3:
					// 重开，播放
					MuAuPlayer.muaup.aupStart(MUAU.soundButton);
					GameMainActivity.activity.changeView(1);
					break;
				}
			}
			break;
		}
	}

	private void gameKeyAction(TouchEvent te) {
		// Menu is checked first, and each handled press returns. One touch therefore fires at most
		// one control, and only touches no button handled reach the map layer.
		switch (menuButton.keyAction(te)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.soundButton);
			// 暂停菜单
			setGameStatus(9);
			return;
		}
		// Pause and continue sit at the same position (628, 8). Only the one matching
		// GameData.isPause is checked, just as only that one is painted.
		if (GameData.isPause) {
			// 暂停
			switch (continueButton.keyAction(te)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				// 继续游戏
				GameData.isPause = false;
				return;
			}
		} else {
			switch (pauseButton.keyAction(te)) {
			case 3:
				boolean adOpen = JDsyncc.miliAdopen[2];
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				// 暂停游戏
				GameData.isPause = true;
				return;
			}
		}
		switch (speedButton.keyAction(te)) {
		case 3:
			MuAuPlayer.muaup.aupStart(MUAU.soundButton);
			// 切换加速
			isSpeed ^= true;
			return;
		}
		// 游戏操作
		GameMapLayer.mLayer.keyAction(te);
	}

	@Override
	public void logicRun(float dt) {
		// With speed on, each frame hands the map, and the failure character in status 7, twice
		// the elapsed time.
		if (isSpeed) {
			// 加速
			dt *= 2;
		}
		// The map runs in every status; stopping it depends on pauseMap calls in setGameStatus and
		// the buy screen.
		GameMapLayer.mLayer.run(dt);
		switch (GameControl.gameStatus) {
		case 7:
			// 运算角色
			player.runX(dt);
			break;
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Besides drawing, paint drives transitions. It reads gameLayer during play and finishes
		// revive purchases, so state can change once per frame.
		switch (GameControl.gameStatus) {
		case 0:
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			// startTech is called on every frame while in status 0, and eff is cleared on the same
			// frame.
			GameMapLayer.mLayer.startTech();
			eff = null;
			break;
		case 2:
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			paintButton(canvas, paint);
			paintGameLayer(canvas, paint);
			break;
		case 3:
			// Status 3 only calls showTech, and only on map 0. No map is drawn in this branch.
			if (GameData.mapIndex == 0) {
				GameMapLayer.mLayer.showTech();
			}
			break;
		case 5:
			// 购买游戏
			if (buyGame == null) {
				buyGame = new BuyGameLayer();
				buyGame.show();
				GameMapLayer.mLayer.pauseMap();
				menuButton.setPosition(310, 293);
			}
			// 主画面
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			// ui背景
			buyGame.paint(canvas, paint);
			break;
		case 6:
		case 8:
			// 过关画面
			// 主画面
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			// 文字
			success.paint(canvas, paint);
			if (sucPackageLayer != null) {
				// 礼包
				sucPackageLayer.paint(canvas, paint);
			}
			break;
		case 7:
			// 失败
			// 主画面
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			// menu
			restartButton.paint(canvas, paint);
			menuButton.paint(canvas, paint);
			// 角色
			player.paintX(canvas, paint);
			// 游戏结束
			canvas.drawBitmap(Pic.imageSrcs(135), 284, 63, paint);
			break;
		case 9:
			// 暂停
			// 主画面
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			restartButton.paint(canvas, paint);
			pcontinueButton.paint(canvas, paint);
			menuButton.paint(canvas, paint);
			switch (GameControl.gameLayer) {
			case 4:
				// 复活
				relive.paint(canvas, paint);
				// A buyResult of 1 revives like choice 1 in keyAction, and 3 resumes play like
				// choice 2; any other value leaves the offer open.
				switch (relive.buyResult) {
				case 1:
					// 购买成功
					GameControl.gameLayer = 0;
					GameMapLayer.mLayer.relive();
					relive = null;
					break;
				case 3:
					// 购买取消
					setGameStatus(4);
					GameMapLayer.mLayer.refreshMapBuff();
					menuButton.setPosition(720, 8);
					relive = null;
					break;
				}
				break;
			}
			break;
		// Covers status 1, 4 and any other unlisted value. gameLayer 2 leads to success, 3 opens a
		// revive offer, and 4 leads to failure.
		default:
			// 游戏中
			// 主画面
			GameMapLayer.mLayer.paint(canvas, paint, 0, 0);
			// menu
			if (!GameMapLayer.mLayer.IfShopOpen) {
				// 商店开启时不显示按钮
				paintButton(canvas, paint);
			}
			switch (GameControl.gameLayer) {
			case 2:
				// 成功
				setGameStatus(6);
				break;
			case 3:
				// 复活
				GameControl.gameLayer = 4;
				relive = new ReliveEff();
				setGameStatus(9);
				break;
			case 4:
				// 失败
				setGameStatus(7);
				break;
			}
			break;
		}
		// 过度效果
		ShareCtrl.sc.paintTransitionUI(canvas, paint);
	}

	/**
	 * Advances one animation step per call, so the timing follows the paint rate. All scaling is
	 * centred on (400, 240).
	 */
	private void paintGameLayer(Canvas canvas, Paint paint) {
		switch (showWeaponStatus) {
		case 0:
			// 第一步
			canvas.save();
			canvas.scale(scale[scaleIndex], scale[scaleIndex], 400, 240);
			paintWeapon(canvas, paint);
			canvas.restore();
			// 递增
			if (++scaleIndex >= scale.length) {
				scaleIndex = 0;
				showWeaponStatus = 1;
			}
			break;
		case 1:
			// 第二步
			canvas.save();
			canvas.scale(GameData.scaleAnim[scaleIndex][0], GameData.scaleAnim[scaleIndex][1], 400, 240);
			paintWeapon(canvas, paint);
			canvas.restore();
			if (++scaleIndex >= GameData.scaleAnim.length) {
				scaleIndex = 0;
				showWeaponStatus = 2;
			}
			break;
		case 2:
			// 第三步，稳定状态
			paintWeapon(canvas, paint);
			break;
		}
	}

	private void paintButton(Canvas canvas, Paint paint) {
		// 菜单按钮
		menuButton.paint(canvas, paint);
		// 继续
		if (GameData.isPause) {
			continueButton.paint(canvas, paint);
		} else {
			pauseButton.paint(canvas, paint);
		}
		// 加速
		speedButton.paint(canvas, paint);
		// Both branches draw image 52 inside a clip rectangle next to the speed button. With speed
		// on, the bitmap is shifted left to 536 and the clip spans 562–599, so a different part of
		// the image shows.
		if (isSpeed) {
			canvas.save();
			canvas.clipRect(562, 20, 599, 61);
			canvas.drawBitmap(Pic.imageSrcs(52), 536, 20, paint);
			canvas.restore();
		} else {
			canvas.save();
			canvas.clipRect(558, 20, 590, 61);
			canvas.drawBitmap(Pic.imageSrcs(52), 558, 20, paint);
			canvas.restore();
		}
	}

	/**
	 * The cost number comes from buildCost for the current weaponIndex.
	 */
	private void paintWeapon(Canvas canvas, Paint paint) {
		// ui
		canvas.drawBitmap(Pic.imageSrcs(94), 236, 38, paint);
		// 武器名称
		canvas.drawBitmap(nameBitmap, namex, namey, paint);
		// 武器类型
		canvas.drawBitmap(typeBitmap, 371, 147, paint);
		// 属性图
		canvas.drawBitmap(Pic.imageSrcs(95), 312, 127, paint);
		// 数值攻击
		A.a.paintNum(canvas, paint, Pic.imageSrcs(60), MapData.getInit().buildCost[weaponIndex], 393, 196);
		// 武器效果
		if (effBitmap != null) {
			canvas.drawBitmap(effBitmap, effx, effy, paint);
		}
		switch (showWeaponStatus) {
		case 1:
		case 2:
			// 属性图
			for (int i = 0; i < 4; i++) {
				int xTemp = 373 + i * 36;
				if (i >= MapData.getInit().attackRating[weaponIndex]) {
					canvas.drawBitmap(Pic.imageSrcs(93), xTemp, 252, paint);
				}
				if (i >= MapData.getInit().rangeRating[weaponIndex]) {
					canvas.drawBitmap(Pic.imageSrcs(93), xTemp, 292, paint);
				}
				if (i >= MapData.getInit().speedRating[weaponIndex]) {
					canvas.drawBitmap(Pic.imageSrcs(93), xTemp, 330, paint);
				}
			}
			// 属性
			for (int i = 0; i < statDotX[0].length; i++) {
				// 属性1
				canvas.drawBitmap(Pic.imageSrcs(92), statDotX[0][i], 252, paint);
			}
			for (int i = 0; i < statDotX[1].length; i++) {
				canvas.drawBitmap(Pic.imageSrcs(92), statDotX[1][i], 292, paint);
			}
			for (int i = 0; i < statDotX[2].length; i++) {
				canvas.drawBitmap(Pic.imageSrcs(92), statDotX[2][i], 330, paint);
			}
			nextButton.paint(canvas, paint);
			break;
		}
	}

	/**
	 * Clears the previous card, then loads the next one from this map's armImage row. Once past
	 * the last card it moves to status 0; with a row of three, cardIndex values 0–2 show cards and
	 * 3 switches status.
	 */
	private void nextWeapon() {
		statDotX = null;
		showWeaponStatus = 0;
		scaleIndex = 0;
		cardIndex++;
		nameBitmap = null;
		typeBitmap = null;
		effBitmap = null;
		if (cardIndex < MapData.getInit().armImage[GameData.mapIndex].length) {
			// 引导
			MuAuPlayer.muaup.aupStart(MUAU.soundShowScreen);
			weaponIndex = MapData.getInit().armImage[GameData.mapIndex][cardIndex];
			statDotX = new int[3][];
			statDotX[0] = new int[MapData.getInit().attackRating[weaponIndex]];
			statDotX[1] = new int[MapData.getInit().rangeRating[weaponIndex]];
			statDotX[2] = new int[MapData.getInit().speedRating[weaponIndex]];
			for (int j = 0; j < statDotX.length; j++) {
				for (int i = 0; i < statDotX[j].length; i++) {
					statDotX[j][i] = 373 + i * 36;
				}
			}
			nameBitmap = Pic.imageSrcs(weaponName[weaponIndex]);
			// Centres the name on (402, 79). A 120-pixel-wide name gives namex = 342.
			namex = 402 - nameBitmap.getWidth() / 2;
			namey = 79 - nameBitmap.getHeight() / 2;
			// Type image ids follow weaponIndex directly, starting at 65.
			typeBitmap = Pic.imageSrcs(65 + weaponIndex);
			if (weaponEffect[weaponIndex] != 0) {
				effBitmap = Pic.imageSrcs(weaponEffect[weaponIndex]);
				// Centres the effect image on (411, 384).
				effx = 411 - effBitmap.getWidth() / 2;
				effy = 384 - effBitmap.getHeight() / 2;
			}
		} else {
			// 跳转引导
			setGameStatus(0);
		}
	}

	@Override
	public void loadingData() {
		loadingImage();
		GameMapLayer.getInit();
		init();
		initGiftPackage();
		// 显示第一张卡片
		setGameStatus(2);
	}

	private void init() {
		GameMapLayer.mLayer.loadingData();
	}

	/**
	 * Every value falls to the default case and is stored unchanged.
	 */
	public void setGame_mode(int game_mode) {
		switch (game_mode) {
		default:
			GameControl.game_mode = game_mode;
			break;
		}
	}

	/**
	 * Setup for the new status runs before GameControl.gameStatus is written, so the setup code
	 * still sees the old status.
	 */
	public void setGameStatus(int gameStatus) {
		switch (gameStatus) {
		case 0:
			eff = new LayerEffect();
			eff.initShow();
			break;
		case 2:
			cardIndex = -1;
			nextWeapon();
			break;
		case 4:
			ShareCtrl.sc.playTransitionUI();
			break;
		case 6:
			// 成功
			success = GameMapLayer.mLayer.initResult();// 普通结算
			// 更新进度
			int[][] leadSave = DB.db.getLeadSave();
			// Stars are only ever raised. Replaying with fewer stars leaves the saved count alone.
			int oldStars = leadSave[GameData.mapTypeIndex][GameData.mapSelectIndex];
			int newStars = success.getStar();
			if (oldStars < newStars) {
				leadSave[GameData.mapTypeIndex][GameData.mapSelectIndex] = newStars;
			}
			// 解锁下一关
			int nextLevel = GameData.mapSelectIndex + 1;
			int nextMap = GameData.mapTypeIndex;
			// After the last level of a type, the next entry is level 0 of the next type, clamped
			// to the last type. Clearing the final level of the final type points back at level 0
			// of that same type.
			if (nextLevel >= leadSave[GameData.mapTypeIndex].length) {
				nextLevel = 0;
				nextMap++;
				if (nextMap >= leadSave.length) {
					nextMap = leadSave.length - 1;
				}
			}
			// Only negative entries are raised to 0, so a level that already holds stars keeps
			// them.
			if (leadSave[nextMap][nextLevel] < 0) {
				leadSave[nextMap][nextLevel] = 0;
			}
			// The updated table is handed back before saveDB is called.
			DB.db.setLeadSave(leadSave);
			// 保存DB
			DB.db.saveDB();
			initPropPackage();
			break;
		case 7:
			GameMapLayer.mLayer.pauseMap();
			GameMapLayer.mLayer.loadingC();
			// The failure screen places restart and menu side by side and creates the character
			// that logicRun and paint animate in status 7.
			restartButton.setPosition(303, 386);
			menuButton.setPosition(424, 386);
			player = new ErrorPlayer();
			player.setAbsXY(400, 339);
			player.setActionStatus(2, 1);
			player.actionDelay = 0.1f;
			player.actionWait = 2;
			ShareCtrl.sc.playTransitionUI();
			break;
		case 9:
			// Pausing stops the map and moves the menu button into the pause panel; returning to
			// play moves it back.
			GameMapLayer.mLayer.pauseMap();
			menuButton.setPosition(310, 293);
			break;
		default:
			break;
		}
		GameControl.gameStatus = gameStatus;
	}

	private void initPropPackage() {
	}

	/**
	 * Returns true only when akNum is 1 and getRewardFirstGK10 reports 0.
	 */
	private boolean ifShowGKReward() {
		boolean resu = false;
		// 当前渠道
		int dbstr = GameMainActivity.akNum;
		if (dbstr == 1) {
			// 还没领第一个礼包
			if (DB.db.getRewardFirstGK10() == 0) {
				resu = true;
			}
		}
		return resu;
	}

	/**
	 * No package is shown when akNum is 0. Otherwise a RewardPackageLayer(3, true) is created and
	 * shown when getRewardFirstGK20 reports 0, and it then takes result-screen input until its
	 * status is 4.
	 */
	private void initGiftPackage() {
		int aknum = GameMainActivity.akNum;
		if (aknum == 0) {
			// 不显示礼包
			return;
		}
		if (GameData.mapIndex < 3) {
			int tempCont = GameData.mapIndex + 1;
		}
		if (DB.db.getRewardFirstGK20() == 0 && GameMainActivity.akNum != 0) {
			sucPackageLayer = new RewardPackageLayer(3, true);
			sucPackageLayer.show();
		}
	}

	@Override
	public void disingData() {
		UICtrl.uic.disingData();
		SpxCtrl.sc.disingData();
		EffCtrl.effc.disingData();
		GameMapLayer.mLayer.distingData();
		GameMapLayer.purchData();
		MapData.purchData();
		Pic.disImage(imageAsPNG);
	}

	// 加载图片
	private void loadingImage() {
		// Clearing first keeps repeat loads from piling up duplicate ids.
		imageAsPNG.clear();
		int[] imageNumsPNG;
		// Which of the two id lists is used depends on whether decode.getNumber() returns 0.
		if (decode.getNumber() == 0) {
			imageNumsPNG = new int[] { 44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,80,81,92,93,94,95,96,97,98,
					99,100,101,102,103,104,105,106,107,109,110,111,112,113,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,
					136,137,138,139,140,144,145,150,161,162,163,167,168,169,170,171,172,173,174,175,188,190,191,194,195,196,197,198,799,800,801,802,803,804,805,806,
					807,808,809,810,811,812,813,814,815,816,817,818,819,820,821,822,838,839,840,847,848,849,850,852,853,2202,2203,2204,2205,2206,2207,2208
			};
		} else {
			imageNumsPNG = new int[] { 44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,80,81,92,93,94,95,96,97,98,
					99,100,101,102,103,104,105,106,107,109,110,111,112,113,114,115,1161,1162,1163,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,
					136,137,138,139,140,144,145,150,161,162,163,167,168,169,170,171,172,173,174,175,188,190,191,194,195,196,197,198,799,800,801,802,803,804,805,806,
					807,808,809,810,811,812,813,814,815,816,817,818,819,820,821,822,838,839,840,847,848,849,850,852,853,2202,2203,2204,2205,2206,2207,2208
			};
		}
		for (int imageId : imageNumsPNG) {
			imageAsPNG.add(imageId);
		}
		int mapPic = 0;
		// 地图材质
		int mapIndex = GameData.mapIndex;
		// Map textures go in blocks of eight maps: 0–7 use 911, 8–15 use 912, 16–23 use 913 and
		// 24–31 use 914. mapIndex 10 picks 912.
		if (mapPic < 0 || mapIndex <= 7) {
			mapPic = 911;
		} else if (mapIndex <= 15) {
			mapPic = 912;
		} else if (mapIndex <= 23) {
			mapPic = 913;
		} else if (mapIndex <= 31) {
			mapPic = 914;
		}
		imageAsPNG.add(mapPic);
		// 引导界
		int[] otherImage = { 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 176, 177, 178, 179, 180, 181, 189, 192, 193, 209, 210, 225, 226, 227, 830, 831, 832, 833, 834, 835, 836, 837, 838, 849 };
		// The extra guide images are added only for map 0, the same map whose status 3 calls
		// showTech.
		switch (GameData.mapIndex) {
		case 0:
			for (int i = 0; i < otherImage.length; i++) {
				imageAsPNG.add(otherImage[i]);
			}
			break;
		}
		// This load has to come before the JJButton constructors below, which read Pic.imageSrcs.
		Pic.loadImage(imageAsPNG);
		// 敌人类型特效
		ArrayList<Integer> enemyTypes = new ArrayList<Integer>();
		int i = 0;
		// Gathers each distinct enemy type id, the first value of every entry across all of this
		// map's groups. The contains check keeps first-seen order with no repeats.
		for (int j = MapData.getInit().enemyData[GameData.mapIndex].length; i < j; i++) {
			for (int k = 0, kt = MapData.getInit().enemyData[GameData.mapIndex][i].length; k < kt; k++) {
				Integer typeIndex = MapData.getInit().enemyData[GameData.mapIndex][i][k][0];
				if (!enemyTypes.contains(typeIndex)) {
					enemyTypes.add(typeIndex);
				}
			}
		}
		int[] enemyList = new int[enemyTypes.size()];
		for (i = 0; i < enemyList.length; i++) {
			enemyList[i] = enemyTypes.get(i);
		}
		// The ArrayList is copied into an int array because EffCtrl.loadingData takes one.
		EffCtrl.effc.loadingData(enemyList, 21);
		// ui
		restartButton = new JJButton(Pic.imageSrcs(138), Pic.imageSrcs(139));
		restartButton.setPosition(457, 293);
		menuButton = new JJButton(Pic.imageSrcs(46), Pic.imageSrcs(47));
		menuButton.setPosition(720, 8);
		pauseButton = new JJButton(Pic.imageSrcs(44), Pic.imageSrcs(45));
		pauseButton.setPosition(628, 8);
		continueButton = new JJButton(Pic.imageSrcs(48), Pic.imageSrcs(49));
		continueButton.setPosition(628, 8);
		pcontinueButton = new JJButton(Pic.imageSrcs(161), Pic.imageSrcs(162));
		pcontinueButton.setPosition(345, 128);
		speedButton = new JJButton(Pic.imageSrcs(50), Pic.imageSrcs(51));
		speedButton.setPosition(536, 8);
		nextButton = new JJButton(Pic.imageSrcs(106), Pic.imageSrcs(107));
		nextButton.setPosition(514, 388);
		// 武器列表
		SpxCtrl.sc.loadingData(MapData.getInit().armImage[GameData.mapIndex], 7);
		UICtrl.uic.loadingData(new int[] {0,1,2,3,4,5}, 6);
	}

	@Override
	public void onPause() {
		// Going to the background only changes live play, status 4, which becomes the pause menu;
		// every other status is left as it is.
		super.onPause();
		// 暂停游戏
		pauseGame();
	}

	/* 暂停游戏 */
	public void pauseGame() {
		switch (GameControl.gameStatus) {
		case 4:
			setGameStatus(9);
			break;
		}
	}

	/* 显示 */
	@Override
	public void show() {
		// Music track 1 starts each time the scene is shown.
		super.show();
		// 播放音乐
		MuAuPlayer.muaup.mupStart(1);
	}
}
