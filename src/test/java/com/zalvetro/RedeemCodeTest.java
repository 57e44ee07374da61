/*
 * Checks the redeem code dialog on the menu. redeem taps the redeem button, types a code into the
 * dialog and confirms it. A valid code grants one of each of the three props once, saves the grant
 * and removes the button. A wrong or empty code shows a refusal toast and changes nothing.
 */
package com.zalvetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zalvetro.db.DB;
import com.zalvetro.scenes.GameMenuScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J21: the redeem button (856 at 690,400) opens a code dialog. */
public class RedeemCodeTest extends MenuBase {
	private void redeem(String code) {
		host.tap(740, 430);
		assertNotNull("code dialog", host.dialog());
		host.type(code);
		host.press(true);
	}

	@Test
	public void validCodeGrantsEachPropOnceAndHidesButton() throws Exception {
		menu(0);
		int[] before = DB.db.getNumbss().clone();
		redeem("HWQER2000");
		assertEquals("兑换码领取成功!", ShadowToast.getTextOfLatestToast());
		assertNull(GameMenuScene.duiHuanMaButton);
		host.tap(740, 430);
		assertNull("button gone", host.dialog());
		// Reloading from storage shows the grant was saved, not only held in memory.
		reloadDB(); // granted and saved
		assertEquals(1, DB.db.getGkReward7());
		for (int i = 0; i < 3; i++) {
			assertEquals(before[i] + 1, DB.db.getNumbss()[i]);
		}
	}

	@Test
	public void wrongOrEmptyCodeIsRefused() {
		menu(0);
		int[] before = DB.db.getNumbss().clone();
		for (String code : new String[] {"HWQER2001", ""}) {
			// Reset so each code's own toast is checked.
			ShadowToast.reset();
			redeem(code);
			assertEquals("无效的兑换码!", ShadowToast.getTextOfLatestToast());
		}
		assertArrayEquals(before, DB.db.getNumbss());
		assertEquals(0, DB.db.getGkReward7());
		// A refused code leaves the button in place.
		assertNotNull(GameMenuScene.duiHuanMaButton);
	}
}
