/*
 * Orders grids by ascending hIndex and, within one hIndex, by descending vIndex. It returns 0 only
 * when both indices match.
 */
package com.zalvetro.object.parts;

import java.util.Comparator;

public class GridComparator implements Comparator <Grid>{

	@Override
	public int compare(Grid o1, Grid o2) {
		return (o1.hIndex > o2.hIndex)
			? 1
			: (o1.hIndex < o2.hIndex)
				? -1
				: (o1.vIndex > o2.vIndex)
					? -1
					:(o1.vIndex >= o2.vIndex)
						? 0
						: 1;
	}
}
