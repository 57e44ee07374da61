// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// tower animation sets from assets anim/spx/<id>.txt (see com.gameFrame.ui.AnimSet).
package com.gameFrame.spx;

import com.gameFrame.ui.AnimSet;

public class SpxCtrl extends AnimSet {
	public static final SpxCtrl sc = new SpxCtrl();
	/** [id][row][frame] = {slot, dx, dy, ...} */
	public int[][][][] spxAction;

	public void loadingData(int[] ids, int n) {
		spxAction = loadSets("anim/spx/", ids, n);
	}

	@Override
	public void disingData() {
		spxAction = null;
		super.disingData();
	}
}
