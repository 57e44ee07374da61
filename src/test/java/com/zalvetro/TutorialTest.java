/*
 * Plays map 0 through its tutorial cards. It waits for GameMapLayer.tech to show each index ready
 * for taps (status 1), then taps the spot that card asks for. buildAndUpgrade covers cards 0 and 1
 * for both channels. After that, the channel 0 test follows every card to the free coins, the
 * channel 1 test checks the gift offer that card 2 brings, and the last test leaves map 0
 * mid-tutorial for map 1. The waits use long limits where a card comes only after a set time or a
 * later wave.
 */
package com.zalvetro;

import static org.junit.Assert.*;

import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.sprite.MineSpx;
import com.zalvetro.object.ui.GameMapLayer;
import com.zalvetro.object.ui.PropPackageLayer;
import com.zalvetro.object.ui.TechImage;

import java.util.Map;

import org.junit.Test;

/** J10: the tutorial of map 0; the tutorial gift offer of channel 1; tutorial state left behind. */
public class TutorialTest extends PlayBase {
	static TechImage tech() {
		return GameMapLayer.tech;
	}

	/** Waits until the tutorial shows card `index` and takes taps. */
	void step(int index, long maxMs) {
		try {
			waitFor("tutorial step " + index, maxMs, () -> tech() != null && tech().index == index && tech().status == 1);
		} catch (AssertionError e) {
			// Adds the tutorial index/status, game status, coins, selection and wave to the
			// timeout, so a stuck step shows where the game stood.
			throw new AssertionError(e.getMessage() + " " + state());
		}
	}

	String state() {
		return "[" + (tech() == null ? "-" : tech().index + "/" + tech().status) + " game " + GameControl.gameStatus
				+ " coins " + coins() + " sel " + get(map(), "isSelect") + " wave " + get(map(), "waveIndex") + "]";
	}

	int coins() {
		return map().menoy;
	}

	MineSpx tower() {
		Map<?, MineSpx> m = get(map(), "mineSpxMap");
		return m.isEmpty() ? null : m.values().iterator().next();
	}

	/** Steps 0 and 1: build on (5,5), then upgrade that tower. */
	void buildAndUpgrade(int channel) {
		toLevel(channel, 0);
		cards();
		step(0, 3000);
		host.tap(430, 430);
		host.tap(351, 429);
		step(1, 3000);
		// Building tower 1 left 150 coins. The upgrade below costs 100 and leaves 50.
		assertEquals(150, coins());
		host.tap(430, 430);
		host.tap(507, 429);
		waitFor("play", 3000, () -> GameControl.gameStatus == 4);
		assertEquals(1, tower().layer);
		assertEquals(50, coins());
	}

	@Test
	public void allStepsOnChannel0() {
		buildAndUpgrade(0);
		host.tap(560, 30); // speed
		step(2, 30000); // after 20 s: a plain obstacle
		// The tap below is aimed at the rock's screen spot with the camera stopped at x 250, so it
		// must wait for the camera first.
		waitFor("camera", 3000, () -> map().getCamera_x() == 250);
		host.tap(179, 351); // rock on (5,4)
		assertNull("no offer on channel 0", get(map(), "giftPackageLayer"));
		waitFor("play", 3000, () -> GameControl.gameStatus == 4);
		step(3, 40000); // after 30 s: the gift
		waitFor("camera", 3000, () -> map().getCamera_x() == 200);
		host.tap(151, 195);
		waitFor("play", 3000, () -> GameControl.gameStatus == 4);
		step(4, 200000); // wave 5: tap the base, get a free prop 0
		waitFor("camera", 3000, () -> map().getCamera_x() == 220 && map().getCamera_y() == 360);
		host.tap(677, 260);
		assertTrue(DB.db.getNumbss()[0] >= 1);
		step(5, 3000);
		host.tap(200, 195); // item 0
		step(6, 3000);
		int props = DB.db.getNumbss()[0];
		host.tap(408, 426); // use
		step(7, 3000);
		host.waitMs(1500); // the camera turns to the first tower
		// The tower's screen spot is taken from lxTemp/lyTemp plus 30 rather than a fixed point,
		// because the camera has just moved.
		float x = (float) get(map(), "lxTemp") + 30, y = (float) get(map(), "lyTemp") + 30;
		host.tap(x, y); // the highlighted tower
		Map<?, MineSpx> towers = get(map(), "mineSpxMap");
		// A used upgrade prop takes a tower to layer 3, the top level that TowerTest also reaches.
		assertTrue(towers.values().stream().anyMatch(t -> t.layer == 3));
		assertEquals(props - 1, DB.db.getNumbss()[0]);
		step(8, 200000); // wave 7: free freeze
		host.tap(412, 196);
		step(9, 3000);
		host.tap(408, 426);
		step(10, 200000); // wave 8: free coins
		host.tap(622, 196);
		step(11, 3000);
		int c = coins();
		host.tap(408, 426);
		waitFor("play after the last step", 3000, () -> GameControl.gameStatus == 4);
		assertTrue(coins() >= c + 1000); // the free +1000, and kills may pay on top
	}

	@Test
	public void channel1OffersGiftAtStep2() {
		buildAndUpgrade(1);
		step(2, 30000);
		host.tap(179, 351);
		PropPackageLayer gift = get(map(), "giftPackageLayer");
		assertNotNull(gift);
		assertEquals(3, gift.sType);
		host.waitMs(500);
		// The offer is still open after half a second; it reaches status 4 only after the close
		// tap below.
		assertTrue(gift.status != 4);
		host.tap(270, 80); // close
		waitFor("offer closed", 3000, () -> gift.status == 4);
		host.tap(179, 351);
		waitFor("play", 3000, () -> GameControl.gameStatus == 4);
	}

	/** Issue 7 fault 3: leaving map 0 mid-tutorial brings no tutorial prompt onto another map. */
	@Test
	public void leftTutorialStaysOnMap0() {
		buildAndUpgrade(0);
		// 0 opens map 1, so tapLevel(1) can start it. WinTest sees a map's entry go from -1 to 0
		// when the map before it is won.
		DB.db.getLeadSave()[0][1] = 0;
		host.tap(760, 36); // pause menu
		host.tap(350, 321); // to the menu (level grid)
		waitFor("menu", 30000, () -> scene() instanceof com.zalvetro.scenes.GameMenuScene);
		host.waitMs(1500);
		tapLevel(1);
		cards();
		waitFor("play", 3000, () -> GameControl.gameStatus == 4);
		assertNull(tech());
		// This is longer than the 20 s after which card 2 shows on map 0, so a status still at 4
		// shows no tutorial card paused the game.
		host.waitMs(25000);
		assertEquals(4, GameControl.gameStatus);
	}
}
