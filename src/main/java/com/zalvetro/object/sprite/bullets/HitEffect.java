/*
 * One-shot hit animation drawn from the shared UI action table chosen by the constructor index;
 * paint draws every part of the current frame and marks the effect dead once actionFrameo is set.
 */
package com.zalvetro.object.sprite.bullets;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.ui.UICtrl;
import com.zalvetro.object.sprite.SpriteObject;

public class HitEffect extends SpriteObject{
	public HitEffect(int index){
		this.actionDatIndex = index;
	}
	@Override
	public void refData4paintSpxAllinOne() {
		
		actionData = UICtrl.uic.uiStatus[actionDatIndex];
		actionStatusIndex = this.refActionFraIndex();
		actionRow = actionStatusIndex;
	}
	@Override
	public void paint(Canvas g, Paint p) {
		
		if(!visible){
			return;
		}
		if(actionFrameo){
			isDead = true;
		}
		// Frame data is a flat run of triples: image id, x offset, y offset.
		for (int i = 0; i < actionData[actionRow][actionFrameIndex].length; i+=3) {
			T.TP.paintImageXCED(g, p,UICtrl.uic.images[UICtrl.uic.imageIndex[actionData[actionRow][actionFrameIndex][i]][0]], obj_x+actionData[actionRow][actionFrameIndex][i+1],obj_y+actionData[actionRow][actionFrameIndex][i+2],0,UICtrl.uic.imageIndex[actionData[actionRow][actionFrameIndex][i]][1]);
		}
	}
}
