package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.ui.UICtrl;

/**
 * Draws UICtrl frame data for actionDatIndex.
 */
public class ErrorPlayer extends SpriteObject {
	@Override
	public void refData4paintSpxAllinOne() {
		intTempA = UICtrl.uic.uiStatus[actionDatIndex];
		actionStatusIndex = refActionFraIndex();
		intTempB = actionStatusIndex;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (visible) {
			// Each part uses three ints through i++. i - 3 refers back to the same part's image
			// slot.
			for (int i = 0; i < intTempA[intTempB][actionFrameIndex].length;) {
				T.TP.paintImageXCED(g, p,
						UICtrl.uic.images[UICtrl.uic.imageIndex[intTempA[intTempB][actionFrameIndex][i++]][0]],
						obj_x + intTempA[intTempB][actionFrameIndex][i++],
						obj_y + intTempA[intTempB][actionFrameIndex][i++], 0,
						UICtrl.uic.imageIndex[intTempA[intTempB][actionFrameIndex][i - 3]][1]);
			}

		}
	}

}
