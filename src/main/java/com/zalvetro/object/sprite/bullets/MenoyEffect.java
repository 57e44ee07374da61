/*
 * Floating amount popup: an animation from UI action table 1 plus the amount drawn with the map's
 * number bitmap. runX steps a state machine: fade in through GameData.alpha (0), wait for the
 * animation to finish (1), start rising (2), rise and fade until alpha drops below 50 (3), then
 * dead (4). paintX applies the alpha for the current state. updataFrame stops advancing once
 * actionFrameo is set, so the last frame holds.
 */
package com.zalvetro.object.sprite.bullets;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.ui.UICtrl;
import com.gameFrame.util.A;
import com.zalvetro.object.data.GameData;
import com.zalvetro.object.data.MapData;
import com.zalvetro.object.sprite.SpriteObject;

public class MenoyEffect extends SpriteObject{
	
	public int status;
	private int menoy;
	
	private int alphaIndex;
	private int yoff;
	
	public MenoyEffect(int menoy,float map_x,float map_y){
		this.map_x = map_x;
		this.map_y = map_y;
		this.menoy = menoy;
		actionDatIndex = 1;
	}
	
	@Override
	public void updataFrame(float dt) {
		if(!actionFrameo){
			super.updataFrame(dt);
		}
		
	}
	
	@Override
	public void runX(float dt) {
		super.runX(dt);
		switch(status){
		case 0:
			alphaIndex++;
			if(alphaIndex>=GameData.alpha.length){
				alphaIndex = GameData.alpha.length-1;
				status =1;
			}
			break;
		case 1:
			if(actionFrameo){
				status = 2;
			}
			break;
		case 2:
			status = 3;
			yoff -= 5;
			// From here alphaIndex is a raw alpha rather than an index into GameData.alpha; 255
			// falls by 10 per tick and reaches 45 after 21 ticks.
			alphaIndex = 255;
			break;
		case 3:
			yoff -= 5;
			alphaIndex -= 10;
			if(alphaIndex<50){
				status = 4;
				isDead = true;
			}
			break;
		}
	}

	@Override
	public void paintX(Canvas g,Paint p){
		switch(status){
		case 0:
			p.setAlpha(GameData.alpha[alphaIndex]);
			super.paintX(g, p);
			A.a.paintNum(g, p, MapData.getInit().numBitmap, menoy, obj_x+25,obj_y-30);
			p.setAlpha(255);
			break;
		case 1:
		case 2:
			super.paintX(g, p);
			A.a.paintNum(g, p, MapData.getInit().numBitmap, menoy, obj_x+25,obj_y-30);
			break;
		case 3:
			
			p.setAlpha(alphaIndex);
			super.paintX(g,p);
			A.a.paintNum(g, p, MapData.getInit().numBitmap, menoy, obj_x+25,obj_y-30);
			p.setAlpha(255);
			break;
		case 4:
			break;
		}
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
		switch(status){
		case 1:
		case 2:
			// yoff becomes 5 more negative each tick in states 2 and 3 and shifts the drawing
			// upward.
			obj_y += yoff;
			break;
		case 3:
			obj_y += yoff;
			break;
		}
		
		for (int i = 0; i < actionData[actionRow][actionFrameIndex].length; i+=3) {
			T.TP.paintImageXCED(g, p,UICtrl.uic.images[UICtrl.uic.imageIndex[actionData[actionRow][actionFrameIndex][i]][0]], obj_x+actionData[actionRow][actionFrameIndex][i+1],obj_y+actionData[actionRow][actionFrameIndex][i+2],0,UICtrl.uic.imageIndex[actionData[actionRow][actionFrameIndex][i]][1]);
		}
	}
	
}
