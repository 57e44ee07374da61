/*
 * Draws a jagged line between two points by midpoint displacement. Each paint call rebuilds the
 * point list from scratch and flattens it into x,y pairs. Canvas.drawLines then draws one segment
 * for each pair of points.
 */
package com.zalvetro.object.parts;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.JPoint;
import com.gameFrame.util.M;

import java.util.ArrayList;

public class LightningDrawer {
	private ArrayList<JPoint> pointList = new ArrayList<JPoint>();
	private int color;
	public int strokeWidth = 2;
	private float[] points;

	public LightningDrawer(int color) {
		this.color = color;
	}

	public void paint(Canvas g, Paint p, float sx, float sy, float ex, float ey) {
		pointList.clear();
		makeLine2Points(sx, sy, ex, ey, 90f);
		// A new array is sized on every call because the list length depends on the recursion.
		points = new float[pointList.size() * 2];
		for (int i = 0; i < pointList.size(); i++) {
			JPoint point = pointList.get(i);
			points[i * 2] = point.x;
			points[i * 2 + 1] = point.y;
		}
		paintLine(g, p);
	}

	/**
	 * Offsets the midpoint on each axis by a random factor minus 0.5, times displace, then
	 * recurses with half the displacement. Starting from 90, it splits at 90, 45, 22.5 and 11.25
	 * and stops at 5.625. That gives 16 leaf segments and 32 points.
	 */
	void makeLine2Points(float x1, float y1, float x2, float y2, float displace) {
		if (displace < 10) {
			pointList.add(new JPoint(x1, y1));
			pointList.add(new JPoint(x2, y2));
		} else {
			float mid_x = (x2 + x1) / 2;
			float mid_y = (y2 + y1) / 2;
			mid_x += (M.getRandom(1f) - .5) * displace;
			mid_y += (M.getRandom(1f) - .5) * displace;
			makeLine2Points(x1, y1, mid_x, mid_y, displace / 2);
			// Each leaf adds its own two points, so the reversed direction of this half still
			// yields separate, correct segments.
			makeLine2Points(x2, y2, mid_x, mid_y, displace / 2);
		}
	}

	private void paintLine(Canvas g, Paint p) {
		p.setColor(color);
		p.setStrokeWidth(strokeWidth);
		g.drawLines(points, p);
		// setColor also set the Paint's alpha from color, so the shared Paint is put back to fully
		// opaque for later draws.
		p.setAlpha(255);
	}
}
