/*
 * Drives a level through the launcher and the menu by screen taps, then reaches into the running
 * map layer by reflection to read sprites and force game state. enterLevel makes sure the chosen
 * level of map type 0 is open, then calls startToMenu, toLevelCards and passCards in that order.
 * Each step waits on the static GameControl.gameStatus before the next tap, so a tap lands on the
 * screen it was meant for. The setup shortcuts finishWaves, winBySetup and putTower write private
 * fields or call private methods of GameMapLayer.mLayer, so they need a level that is already
 * playing.
 */
package com.zalvetro;

import android.graphics.Rect;

import com.gameFrame.controller.GameDirector;
import com.gameFrame.map.MapCtrl;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.sprite.MineSpx;
import com.zalvetro.object.sprite.Player;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.scenes.GameScene;

import java.lang.reflect.Method;

/** Helpers of the in-level job tests: reach a level through the menu, find sprites, setup shortcuts. */
abstract class InLevel extends GameTest {
	/** From the launcher: start, front map card, level button sel of map type 0; passes the cards. */
	protected void enterLevel(int channel, int sel) {
		// A negative save entry, which the grid shows as locked, is raised to 0 before the menu is
		// built, so the level button opens. A level already played keeps its stars: 3 stays 3 and
		// -1 becomes 0.
		DB.db.getLeadSave()[0][sel] = Math.max(0, DB.db.getLeadSave()[0][sel]);
		startToMenu(channel);
		openLevel(sel);
	}

	/** From the main menu: start, front map card, level button sel; passes the cards. */
	protected void openLevel(int sel) {
		toLevelCards(sel);
		passCards();
	}

	/** From the main menu: start, front map card, level button sel; waits for the first weapon card. */
	protected void toLevelCards(int sel) {
		toCarousel();
		host.waitMs(1000);
		tapFront();
		status(GameControl.MenuStatus.MENU_TOP);
		host.waitMs(300);
		tapLevel(sel);
	}

	void tapLevel(int level) {
		// Level buttons sit in a grid four wide. The column is level % 4 in 146 px steps from x
		// 185 and the row is level / 4 in 155 px steps from y 148, so level 5 is tapped at (331,
		// 303).
		host.tap(185 + 146 * (level % 4), 148 + 155 * (level / 4));
		// Waits up to 30 s for the game scene at status 2 with the director's touch flag set, so
		// the first card tap is not lost.
		waitFor("weapon cards", 30000, () -> scene() instanceof GameScene && GameControl.gameStatus == 2
				&& GameDirector.shareDirector().isTouchPatcher);
	}

	/** Taps the next button through the weapon cards until the level plays. */
	protected void passCards() {
		waitFor("cards", 30000, () -> GameControl.gameStatus == 2 && scene() instanceof GameScene);
		// At most 20 taps on the next button, one every 600 ms, stopping as soon as the status
		// leaves 2. Status 4 must then follow within 5 s.
		for (int i = 0; i < 20 && GameControl.gameStatus == 2; i++) {
			host.waitMs(600);
			host.tap(560, 410);
		}
		waitFor("play", 5000, () -> GameControl.gameStatus == 4);
	}


	protected static GameMapLayer map() {
		return GameMapLayer.mLayer;
	}

	protected Player player() {
		// The player sprite is a field of the map layer read by reflection, so this only works
		// while a level is loaded.
		return get(map(), "player");
	}

	/** Taps the base (player) sprite, which opens the in-game shop. */
	protected void tapPlayer() {
		Rect r = player().collon;
		host.tap(r.centerX(), r.centerY());
		host.waitMs(300);
	}

	/** Setup shortcut: all waves counted as issued (the next spawn tick finishes the level's waves). */
	protected void finishWaves() {
		// enemyData is indexed by map, then wave, then batch. Element 1 of the last batch of the
		// last wave is written as the unit index, so all three counters point at the end of the
		// data.
		int[][][] e = MapData.getInit().enemyData[GameData.mapIndex];
		put(map(), "waveIndex", e.length - 1);
		put(map(), "batchIndex", e[e.length - 1].length - 1);
		put(map(), "unitIndex", e[e.length - 1][e[e.length - 1].length - 1][1]);
	}

	/** Setup: the waves end and the enemies left are removed; waits for the win screen. */
	protected void winBySetup() {
		finishWaves();
		// gameLayer leaves 0 once a spawn tick has seen the finished counters.
		waitFor("last wave", 20000, () -> GameControl.gameLayer != 0);
		// Every enemy still in the list is flagged dead, and the win (status 6) must then follow
		// within 5 s.
		for (Object e : (java.util.List<?>) get(map(), "enemyList")) {
			((com.zalvetro.object.sprite.EnemySpx) e).isDead = true;
		}
		waitFor("win", 5000, () -> GameControl.gameStatus == 6);
	}

	/** Setup: puts a tower of this level's first type on a free cell mid-screen; returns it. */
	protected MineSpx putTower() throws Exception {
		GameMapLayer m = map();
		// t is the first tower type listed for this map.
		int u = m.unit, t = MapData.getInit().armImage[GameData.mapIndex][0];
		for (int v = 0; v < m.mapHNum; v++) {
			for (int h = 0; h < m.mapWNum; h++) {
				// Cell centre in screen pixels is the map position of the cell's middle minus the
				// camera offset. With unit 60, cell (2, 3) and the camera at 0, this gives (150,
				// 210).
				int x = u * h + u / 2 - m.getCamera_x(), y = u * v + u / 2 - m.getCamera_y();
				// A cell is used only if its map value is 0, its centre lies inside 150..650 by
				// 150..420 on screen, and a 240 by 80 box around it stays clear of the player's
				// rect.
				if (MapCtrl.mc.mapD[v][h] == 0 && x > 150 && x < 650 && y > 150 && y < 420
						&& !player().collon.intersects(x - 120, y - 40, x + 120, y + 40)) {
					// addMine is private, so it is called by reflection with tower type, column
					// and row.
					Method add = GameMapLayer.class.getDeclaredMethod("addMine", int.class, int.class, int.class);
					add.setAccessible(true);
					add.invoke(m, t, h, v);
					// The tower is read back as the first value of mineSpxMap, which is the new
					// one only while no other tower stands. The result is null if the field is not
					// a Map.
					return get(m, "mineSpxMap") instanceof java.util.Map
							? ((java.util.Map<?, MineSpx>) get(m, "mineSpxMap")).values().iterator().next() : null;
				}
			}
		}
		throw new IllegalStateException("no free cell on screen");
	}

	/** Screen centre of a sprite. */
	protected static int[] at(MineSpx s) {
		// Map coordinates minus the camera offset, truncated to int, give the point to tap.
		return new int[] { (int) s.map_x - map().getCamera_x(), (int) s.map_y - map().getCamera_y() };
	}
}
