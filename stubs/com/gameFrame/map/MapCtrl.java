// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// level maps from assets map/<index>.txt: "img" lines, "b"/"c" tile types, then "grid" rows of cell codes
// (0 free ground, 1..99 path tile code-1, 100..199 obstacle code-100). Parsing helpers: ui.AnimSet.
package com.gameFrame.map;

import com.gameFrame.ui.AnimSet;

import java.util.ArrayList;

public class MapCtrl extends AnimSet {
	public static final MapCtrl mc = new MapCtrl();
	/** [row][col] cell codes */
	public int[][] mapD;
	/** [bId][frame] = triples (only frame 0) */
	public int[][][] mapB;
	/** [cId][action][frame] = triples (only action 0, frame 0) */
	public int[][][][] mapC;

	public int getMapBID(int code) {
		return code >= 1 && code <= 99 ? code - 1 : -1;
	}

	public int getMapCID(int code) {
		return code >= 100 && code <= 199 ? code - 100 : -1;
	}

	public synchronized void loadingData(int mapIndex) {
		ArrayList<Integer> slots = new ArrayList<Integer>();
		ArrayList<int[][]> b = new ArrayList<int[][]>();
		ArrayList<int[][][]> c = new ArrayList<int[][][]>();
		ArrayList<int[]> grid = new ArrayList<int[]>();
		boolean inGrid = false;
		begin();
		for (String[] tok : lines("map/" + mapIndex + ".txt")) {
			if (inGrid) {
				int[] row = new int[tok.length];
				for (int i = 0; i < row.length; i++) row[i] = Integer.parseInt(tok[i]);
				grid.add(row);
			} else if (tok[0].equals("img")) slots.add(img(tok));
			else if (tok[0].equals("b")) b.add(new int[][] {triples(tok, slots)});
			else if (tok[0].equals("c")) c.add(new int[][][] {{triples(tok, slots)}});
			else if (tok[0].equals("grid")) inGrid = true;
		}
		end();
		mapB = b.toArray(new int[0][][]);
		mapC = c.toArray(new int[0][][][]);
		mapD = grid.toArray(new int[0][]);
	}

	@Override
	public void disingData() {
		mapD = null;
		mapB = null;
		mapC = null;
		super.disingData();
	}
}
