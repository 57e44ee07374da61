/*
 * Pairs a horizontal and a vertical grid index, which GridComparator orders.
 */
package com.zalvetro.object.parts;

public class Grid {
public int hIndex;
public int vIndex;
	public Grid (int h, int v){
		hIndex = h;
		vIndex = v;
	}
}
