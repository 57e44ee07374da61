/*
 * Holds the game's shared state in static fields that scenes, layers and the menu read and write
 * directly. Nothing here locks or resets them, so each value lasts until some caller overwrites
 * it; menu_status starts at MENU_NONE.
 */
package com.zalvetro.control;

/**
 * Shared game state, all static.
 */
public class GameControl {
	/** Menu pages: main menu, settings, level grid, map carousel, buy (only compared). */
	public enum MenuStatus {
		MENU_NONE, MENU_ABOUT, MENU_TOP, TOP_MAP, MENU_BUY
	}

	public static MenuStatus menu_status = MenuStatus.MENU_NONE;
	/** GameScene state: 0 cards done, 1 tutorial, 2 cards, 3 frozen, 4 playing, 6 won, 7 failed, 9 paused. */
	public static int gameStatus;
	/** Level progress: 0 waves running, 1 all issued, 2 won, 3 hp gone, 4 revive offered. */
	public static int gameLayer;
	/** Scene index to go back to, and the one being shown (GameMainActivity.changeView). */
	public static int lastShowView;
	public static int showView;
	public static int game_mode;
	public static boolean isAttack;
}
