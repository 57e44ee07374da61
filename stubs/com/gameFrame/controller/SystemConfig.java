// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// shared system Paint.
package com.gameFrame.controller;

import android.graphics.Paint;

public class SystemConfig {
	public static Paint systemP = new Paint();
}
