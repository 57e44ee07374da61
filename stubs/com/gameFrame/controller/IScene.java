// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// base class of the scenes; CanvasView calls logicRun/paint/keyAction/onPause on the current one.
package com.gameFrame.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class IScene {
	public abstract void paint(Canvas c, Paint p);

	/** dt = seconds since the previous frame. */
	public void logicRun(float dt) {
	}

	public void keyAction(TouchEvent te) {
	}

	/** Makes this scene the current one, immediately. */
	public void show() {
		GameDirector.shareDirector().scene = this;
	}

	public void loadingData() {
	}

	public void disingData() {
	}

	public void onPause() {
	}
}
