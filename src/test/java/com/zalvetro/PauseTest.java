/*
 * Checks pause, double speed, the pause menu and going to the background in one level of map type
 * 0, by timing the map's private wave clock spawnTimeo. Each block starts from the state the one
 * before it left, so the order of the blocks matters.
 */
package com.zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvetro.control.GameControl;
import com.zalvetro.object.data.GameData;
import com.zalvetro.scenes.GameMenuScene;

import org.junit.Test;

/** J16: pause, continue and double speed; the pause menu; going to the background pauses. */
public class PauseTest extends InLevel {
	@Test
	public void pauseSpeedAndPauseMenu() {
		enterLevel(0, 1);
		put(map(), "spawnTimeNum", 100f); // setup: no spawn tick resets the wave clock while measured
		// Pause: the wave clock stops.
		host.tap(668, 36);
		assertTrue(GameData.isPause);
		float clock = get(map(), "spawnTimeo");
		host.waitMs(1000);
		// The clock must stay exactly the same over a paused second.
		assertEquals(clock, (float) get(map(), "spawnTimeo"), 0);
		host.tap(668, 36);
		assertFalse(GameData.isPause);
		// Double speed: one second of time runs the wave clock two seconds.
		host.tap(576, 36);
		assertTrue(get(scene(), "isSpeed"));
		clock = get(map(), "spawnTimeo");
		host.waitMs(500);
		// Half a second at double speed adds 1 to the clock, within 0.15 for frame timing.
		assertEquals(clock + 1, (float) get(map(), "spawnTimeo"), 0.15);
		// Pause menu: continue.
		host.tap(760, 36);
		assertEquals(9, GameControl.gameStatus);
		host.tap(400, 158);
		assertEquals(4, GameControl.gameStatus);
		// The app goes to the background: the level pauses and stays paused after resuming.
		host.controller.pause();
		assertEquals(9, GameControl.gameStatus);
		host.controller.resume();
		host.waitMs(500);
		// After resuming, the pause menu is still up and the level is not playing.
		assertEquals(9, GameControl.gameStatus);
		// Restart loads the level again from its cards.
		host.tap(512, 320);
		passCards();
		assertEquals(1, GameData.mapIndex);
		// Menu.
		host.tap(760, 36);
		host.tap(350, 321);
		waitScene(GameMenuScene.class);
	}
}
