/*
 * Drives the back key from the main menu on two channels. It checks whether the app exits, which
 * dialog appears and whether the save's stock changes. Exits are seen through host.exited, which
 * is set when the app's System.exit is caught.
 */
package com.zalvetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mfeng.cjlbbwz2.xin.mi.R;
import com.zalvetro.db.DB;
import com.zalvetro.zwdzxgs.MiliTools;

import org.junit.Test;

/** J22: the back key on the menu, per channel. */
public class ExitTest extends MenuBase {
	@Test
	public void channel0XiaomiExitEndsApp() {
		startToMenu(0);
		host.back();
		host.waitMs(200);
		assertTrue(host.exited);
	}

	@Test
	public void channel1ExitDialogClaimUnpaidGrantsNothingThenExit() {
		startToMenu(1);
		// This is a copy because getNumbss returns the live array, which would change along with
		// the save.
		int[] before = DB.db.getNumbss().clone();
		host.back();
		assertNotNull(host.dialog().findViewById(R.id.btn_exit));
		host.click(R.id.btn_lingqu);
		host.waitMs(200);
		assertEquals(1, MiliTools.mt.JDCount);
		// Claiming in the exit dialog without paying leaves the stock untouched and the app
		// running.
		assertArrayEquals(before, DB.db.getNumbss());
		assertFalse(host.exited);
		host.click(R.id.btn_exit);
		assertTrue(host.exited);
	}

	@Test
	public void exitPackageSetGivesPlainConfirm() {
		startToMenu(1);
		DB.db.setExitPackage(1);
		host.back();
		assertNull(host.dialog().findViewById(R.id.btn_exit));
		// The negative button closes the dialog and keeps the app running; a second back then
		// opens it again.
		host.press(false);
		assertNull(host.dialog());
		assertFalse(host.exited);
		host.back();
		host.press(true);
		assertTrue(host.exited);
	}
}
