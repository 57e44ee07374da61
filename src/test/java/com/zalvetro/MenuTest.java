/*
 * Covers the main menu, the settings popup and the help pages by tapping fixed screen points and
 * reading static game state. shows compares sample pixels of a menu image with the drawn screen,
 * so a test can tell whether the settings and help buttons are drawn on a channel. Channel 0 draws
 * neither button and channel 1 draws both.
 */
package com.zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.gameFrame.pic.Pic;
import com.mfeng.cjlbbwz2.xin.mi.R;

import com.zalvetro.control.GameControl.MenuStatus;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.PS;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.HelpScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** J3 main menu, J4 settings, J5 help. */
public class MenuTest extends MenuBase {
	@Test
	public void startOpensMapCarousel() {
		menu(1);
		host.tap(400, 240); // start 214 at (336,188)
		waitFor("carousel", 2000, () -> GameControl.menu_status == MenuStatus.TOP_MAP);
	}

	@Test
	public void channel0HasNoSettingsOrHelpButStarts() {
		menu(0);
		// Neither button's image is drawn on channel 0, and taps at their places leave the menu
		// state unchanged.
		assertFalse(shows(151, 158, 144) || shows(153, 582, 144));
		host.tap(218, 174);
		host.tap(642, 174);
		host.waitMs(1000);
		assertEquals(MenuStatus.MENU_NONE, GameControl.menu_status);
		assertTrue(scene() instanceof GameMenuScene);
		host.tap(400, 240); // start 601 at (336,188)
		waitFor("carousel", 2000, () -> GameControl.menu_status == MenuStatus.TOP_MAP);
	}

	@Test
	public void settingsTogglesMusicAndEffects() {
		menu(1);
		assertTrue(shows(151, 158, 144) && shows(153, 582, 144));
		host.tap(218, 174); // settings 151 at (158,144)
		assertEquals(MenuStatus.MENU_ABOUT, GameControl.menu_status);
		host.tap(420, 190); // music at (380,160)
		assertFalse(PS.IS_SoundMU);
		// With music off the player field is null.
		assertNull(music());
		host.tap(420, 320); // effects at (380,290)
		assertFalse(PS.IS_SoundAU);
		ShadowSoundPool pool = shadowOf(effects());
		// Cleared so that only sounds played after this point are checked.
		pool.clearPlayed();
		host.tap(420, 190); // music on plays a0, muted
		assertTrue(PS.IS_SoundMU && music().isPlaying());
		// The button sound is not played while effects are off.
		assertFalse(pool.wasResourcePlayed(R.raw.butn));
		host.tap(420, 320);
		assertTrue(PS.IS_SoundAU && pool.wasResourcePlayed(R.raw.butn));
		host.tap(707, 84); // back 216 at (662,54)
		assertEquals(MenuStatus.MENU_NONE, GameControl.menu_status);
	}

	@Test
	public void helpTurnsThreePagesAndGoesBack() {
		menu(1);
		host.tap(642, 174); // help 153 at (582,144)
		waitScene(HelpScene.class);
		// Each right-to-left drag turns one page forward. The third drag stays on page 2, the last
		// one.
		for (int page : new int[] {1, 2, 2}) { // no page after the third
			host.drag(600, 240, 300, 240);
			host.waitMs(1000);
			assertEquals(page, (int) get(scene(), "helpIndex"));
		}
		// A left-to-right drag turns back one page.
		host.drag(300, 240, 600, 240);
		host.waitMs(1000);
		assertEquals(1, (int) get(scene(), "helpIndex"));
		host.tap(736, 63); // back 216 at (691,33)
		waitScene(GameMenuScene.class);
		assertEquals(MenuStatus.MENU_NONE, GameControl.menu_status);
	}

	/** True when the screen shows image id's pixels on a 4x4 grid inside its area, top-left at (x, y). */
	private boolean shows(int id, int x, int y) {
		Bitmap img = Pic.imageSrcs(id);
		Bitmap screen = host.screen();
		// Samples at 1/5 to 4/5 of the image's width and height, 16 points in all, none on the
		// edges.
		for (int i = 1; i < 5; i++) {
			for (int j = 1; j < 5; j++) {
				int ix = img.getWidth() * i / 5, iy = img.getHeight() * j / 5;
				// Design coordinates are on an 800 by 480 screen and are scaled to the bitmap
				// size. On a 1600 by 960 bitmap, design point (188, 164) is read at (376, 328).
				int sx = (x + ix) * screen.getWidth() / 800, sy = (y + iy) * screen.getHeight() / 480;
				// Colours must match exactly, and one differing point fails the whole check.
				if (screen.getPixel(sx, sy) != img.getPixel(ix, iy)) {
					return false;
				}
			}
		}
		return true;
	}
}
