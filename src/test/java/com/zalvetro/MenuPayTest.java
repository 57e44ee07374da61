/*
 * Checks each purchase point of the menu: a tap reaches billing, an unpaid answer grants nothing
 * and a paid one adds to the prop counts. buy holds the pattern. It snapshots the three counts
 * from DB.db.getNumbss() and buys unpaid, expecting one new cancel toast and no change. It then
 * sets the billing stub to pay next and expects the counts raised by granted. Channel 0 and
 * channel 1 answer through different billing stubs.
 */
package com.zalvetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.paysdk.core.PaySdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zalvetro.control.GameControl.MenuStatus;
import com.zalvetro.db.DB;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.ShopScene;
import com.zalvetro.zwdzxgs.GameMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J19 menu purchase points: billing is reached, unpaid grants nothing, paid grants what paySuccess names. */
public class MenuPayTest extends GameTest {
	int[] numbss() {
		// Cloned, so the snapshot keeps its values when the save changes later.
		return DB.db.getNumbss().clone();
	}

	/** Opens a popup with its button, buys unpaid (cancel toast), then paid; expects the grant. */
	void buy(float bx, float by, int[] granted) {
		int[] before = numbss();
		int toasts = ShadowToast.shownToastCount();
		host.tap(bx, by);
		host.waitMs(300);
		host.tap(410, 337); // buy
		host.waitMs(200);
		// Exactly one new toast is shown, and its text is the cancel text.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(before, numbss());
		MiCommplatform.setNextPayPaid(true);
		host.tap(410, 337);
		host.waitMs(300);
		// Only the first three counts are compared and raised.
		for (int i = 0; i < 3; i++) {
			before[i] += granted[i];
		}
		assertArrayEquals(before, numbss());
	}

	@Test
	public void channel0GiftPacksAndFlashSale() {
		startToMenu(0);
		buy(80, 395, new int[] { 1, 1, 1 }); // menu gift pack: message 23
		// Each paid pack also sets its own one-time flag to 1.
		assertEquals(1, DB.db.getGmode());
		buy(740, 50, new int[] { 1, 1, 0 }); // flash sale: message 44
		assertEquals(1, DB.db.getRedGK10());
		toCarousel();
		buy(65, 65, new int[] { 3, 3, 3 }); // carousel gift pack: message 24
		assertEquals(1, DB.db.getGmode1());
		tapFront();
		status(MenuStatus.MENU_TOP);
		buy(65, 65, new int[] { 6, 6, 6 }); // grid gift pack: message 25
		assertEquals(1, DB.db.getGmode2());
	}

	@Test
	public void channel1FreeRewardNoticeAndShop() {
		// Counter of billing calls, reset so the test can show that the free reward skips billing.
		GameMainActivity.userSDKNum = 0;
		startToMenu(1);
		host.tap(380, 377); // free reward: take
		host.waitMs(300);
		assertArrayEquals(new int[] { 1, 1, 1 }, numbss());
		assertEquals(0, GameMainActivity.userSDKNum); // no billing
		assertEquals(0, DB.db.getRewardFirstGK10());
		assertTrue(GameMenuScene.noticeLayer.status != 4);
		host.tap(365, 357); // page 2
		host.tap(365, 357); // page 3
		host.tap(365, 357); // buy: message 51 or 52, unpaid
		host.waitMs(300);
		assertEquals(1, GameMainActivity.userSDKNum);
		assertArrayEquals(new int[] { 1, 1, 1 }, numbss());
		PaySdk.setNextPayPaid(true);
		host.tap(365, 357);
		host.waitMs(300);
		// Which of the two packs was offered is read from the flag it set. Both start at the 1
		// granted by the free reward, so pack A gives 1 + 3 = 4 and pack B gives 1 + 5 = 6.
		int n = DB.db.getRedMain10() == 1 ? 4 : 6; // +3 (pack A) or +5 (pack B)
		// Exactly one of the two flags is set.
		assertEquals(1, DB.db.getRedMain10() + DB.db.getRedMain20());
		assertArrayEquals(new int[] { n, n, n }, numbss());
		assertEquals(4, GameMenuScene.noticeLayer.status);
		toCarousel();
		host.tap(750, 430);
		waitScene(ShopScene.class);
		// Reset so the shop purchase is counted on its own.
		GameMainActivity.userSDKNum = 0;
		host.tap(600, 427); // buy item 0 (message 0), unpaid
		host.waitMs(300);
		assertEquals(1, GameMainActivity.userSDKNum);
		assertArrayEquals(new int[] { n, n, n }, numbss());
		PaySdk.setNextPayPaid(true);
		host.tap(600, 427);
		host.waitMs(300);
		// Shop item 0 adds one to the first count only.
		assertArrayEquals(new int[] { n + 1, n, n }, numbss());
	}
}
