/*
 * Starts the game to the main menu and checks the activity, the scene and the menu status. It then
 * starts the game with SIM ids set on Robolectric's TelephonyManager shadow and scans every
 * captured log message for them.
 */
package com.zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zalvetro.control.GameControl;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.zwdzxgs.GameMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J1: from the launcher through the splash and the logo to the main menu. */
public class StartUpTest extends GameTest {
	@Test
	public void launcherReachesMainMenu() {
		startToMenu(1);
		assertTrue(host.activity() instanceof GameMainActivity);
		assertTrue(scene() instanceof GameMenuScene);
		assertEquals(GameControl.MenuStatus.MENU_NONE, GameControl.menu_status);
	}

	/** Issue 17 find 1: the carrier is read from the SIM at start, but its ids stay out of the log. */
	@Test
	public void simIdsStayOutOfTheLog() {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// These are set before startToMenu so they are in place when the app reads the carrier.
		// The two searched strings are the last ten digits of the subscriber id and a ten-digit
		// run inside the serial.
		shadowOf(tm).setSubscriberId("460031234567890");
		shadowOf(tm).setSimSerialNumber("89860398765432100000");
		startToMenu(0);
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("1234567890") || item.msg.contains("9876543210"));
		}
	}
}
