/*
 * Builds, upgrades and sells towers on map 1 by tapping cell (5,5) and then a button of its menu,
 * checking the tower map and the coins after each tap. buildThenTooDear is shared by two tests. On
 * channel 0, a tower that costs too much simply fails. On channel 1, it opens a PropPackageLayer
 * of type 4 and pauses the game.
 */
package com.zalvetro;

import static org.junit.Assert.*;

import com.zalvetro.control.GameControl;
import com.zalvetro.zwdzxgs.MiliTools;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.sprite.MineSpx;
import com.zalvetro.object.ui.PropPackageLayer;

import java.util.Map;

import org.junit.Test;

/** J11 and J12 on map 1 (towers 1 for 200 and 2 for 260 coins; 300 to start). */
public class TowerTest extends PlayBase {
	Map<?, MineSpx> towers() {
		return get(map(), "mineSpxMap");
	}

	void play(int channel) {
		toLevel(channel, 1);
		cards();
		waitFor("play", 3000, () -> GameControl.gameStatus == 4);
	}

	/** Builds tower 1 on (5,5), then taps tower 2 (260) on (4,5) with the 100 coins left. */
	void buildThenTooDear() {
		host.tap(430, 430);
		host.tap(351, 429);
		assertEquals(1, towers().size());
		// 300 start coins minus 200 for tower 1.
		assertEquals(100, map().menoy);
		host.tap(352, 430);
		host.tap(429, 429);
		assertEquals(1, towers().size());
		assertEquals(100, map().menoy);
	}

	@Test
	public void buildWithAndWithoutCoins() {
		play(0);
		buildThenTooDear();
		assertNull(get(map(), "ppl"));
		assertFalse(GameData.isPause);
	}

	@Test
	public void notEnoughCoinsOfferOnChannel1() {
		toLevelSetup = () -> MiliTools.mt.JDCount = 2; // no timed offers on this level (setup)
		play(1);
		buildThenTooDear();
		PropPackageLayer ppl = get(map(), "ppl");
		assertEquals(4, ppl.sType);
		assertTrue(GameData.isPause);
	}

	@Test
	public void upgradeSellAndMaxLevel() {
		play(0);
		host.tap(430, 430);
		host.tap(351, 429);
		MineSpx t = towers().values().iterator().next();
		host.tap(430, 430);
		host.tap(507, 429); // 100 coins < 140: nothing
		assertEquals(0, t.layer);
		assertEquals(100, map().menoy);
		map().menoy = 1000; // setup
		int[] cost = { 140, 200, 280 };
		for (int i = 0; i < 3; i++) {
			waitFor("idle tower", 3000, () -> t.actionStatus != 2);
			int c = map().menoy;
			host.tap(430, 430);
			host.tap(507, 429);
			assertEquals(i + 1, t.layer);
			assertEquals(c - cost[i], map().menoy);
		}
		waitFor("idle tower", 3000, () -> t.actionStatus != 2);
		host.tap(430, 430);
		host.tap(507, 429); // no upgrade at the top level
		assertEquals(3, t.layer);
		// 1000 - 140 - 200 - 280 = 380.
		assertEquals(380, map().menoy);
		host.tap(430, 430);
		host.tap(351, 429); // sell for 30 % of 200+620
		// 30 % of 820 is 246. The button at x 351 that built the tower acts as sell on a built
		// cell.
		assertEquals(380 + 246, map().menoy);
		assertTrue(towers().isEmpty());
	}
}
