/*
 * Orders sprites by ascending map_y and breaks ties with descending map_x. It returns 0 only when
 * both coordinates are equal.
 */
package com.zalvetro.object.parts;

import com.zalvetro.object.sprite.SpriteObject;

import java.util.Comparator;

public class SpriteComparator implements Comparator<SpriteObject> {

	@Override
	public int compare(SpriteObject o1, SpriteObject o2) {
		return (o1.map_y > o2.map_y)
			? 1
			: (o1.map_y < o2.map_y)
				? -1
				: (o1.map_x > o2.map_x)
					? -1
					:(o1.map_x < o2.map_x)
						? 1
						: 0;
	}

}
