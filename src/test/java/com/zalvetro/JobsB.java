package com.zalvetro;

import com.zalvetro.control.GameControl;
import com.zalvetro.control.GameControl.MenuStatus;

/** Helpers of the menu, shop and purchase tests. */
public abstract class JobsB extends GameTest {
	void status(MenuStatus s) {
		waitFor(s.name(), 3000, () -> GameControl.menu_status == s);
	}

	/** Main menu's start, then waits for the carousel. */
	void toCarousel() {
		host.tap(400, 240);
		status(MenuStatus.TOP_MAP);
	}

	/** Taps the front carousel card: opens its grid if it is open. */
	void tapFront() {
		host.tap(400, 330);
		host.waitMs(300);
	}
}
