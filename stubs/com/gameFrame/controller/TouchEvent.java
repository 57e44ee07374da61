// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// one touch of one pointer in 800x480 design coordinates.
package com.gameFrame.controller;

public class TouchEvent {
	/** 0 down, 1 up, 2 move. */
	public int type;
	/** Pointer id. */
	public int touchIndex;
	public JPoint point;

	public TouchEvent(int type, int touchIndex, float x, float y) {
		this.type = type;
		this.touchIndex = touchIndex;
		point = new JPoint(x, y);
	}

	public int getEventTye() {
		return type;
	}
}
