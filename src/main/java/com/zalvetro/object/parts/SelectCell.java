/*
 * A touchable bitmap cell. setPosition centres the bitmap on a point and stores a scale, and paint
 * scales the canvas about that centre. keyAction follows a single pointer from its first event
 * inside the cell until it ends, and reports what happened as a code.
 */
package com.zalvetro.object.parts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.util.M;

public class SelectCell {
	public float cxPosition;
	public float cyPosition;
	private Bitmap paintBitmap;
	public float xPosition;
	public float yPosition;
	private int halfWidth;
	private int halfHeight;
	public float scale;
	public int index;
	/**
	 * -1 while no pointer is tracked; otherwise the touchIndex of the pointer that began inside
	 * the cell.
	 */
	private int teIndex = -1;
	public boolean isLock;
	
	public SelectCell(Bitmap paintBitmap, int index, boolean isLock){
		this.paintBitmap = paintBitmap;
		halfWidth = paintBitmap.getWidth()/2;
		halfHeight = paintBitmap.getHeight()/2;
		this.index = index;
		this.isLock = isLock;
	}
	
	public void paint(Canvas g, Paint p){
		g.save();
		// Scaling about the stored centre keeps the cell centred while it grows or shrinks.
		g.scale(scale, scale, cxPosition, cyPosition);
		g.drawBitmap(paintBitmap, xPosition, yPosition, p);
		g.restore();
	}
	
	public void setPosition(float x, float y, float scale){
		cxPosition = x;
		cyPosition = y;
		xPosition = x - halfWidth;
		yPosition = y - halfHeight;
		this.scale = scale;
	}
	
	/**
	 * Returns 1 when an event of type 0 lands inside the cell and tracking starts. Returns 2 for
	 * each type-2 event from the tracked pointer, and 3 when a type-1 event from it ends inside
	 * the cell. Everything else returns 0, including other pointers and a type-1 event outside,
	 * which only clears the tracking.
	 */
	public int keyAction(TouchEvent te){
		switch(teIndex){
		case -1:
			switch(te.getEventTye()){
			case 0:
				// The hit test uses the unscaled bitmap bounds, not the scaled drawing.
				if(M.m.isInRect(te.point.x, te.point.y, xPosition, yPosition, halfWidth * 2,halfHeight * 2)){
					this.teIndex = te.touchIndex;
					return 1;
				}else{
					return 0;
				}
			default:
				return 0;
			}
		default:
			if (this.teIndex == te.touchIndex) {
				switch (te.getEventTye()) {
				case 0:
					break;
				case 1:
					this.teIndex = -1;
					if (M.m.isInRect(te.point.x, te.point.y, xPosition, yPosition,halfWidth * 2,halfHeight * 2)) {
						return 3;
					} else {
						break;
					}
				case 2:
					return 2;
				}
			}
			break;
		}
		return 0;
	}
}
