// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// thread-safe image cache keyed by int id, loading assets/pic/<id>.png.
package com.gameFrame.pic;

import android.graphics.Bitmap;

import com.gameFrame.T;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class Pic {
	private static final ConcurrentHashMap<Integer, Bitmap> cache = new ConcurrentHashMap<Integer, Bitmap>();

	/** The cached image; a miss loads it now. Null only if the asset is absent. */
	public static Bitmap imageSrcs(int id) {
		Bitmap b = cache.get(id);
		if (b != null) return b;
		b = T.bitmap("pic/" + id + ".png");
		if (b == null) return null;
		Bitmap old = cache.putIfAbsent(id, b);
		return old != null ? old : b;
	}

	/** Loads every id synchronously (duplicates and already loaded ids are fine). */
	public static void loadImage(ArrayList<Integer> ids) {
		for (int id : ids) imageSrcs(id);
	}

	/** Forgets these ids (no recycle: other objects may still hold the bitmaps). */
	public static void disImage(ArrayList<Integer> ids) {
		for (int id : ids) cache.remove(id);
	}

	public static void clearSrcs() {
		cache.clear();
	}
}
