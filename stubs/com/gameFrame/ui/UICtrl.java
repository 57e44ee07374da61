// Small working stand-in for the game's canvas framework com.gameFrame (missing from the first commit):
// UI animation sets from assets anim/ui/<id>.txt (see AnimSet).
package com.gameFrame.ui;

public class UICtrl extends AnimSet {
	public static final UICtrl uic = new UICtrl();
	/** [id][row][frame] = {slot, dx, dy, ...} */
	public int[][][][] uiStatus;

	public void loadingData(int[] ids, int n) {
		uiStatus = loadSets("anim/ui/", ids, n);
	}

	@Override
	public void disingData() {
		uiStatus = null;
		super.disingData();
	}
}
