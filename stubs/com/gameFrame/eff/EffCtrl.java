// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// enemy animation sets from assets anim/eff/<id>.txt (see com.gameFrame.ui.AnimSet).
package com.gameFrame.eff;

import com.gameFrame.ui.AnimSet;

public class EffCtrl extends AnimSet {
	public static final EffCtrl effc = new EffCtrl();
	/** [id][row][frame] = {slot, dx, dy, ...} */
	public int[][][][] effStatus;

	public void loadingData(int[] ids, int n) {
		effStatus = loadSets("anim/eff/", ids, n);
	}

	@Override
	public void disingData() {
		effStatus = null;
		super.disingData();
	}
}
