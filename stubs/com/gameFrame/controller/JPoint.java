// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// a mutable float point.
package com.gameFrame.controller;

public class JPoint {
	public float x, y;

	public JPoint() {
	}

	public JPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
