package com.zalvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalvetro.control.GameControl;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.zwdzxgs.GameMainActivity;

import org.junit.Test;

/** J1: from the launcher through the splash and the logo to the main menu. */
public class StartUpTest extends GameTest {
	@Test
	public void launcherReachesMainMenu() {
		startToMenu(1);
		assertTrue(host.activity() instanceof GameMainActivity);
		assertTrue(scene() instanceof GameMenuScene);
		assertEquals(GameControl.MenuStatus.MENU_NONE, GameControl.menu_status);
	}
}
