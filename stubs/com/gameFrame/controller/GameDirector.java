// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// the director singleton holding the design size, run/touch flags, the back buffer and the current scene.
package com.gameFrame.controller;

import android.graphics.Bitmap;

public class GameDirector {
	public static int _WIDTH = 800, _HIGHT = 480;
	/** 800x480 back buffer holding the last rendered frame (created by CanvasView). */
	public static Bitmap systemBitmap;
	private static GameDirector director;

	public int fontSize;
	public boolean isAlive;
	/** While false, touches are dropped instead of reaching the scene. */
	public boolean isTouchPatcher = true;
	/** Current scene, set by IScene.show(). */
	public volatile IScene scene;

	public static synchronized GameDirector shareDirector() {
		if (director == null) director = new GameDirector();
		return director;
	}
}
