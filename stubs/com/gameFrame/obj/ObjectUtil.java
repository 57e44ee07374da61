// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// abstract base of the sprites: screen position (absX/absY) and drawing position (obj_x/obj_y).
package com.gameFrame.obj;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ObjectUtil {
	public int absX, absY;
	public int obj_x, obj_y;

	public void refXY() {
		obj_x = absX;
		obj_y = absY;
	}

	public void setAbsXY(int x, int y) {
		setAbsX(x);
		setAbsY(y);
	}

	public void setAbsX(int x) {
		absX = x;
	}

	public void setAbsY(int y) {
		absY = y;
	}

	public void runX(float dt) {
	}

	public abstract void paintX(Canvas g, Paint p);
}
