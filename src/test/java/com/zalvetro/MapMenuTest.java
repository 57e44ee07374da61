/*
 * Covers the map-type carousel and the level grid of the menu, and checks that leaving a level
 * reopens the grid of the map type just played. turn drags the carousel and reads the scene's
 * private selectIndex once it has settled. tapFront, status and waitScene move between menu
 * states. Save rows in DB.db.getLeadSave() are set before startToMenu, so the grid is built from
 * them.
 */
package com.zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvetro.control.GameControl;
import com.zalvetro.control.GameControl.MenuStatus;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.GameScene;
import com.zalvetro.scenes.ShopScene;

import org.junit.Test;

/** J6 carousel and J7 level grid (channel 0), and the menu reopening on the played map type. */
public class MapMenuTest extends GameTest {
	/** Drags the carousel by dx and waits for it to settle on the front cell. */
	int turn(float dx) throws Exception {
		// A drag by -200 brings the next type to the front and +200 the previous one. The 1.5 s
		// wait lets the snap finish before selectIndex is read.
		host.drag(400, 330, 400 + dx, 330);
		host.waitMs(1500);
		return (Integer) get(scene(), "selectIndex");
	}

	@Test
	public void carouselSnapsOpensOnlyOpenTypesBackAndShop() throws Exception {
		startToMenu(0);
		toCarousel();
		// Type 1 is locked, so tapping it keeps the carousel (TOP_MAP) instead of opening a grid.
		assertEquals(1, turn(-200)); // type 1 to the front: locked
		tapFront();
		assertEquals(MenuStatus.TOP_MAP, GameControl.menu_status);
		host.tap(220, 200); // issue 17 find 6: the open type 0 at the side opens its own grid
		status(MenuStatus.MENU_TOP);
		assertEquals(0, (int) (Integer) get(scene(), "selectIndex"));
		host.tap(50, 440); // grid back: type 0 turns to the front
		status(MenuStatus.TOP_MAP);
		host.waitMs(1500);
		assertEquals(1, turn(-200));
		// Turning there and back must land on type 0 with no rotation left over (roteNum 0).
		assertEquals(0, turn(200));
		assertEquals(0, (int) (Integer) get(scene(), "roteNum"));
		tapFront();
		status(MenuStatus.MENU_TOP);
		host.tap(50, 440); // grid back
		status(MenuStatus.TOP_MAP);
		host.tap(50, 440); // carousel back
		status(MenuStatus.MENU_NONE);
		toCarousel();
		host.tap(750, 430); // shop
		waitScene(ShopScene.class);
		host.tap(226, 427); // close
		waitScene(GameMenuScene.class);
		assertEquals(MenuStatus.TOP_MAP, GameControl.menu_status);
	}

	@Test
	public void gridShowsStarsAndStartsOnlyOpenLevels() throws Exception {
		// Row 0 is map type 0 and its values are stars per level, with -1 for locked. The first
		// two levels get 3 and 1 stars before the menu is built.
		int[] row = DB.db.getLeadSave()[0];
		row[0] = 3;
		row[1] = 1;
		startToMenu(0);
		toCarousel();
		tapFront();
		status(MenuStatus.MENU_TOP);
		Object[] levels = (Object[]) get(scene(), "layerSelectButn");
		// Levels from the third on keep -1 and count as locked.
		int[] want = { 3, 1, -1, -1, -1, -1, -1, -1 };
		for (int i = 0; i < 8; i++) {
			assertEquals(want[i], (int) (Integer) get(levels[i], "stars"));
		}
		host.tap(331 + 55, 148); // level 3: locked
		host.waitMs(1000);
		assertTrue(scene() instanceof GameMenuScene);
		host.tap(750, 430); // shop from the grid, close comes back to it
		waitScene(ShopScene.class);
		host.tap(226, 427);
		waitScene(GameMenuScene.class);
		assertEquals(MenuStatus.MENU_TOP, GameControl.menu_status);
		// The second button starts map index 1.
		host.tap(331, 148); // level 2
		waitScene(GameScene.class);
		assertEquals(1, GameData.mapIndex);
	}

	@Test
	public void menuReopensOnPlayedMapType() throws Exception {
		// Opens the first level of map type 1 so that type can be chosen. That level is map index
		// 8.
		DB.db.getLeadSave()[1][0] = 0;
		startToMenu(0);
		toCarousel();
		assertEquals(1, turn(-200));
		tapFront();
		status(MenuStatus.MENU_TOP);
		host.tap(185, 148);
		waitScene(GameScene.class);
		assertEquals(8, GameData.mapIndex);
		// Taps next until status 4 (playing), at most 20 times.
		for (int i = 0; i < 20 && GameControl.gameStatus != 4; i++) {
			host.tap(564, 413); // next weapon card
			host.waitMs(200);
		}
		assertEquals(4, GameControl.gameStatus);
		host.tap(760, 36); // pause menu
		waitFor("pause menu", 2000, () -> GameControl.gameStatus == 9);
		host.tap(350, 321); // its menu button
		waitScene(GameMenuScene.class);
		assertEquals(MenuStatus.MENU_TOP, GameControl.menu_status);
		// Cleared so that the check after the tap proves the grid shown again belongs to type 1.
		GameData.mapIndex = -1;
		host.tap(185, 148);
		waitScene(GameScene.class);
		assertEquals(8, GameData.mapIndex);
		assertFalse(host.exited);
	}
}
