/*
 * Reaches the shop scene from the menu carousel on channel 0 and checks item info, an unpaid buy,
 * and closing back to the map menu. It also checks that a paid purchase is written out. The
 * restart test destroys the activity and restarts the statics, and confirms the counts are gone
 * from memory. It then reloads the database and finds the purchase, the progress saved with it,
 * and the count shown by the shop's own item.
 */
package com.zalvetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.gameFrame.pic.Pic;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.GameControl.MenuStatus;
import com.zalvetro.db.DB;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.ShopScene;
import com.zalvetro.zwdzxgs.GameMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J8 shop scene (channel 0, Xiaomi billing) and saved data surviving a new process. */
public class ShopTest extends GameTest {
	void toShop() {
		startToMenu(0);
		toCarousel();
		host.tap(750, 430);
		waitScene(ShopScene.class);
	}

	@Test
	public void itemShowsInfoBuyIsUnpaidCloseGoesBack() throws Exception {
		toShop();
		Object shop = get(scene(), "shopLayer");
		host.tap(413, 196); // item 1
		assertEquals(1, (int) get(shop, "selectIndex"));
		assertSame(Pic.imageSrcs(117), get(shop, "infoBitmap"));
		host.tap(600, 427); // buy
		host.waitMs(200);
		// setNextPayPaid was not called, so the payment ends unpaid with this toast and all three
		// counts stay 0.
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new int[3], DB.db.getNumbss());
		host.tap(226, 427); // close
		waitScene(GameMenuScene.class);
		assertEquals(MenuStatus.TOP_MAP, GameControl.menu_status);
	}

	@Test
	public void paidBuyAndProgressSurviveRestart() throws Exception {
		DB.db.getLeadSave()[1][0] = 0; // progress set up, saved with the purchase
		toShop();
		host.tap(622, 196); // item 2: +1000 coins
		MiCommplatform.setNextPayPaid(true);
		host.tap(600, 427);
		host.waitMs(200);
		assertArrayEquals(new int[] { 0, 0, 1 }, DB.db.getNumbss());
		// The process dies: the activity is destroyed (it calls System.exit), the statics start over.
		GameMainActivity old = GameMainActivity.activity;
		host.run(() -> host.controller.pause().stop().destroy());
		endProcess();
		newProcess();
		// Fresh statics hold no counts, which proves the later {0, 0, 1} comes from the saved
		// data.
		assertArrayEquals(new int[3], DB.db.getNumbss());
		GameMainActivity.activity = old; // only to reach the app's preferences
		reloadDB();
		GameMainActivity.activity = null;
		toShop();
		assertArrayEquals(new int[] { 0, 0, 1 }, DB.db.getNumbss());
		assertEquals(0, DB.db.getLeadSave()[1][0]);
		Object[] items = (Object[]) get(get(scene(), "shopLayer"), "items");
		assertEquals(1, (int) get(items[2], "num")); // the shop shows it
	}
}
