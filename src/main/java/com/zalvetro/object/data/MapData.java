/*
 * Builds the per-map path, wave and arm tables once, in a static block, from a few formulas, and
 * holds hand-set balance arrays indexed by tower type (0 to 6) and enemy type (0 to 20). getInit
 * creates the instance lazily and purchData drops it. Because the tables are static, every
 * instance's fields point at the same arrays.
 */
package com.zalvetro.object.data;

import android.graphics.Bitmap;

/**
 * Level and balance data: 32 maps (4 map types x 8 levels), 7 tower types with 4 levels each and
 * 21 enemy types. The tables are static and shared; the bitmaps belong to the instance because
 * GameMapLayer drops the instance (purchData) and fills the bitmaps of the next one.
 */
public class MapData {
	private static MapData md;

	public static MapData getInit() {
		if (md == null) {
			md = new MapData();
		}
		return md;
	}

	public static void purchData() {
		md = null;
	}

	/** Hp bar background, hp bar fill, coin digits, target marker (set by GameMapLayer). */
	public Bitmap leftBitmapB, leftBitmap, numBitmap, selectBitmap;

	/**
	 * Path turning points of each map type as cells {col,row,...}; map/*.txt draw the same cells.
	 * Type 0 keeps cells (5,5) and (8,5) free for the tutorial of map 0 (map 0 has its own path).
	 */
	static final int[][] ROUTE = {
		{ 15, 9, 9, 9, 9, 6, 6, 6, 6, 3, 2, 3 },
		{ 0, 2, 12, 2, 12, 6, 3, 6, 3, 9, 13, 9 },
		{ 15, 10, 1, 10, 1, 1, 7, 1, 7, 7, 13, 7, 13, 3 },
		{ 8, 11, 8, 8, 2, 8, 2, 2, 14, 2, 14, 6, 5, 6 },
	};

	/** Map 0's own route: the tutorial points at a rock on (5,4) (step 2) and at the base on (11,8) (step 4). */
	static final int[] TUTORIAL_ROUTE = { 2, 3, 6, 3, 6, 6, 9, 6, 9, 8, 11, 8 };

	static final int[][][] PATH = new int[32][][];
	static final int[][][][] ENEMY = new int[32][][][];
	static final int[][] ARM = new int[32][];

	static {
		for (int m = 0; m < 32; m++) {
			// Map m uses route type m / 8 and level m % 8, so map 13 is type 1, level 5. Only map
			// 0 takes the tutorial route.
			int[] r = m == 0 ? TUTORIAL_ROUTE : ROUTE[m / 8];
			int[][] p = new int[r.length / 2][];
			for (int i = 0; i < p.length; i++) {
				// Cells are 78 px, and adding 39 puts the point at the centre of the cell: (2,3)
				// becomes (195,273).
				p[i] = new int[] { 78 * r[2 * i] + 39, 78 * r[2 * i + 1] + 39 };
			}
			PATH[m] = p;
			int lv = m % 8;
			// waves: {type, count, hp} batches; types of map type t are 5t..5t+5
			int nw = m == 0 ? 9 : 8 + lv / 2;
			ENEMY[m] = new int[nw][][];
			for (int w = 0; w < nw; w++) {
				// Waves 0 to 2 have one batch, waves 3 to 6 have two, and wave 7 onwards has
				// three.
				int nb = 1 + (w >= 3 ? 1 : 0) + (w >= 7 ? 1 : 0);
				ENEMY[m][w] = new int[nb][];
				for (int b = 0; b < nb; b++) {
					// For map 13, wave 3, batch 1 this gives 1*5 + (2+3+2) % 6 = 6. The largest
					// possible type is 3*5 + 5 = 20, the last index of moveSpeed and payments.
					int type = (m / 8) * 5 + (lv / 2 + w + 2 * b) % 6;
					// The multiply comes before the divide: map 13, wave 3 gives 105 * 8 / 5 =
					// 168. A type with type % 5 == 4 would get 168 * 3 / 2 = 252.
					int hp = (40 + 5 * m) * (5 + w) / 5;
					if (type % 5 == 4) {
						hp = hp * 3 / 2;
					}
					// The count grows by one every two waves and every third level: map 13, wave 3
					// gives 2 + 1 + 1 = 4.
					ENEMY[m][w][b] = new int[] { type, 2 + w / 2 + lv / 3, hp };
				}
			}
			// Levels 0 and 1 get two entries and the rest get three: map 13 gives {1, 2 + 3, 2 +
			// 0} = {1, 5, 2}.
			ARM[m] = lv < 2 ? new int[] { m % 2, 2 + m / 8 } : new int[] { m % 2, 2 + m % 5, 2 + (m + 2) % 5 };
		}
		// This is set after the loop, so it replaces the value the loop gave map 0.
		ARM[0] = new int[] { 0, 1 };
	}

	/**
	 * These fields alias the static tables, so a change made through one instance shows in every
	 * later one.
	 */
	public int[][][][] enemyData = ENEMY;
	public int[][][] path = PATH;
	public int[][] armImage = ARM;

	/** Card ratings 0..4: attack, range, speed. */
	public int[] attackRating = { 2, 1, 2, 3, 3, 4, 2 };
	public int[] rangeRating = { 2, 2, 1, 4, 3, 4, 2 };
	public int[] speedRating = { 4, 3, 2, 2, 1, 1, 3 };
	/** Build cost. */
	public int[] buildCost = { 150, 200, 260, 300, 280, 340, 380 };
	/** Upgrade costs from layer i to i+1. */
	public int[][] upgradeCost = { { 100, 150, 220 }, { 140, 200, 280 }, { 180, 250, 340 }, { 200, 280, 380 },
			{ 190, 260, 360 }, { 230, 320, 440 }, { 260, 360, 480 } };
	/** {attack, range in half cells} per layer. */
	public int[][][] layerStats = {
			{ { 18, 4 }, { 30, 4 }, { 46, 5 }, { 70, 5 } },
			{ { 12, 4 }, { 20, 4 }, { 30, 5 }, { 44, 5 } },
			{ { 30, 3 }, { 48, 3 }, { 70, 4 }, { 100, 4 } },
			{ { 45, 6 }, { 70, 6 }, { 100, 7 }, { 150, 7 } },
			{ { 35, 5 }, { 55, 5 }, { 80, 6 }, { 120, 6 } },
			{ { 80, 6 }, { 120, 7 }, { 170, 7 }, { 240, 8 } },
			{ { 25, 4 }, { 40, 4 }, { 60, 5 }, { 90, 5 } } };
	/** Seconds between shots per layer. */
	public float[][] meSpeedData = { { .5f, .47f, .44f, .4f }, { .8f, .75f, .7f, .65f }, { 1.6f, 1.5f, 1.4f, 1.3f },
			{ 1.5f, 1.4f, 1.3f, 1.2f }, { 1.6f, 1.5f, 1.4f, 1.3f }, { 1.8f, 1.7f, 1.6f, 1.5f },
			{ 1f, .95f, .9f, .85f } };
	/** Bullet speed px/s: row 0 tower 0, row 1 towers 4 and 5. */
	public float[][] bulletSpeed = { { 420, 460, 500, 540 }, { 300, 330, 360, 400 } };
	/** Burn damage per tick by the layer of tower 4. */
	public int[] fireAct = { 6, 10, 15, 22 };
	/** Enemy speed px/s. */
	public float[] moveSpeed = { 50, 60, 45, 70, 40, 55, 65, 48, 72, 42, 56, 66, 50, 74, 44, 58, 68, 52, 75, 45, 40 };
	/** Enemy {coins on kill, damage to the player}. */
	public int[][] payments = { { 10, 1 }, { 11, 1 }, { 12, 1 }, { 12, 1 }, { 20, 2 }, { 13, 1 }, { 14, 1 },
			{ 14, 1 }, { 15, 1 }, { 24, 2 }, { 16, 1 }, { 17, 1 }, { 17, 1 }, { 18, 1 }, { 28, 2 }, { 19, 1 },
			{ 20, 1 }, { 20, 1 }, { 21, 1 }, { 32, 2 }, { 34, 2 } };
}
