/*
 * Sprite whose frames come from the UICtrl.uic status tables; refData4paintSpxAllinOne selects the
 * table and row, and paint draws each part of the current frame.
 */
package com.zalvetro.object.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.ui.UICtrl;

public class ErrorPlayer extends SpriteObject {
	@Override
	public void refData4paintSpxAllinOne() {
		actionData = UICtrl.uic.uiStatus[actionDatIndex];
		actionStatusIndex = refActionFraIndex();
		actionRow = actionStatusIndex;
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (visible) {
			// The index advances inside the call: three i++ read the image id, x and y, so i - 3
			// points back to the same part's image id.
			for (int i = 0; i < actionData[actionRow][actionFrameIndex].length;) {
				T.TP.paintImageXCED(g, p,
						UICtrl.uic.images[UICtrl.uic.imageIndex[actionData[actionRow][actionFrameIndex][i++]][0]],
						obj_x + actionData[actionRow][actionFrameIndex][i++],
						obj_y + actionData[actionRow][actionFrameIndex][i++], 0,
						UICtrl.uic.imageIndex[actionData[actionRow][actionFrameIndex][i - 3]][1]);
			}

		}
	}

}
