/*
 * Orders cells by ascending cyPosition and, in one row, by descending cxPosition, so cells further
 * right come first.
 */
package com.zalvetro.object.parts;

import java.util.Comparator;

public class SortComparator implements Comparator <SelectCell>{

	@Override
	public int compare(SelectCell o1, SelectCell o2) {
		return (o1.cyPosition > o2.cyPosition)
			? 1
			: (o1.cyPosition < o2.cyPosition)
				? -1
				: (o1.cxPosition > o2.cxPosition)
					? -1
					:(o1.cxPosition < o2.cxPosition)
						? 1
						: 0;
	}
}
