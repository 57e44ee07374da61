/*
 * Plays a level of map type 0 until the base falls, then checks the revive offer, game over,
 * restart and the return to the menu. waitRevive and cancelToGameOver hold the waits between taps:
 * gameLayer 4 with status 9 marks the offer, and status 7 marks game over. The base hp is forced
 * low as setup, so the first enemy through ends the level.
 */
package com.zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvetro.control.GameControl;
import com.zalvetro.object.data.GameData;
import com.zalvetro.scenes.GameMenuScene;

import java.util.List;

import org.junit.Test;

/** J18: the base falls; the revive offer (unpaid), game over, restart and menu. */
public class LossTest extends InLevel {
	private void waitRevive() {
		// Also stops on status 6, so a level that is won fails at the next assertion instead of
		// timing out.
		waitFor("revive offer", 120000, () -> GameControl.gameLayer == 4 || GameControl.gameStatus == 6);
		assertEquals(9, GameControl.gameStatus);
		host.waitMs(1500);
	}

	/** Cancel on the revive offer leads to game over. */
	private void cancelToGameOver() {
		host.tap(459, 312);
		waitFor("game over", 2000, () -> GameControl.gameStatus == 7);
		host.waitMs(1000);
	}

	@Test
	public void loseReviveUnpaidGameOverRestartMenu() {
		enterLevel(0, 1);
		player().hp = 1; // setup: the first enemy through ends it
		// Double speed, the same button PauseTest checks, so an enemy reaches the base sooner.
		host.tap(576, 36);
		waitRevive();
		host.tap(600, 312); // revive: billing answers unpaid
		host.waitMs(1000);
		// After an unpaid revive the offer is still up and the base stays down.
		assertEquals(4, GameControl.gameLayer);
		assertTrue(player().hp <= 0);
		cancelToGameOver();
		host.tap(358, 413); // restart
		passCards();
		assertEquals(1, GameData.mapIndex);
		// Restart reloads the base at full hp, 10 on this level.
		assertEquals(10, player().hp);
		player().hp = 0;
		waitRevive();
		cancelToGameOver();
		host.tap(464, 414); // menu
		waitScene(GameMenuScene.class);
	}

	/** Issue 7 fault 4: the base falls after the last wave was issued (gameLayer 1): a loss. */
	@Test
	public void deathAfterLastWaveIsLoss() {
		enterLevel(0, 1);
		host.tap(576, 36);
		// Waits for a first enemy, so the forced wave end happens in the middle of a running
		// level.
		waitFor("an enemy", 60000, () -> !((List<?>) get(map(), "enemyList")).isEmpty());
		finishWaves();
		player().hp = 1;
		waitFor("last wave issued", 20000, () -> GameControl.gameLayer != 0);
		waitRevive();
		assertEquals(4, GameControl.gameLayer);
	}
}
