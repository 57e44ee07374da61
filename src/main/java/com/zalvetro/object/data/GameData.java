/*
 * Holds shared static game state and lookup tables: the selected and current level indices, a
 * pause flag, and frame tables of offsets, alpha values and scale factors that animation code
 * reads by stepping an index through them.
 */
package com.zalvetro.object.data;

public class GameData {
	public static int mapSelectIndex = 0;			// 选择的是第一关	
	/**
	 * Copies mapSelectIndex once, when the class loads; later writes to mapSelectIndex do not
	 * change this field.
	 */
	public static int mapIndex = mapSelectIndex			;		// 当前是第几关
	public static int mapTypeIndex = 0;
	public static final int[] angleFrames = { 0, 30, 60, 0, 30, 60, 0, 30, 60,
			0, 30, 60, 0, 30};
	public static boolean isPause = false;
	public static int[] upDownOff = {1,2,3,4,5,6,7,8,9,10,9,8,7,6,5,4,3,2,1,0};  
	public static int[][] lightPosition = {{21,1},{14,3},{0,17},{19,83},{54,98}};
	public static final float[] bullDalye = {
	};
	public static final int[] alpha = {
		50, 70, 100, 140, 200, 255
	};
	/**
	 * ActtackObject moves one entry forward every 0.1 s, so the selection marker sinks to 5 px and
	 * comes back in about one second.
	 */
	public static final int[] yOff = {
		0, 1, 2, 3, 4, 5, 4, 3, 2, 1
	};

	public static final float[][] scaleAnim = { 
		{ 0.97f, 1.03f }, { 0.94f, 1.06f }, { 0.97f, 1.03f }, { 1f, 1f }, { 1.02f, 0.98f }, { 1.03f, 0.97f },
		{ 1.02f, 0.98f },{ 1f, 1f }, {0.98f, 1.02f}, { 0.97f, 1.03f }, {0.98f, 1.02f}, { 1f, 1f }, { 1.02f, 0.98f },
		{ 1f, 1f }, { 0.99f, 1.01f }, { 1f, 1f }, { 1.01f, 0.99f },
		{ 1f, 1f }, { 0.99f, 1.01f }, { 1f, 1f }, { 1.01f, 0.99f },
		{ 1f, 1f } };
	public static final float[] scaleFrames = { 0.2f, 0.4f, 0.6f, 0.8f, 1f,
			1.2f, 1.4f, 1.2f, 1f, 0.8f, 0.6f, 0.4f, 0.6f, 0.8f };
	public static final String[] errorInfo = {
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		""
	};
}
