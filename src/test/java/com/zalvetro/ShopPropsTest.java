/*
 * Drives the in-level shop by taps and checks its three props against the prop counts that
 * DB.db.getNumbss() returns. shop() taps the base, waits for ShopLayer.status 2 (open), then taps
 * an item column and the use or buy button. A use that works leaves status 4, and one that does
 * nothing leaves the shop open at 2.
 */
package com.zalvetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.sprite.MineSpx;
import com.zalvetro.object.ui.ShopLayer;

import org.junit.Test;

/** J15: the in-game shop opened by tapping the base; its three props and its buy button. */
public class ShopPropsTest extends InLevel {
	private int shopStatus() {
		return ((ShopLayer) get(map(), "shop")).status;
	}

	/** Opens the shop, picks item i and presses use (or buy). */
	private void shop(int item, boolean buy) {
		tapPlayer();
		waitFor("shop", 2000, () -> shopStatus() == 2);
		// Item columns are 210 apart, so items 0, 1 and 2 sit at x 203, 413 and 623.
		host.tap(203 + 210 * item, 196);
		host.tap(buy ? 600 : 413, 427);
		host.waitMs(300);
	}

	@Test
	public void propsOnMap1() throws Exception {
		enterLevel(0, 1);
		int[] n = DB.db.getNumbss();
		// This is the game's own array, not a copy: the later asserts see the counts drop through
		// n, so setting it here grants one of each prop.
		n[0] = n[1] = n[2] = 1;
		MineSpx tower = putTower();
		int[] p = at(tower);
		// Upgrade prop (issue 7 fault 2: no tutorial on map 1): use, then tap a tower.
		shop(0, false);
		assertEquals(4, shopStatus());
		assertEquals(1, n[0]);
		host.tap(p[0], p[1]);
		assertEquals(MapData.getInit().upgradeCost[tower.actionDatIndex].length, tower.layer);
		assertEquals(0, n[0]);
		// Freeze.
		shop(1, false);
		assertTrue(get(map(), "isUseProp1"));
		assertEquals(0, n[1]);
		// +1000 coins.
		int coins = map().menoy;
		shop(2, false);
		assertEquals(coins + 1000, map().menoy);
		assertEquals(0, n[2]);
		assertEquals(4, shopStatus());
		// Count 0: use does nothing and the shop stays open.
		shop(2, false);
		assertEquals(coins + 1000, map().menoy);
		assertEquals(2, shopStatus());
		assertArrayEquals(new int[] { 0, 0, 0 }, n);
	}

	@Test
	public void buyGrantsOnlyWhenPaid() {
		enterLevel(0, 1);
		// This first buy is unpaid, so the shop stays open and the second tap on buy below needs
		// no reopening.
		shop(1, true);
		host.waitMs(500);
		assertEquals(0, DB.db.getNumbss()[1]);
		MiCommplatform.setNextPayPaid(true);
		host.tap(600, 427);
		host.waitMs(500);
		assertEquals(1, DB.db.getNumbss()[1]);
		assertEquals(2, shopStatus());
	}
}
