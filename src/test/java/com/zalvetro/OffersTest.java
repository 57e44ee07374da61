/*
 * Checks every in-level purchase point on channel 1: revive, the win pack, the not-enough-coins
 * offer and the two kinds of timed offer. level sets the offer timing fields and opens the second
 * level of map type 0. buy taps a button once unpaid and runs a check that nothing was granted,
 * then taps again after PaySdk is told to pay. Each test then asserts what the paid tap granted.
 */
package com.zalvetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.paysdk.core.PaySdk;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.sprite.MineSpx;
import com.zalvetro.object.ui.PropPackageLayer;
import com.zalvetro.object.ui.RewardPackageLayer;
import com.zalvetro.zwdzxgs.LogoActivity;
import com.zalvetro.zwdzxgs.MiliData;
import com.zalvetro.zwdzxgs.MiliTools;

import org.junit.Test;

/** J18/J20/J17b on channel 1: each in-level purchase point reaches billing; only a paid answer grants. */
public class OffersTest extends InLevel {
	/** Setup: no menu popup; timed offers every t s (real time), of kind 61 when bc. */
	private void level(int t, boolean bc) {
		// Set before startToMenu so that no menu popup covers the buttons.
		LogoActivity.rewardPshow = false;
		startToMenu(1);
		// Offer period in seconds, written after the menu is up.
		MiliData.mPackageTime = t;
		MiliTools.mt.bcPackage = bc;
		// Opens that level in the save before openLevel taps it.
		DB.db.getLeadSave()[0][1] = 0;
		openLevel(1);
	}

	/** Taps (x, y) unpaid, checks nothing is granted, then again with a paid answer. */
	private void buy(int x, int y, Runnable unpaidCheck) {
		host.tap(x, y);
		host.waitMs(500);
		unpaidCheck.run();
		PaySdk.setNextPayPaid(true);
		host.tap(x, y);
		host.waitMs(500);
	}

	@Test
	public void revivePaidThenWinPack() {
		level(3600, false);
		player().hp = 1;
		host.tap(576, 36);
		waitFor("revive offer", 120000, () -> GameControl.gameLayer == 4);
		host.waitMs(1500);
		// Unpaid, the offer stays up (gameLayer 4). Paid, gameLayer returns to 0 with the base at
		// 10 hp.
		buy(600, 314, () -> assertEquals(4, GameControl.gameLayer));
		waitFor("revived", 1000, () -> GameControl.gameLayer == 0);
		assertEquals(10, player().hp);
		host.tap(400, 158); // continue
		assertEquals(4, GameControl.gameStatus);
		winBySetup();
		host.waitMs(1000);
		// The win pack layer is read from the scene, and status 4 would mean it is closed.
		RewardPackageLayer pack = get(scene(), "sucPackageLayer");
		assertTrue(pack.status != 4);
		buy(380, 332, () -> assertEquals(0, DB.db.getNumbss()[2]));
		// The paid win pack gives 3 of the third prop and sets its one-time flag.
		assertEquals(3, DB.db.getNumbss()[2]);
		assertEquals(1, DB.db.getRewardFirstGK20());
	}

	@Test
	public void notEnoughCoinsOffer() throws Exception {
		level(3600, false);
		MineSpx tower = putTower();
		// With no coins, the upgrade tap opens the coin offer and pauses the game.
		map().menoy = 0;
		int[] p = at(tower);
		host.tap(p[0], p[1]);
		// The upgrade button sits 78 px right of the tower's centre.
		host.tap(p[0] + 78, p[1]); // upgrade, unaffordable
		assertTrue(GameData.isPause);
		assertTrue(((PropPackageLayer) get(map(), "ppl")).status != 4);
		buy(435, 312, () -> assertEquals(0, map().menoy));
		assertEquals(1000, map().menoy);
	}

	@Test
	public void timedOffer46() {
		level(1, false);
		// The field is null until the first offer is made, and status 2 marks the offer as shown.
		waitFor("offer", 20000, () -> get(map(), "goldReward") != null && ((PropPackageLayer) get(map(), "goldReward")).status == 2);
		buy(435, 312, () -> assertEquals(0, DB.db.getNumbss()[2]));
		assertEquals(1, DB.db.getNumbss()[2]);
	}

	@Test
	public void timedOffer61() {
		level(1, true);
		waitFor("offer", 20000, () -> get(map(), "rewardPackageLayer") != null && ((RewardPackageLayer) get(map(), "rewardPackageLayer")).status == 2);
		buy(380, 377, () -> assertEquals(0, DB.db.getNumbss()[2]));
		// Kind 61 grants 3 of each of the three props.
		assertArrayEquals(new int[] { 3, 3, 3 }, DB.db.getNumbss());
	}
}
