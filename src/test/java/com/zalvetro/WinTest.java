/*
 * Wins levels through winBySetup and reads the star count from the SuccessLayer. It then reloads
 * the database to check the saved stars and the unlock, and follows the next, replay and menu
 * buttons.
 */
package com.zalvetro;

import static org.junit.Assert.assertEquals;

import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.ui.SuccessLayer;
import com.zalvetro.scenes.GameMenuScene;

import org.junit.Test;

/** J17: a won level saves its stars and unlocks the next; next, replay and menu buttons. */
public class WinTest extends InLevel {
	private int win() {
		winBySetup();
		host.waitMs(3000);
		return ((SuccessLayer) get(scene(), "success")).getStar();
	}

	@Test
	public void winSavesAndResultButtons() throws Exception {
		enterLevel(0, 1);
		// -1 means locked. Winning map 1 below turns map 2's entry to 0 (open, no stars) and
		// stores 2 in map 1's entry.
		assertEquals(-1, DB.db.getLeadSave()[0][2]);
		// Full hp and 300 coins, fewer than 20 obstacles broken: two stars.
		assertEquals(2, win());
		reloadDB();
		assertEquals(2, DB.db.getLeadSave()[0][1]);
		assertEquals(0, DB.db.getLeadSave()[0][2]);
		host.tap(575, 423); // next
		passCards();
		assertEquals(2, GameData.mapIndex);
		assertEquals(2, GameData.mapSelectIndex);
		win();
		host.tap(422, 423); // replay
		passCards();
		assertEquals(2, GameData.mapIndex);
		win();
		host.tap(253, 424); // menu
		waitScene(GameMenuScene.class);
	}
}
