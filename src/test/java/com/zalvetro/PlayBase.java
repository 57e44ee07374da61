/*
 * Second route into a level for the play tests. toLevel opens the menu, runs the replaceable
 * toLevelSetup hook, opens the chosen level of map type 0 and stops at the first weapon card.
 * cards then taps past one card per tower type of the map.
 */
package com.zalvetro;

import com.zalvetro.db.DB;
import com.zalvetro.object.data.MapData;
import com.zalvetro.zwdzxgs.LogoActivity;

/** Shared steps of the level tests: through the menu into a level of map type 0, and map state. */
abstract class PlayBase extends InLevel {
	/** Runs once the menu is up, before the level is chosen (setup). */
	Runnable toLevelSetup = () -> {
	};

	/** Menu start, front card of the carousel, level button; waits for the first weapon card. */
	void toLevel(int channel, int level) {
		LogoActivity.rewardPshow = false; // no first-visit menu popups (channel 1)
		startToMenu(channel);
		toLevelSetup.run();
		// As in enterLevel, a negative entry is raised to 0 so the button opens.
		DB.db.getLeadSave()[0][level] = Math.max(0, DB.db.getLeadSave()[0][level]);
		toLevelCards(level);
	}

	/** Taps "next" through the level's weapon cards, one per armImage entry. */
	void cards() {
		// One tap for each entry in armImage of the current map.
		for (int i = 0; i < MapData.getInit().armImage[com.zalvetro.object.data.GameData.mapIndex].length; i++) {
			host.tap(564, 413);
		}
		host.waitMs(200);
	}
}
