/*
 * Boss intro effect advanced by paint calls. State 0 rebuilds a translate-and-skew matrix about
 * (400,240) while shrinking skew, state 1 steps through GameData.scaleAnim into scalex/scaley, and
 * state 3 steps through GameData.alpha. The sequence settles at state 4.
 */
package com.zalvetro.object.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.zalvetro.object.data.GameData;

public class BossEff {
	private float skew = 3f;
	private Matrix mMatrix;
	private float skewSpeed = 0.01f;
	private int scaleIndex;
	private float scalex;
	private float scaley;
	
	public int status;
	
	public BossEff(){
		mMatrix = new Matrix();
	}
	public void paint(Canvas g, Paint p){
		switch(status){
		case 0://倾斜
			mMatrix.reset();
			mMatrix.postTranslate(210, 140);
			mMatrix.postSkew(skew, skew,400, 240);
			// The step grows by 0.1 each frame, so skew goes 3, 2.99, 2.88, 2.67 … and passes zero
			// on the ninth frame.
			skew-=skewSpeed;
			skewSpeed+=0.1f;
			
			if(skew<=0){
				scaleIndex = 0;
				skew=0;
				status = 1;
				mMatrix.reset();
				mMatrix.postTranslate(210, 140);
			}
			
			break;
		case 1:
			g.save();
			g.scale(scalex, scaley, 400, 240);
			g.restore();
			scaleIndex++;
			if(scaleIndex>=GameData.scaleAnim.length){
				scaleIndex = 0;
				status = 2;
			}else{
				scalex=GameData.scaleAnim[scaleIndex][0];
				scaley=GameData.scaleAnim[scaleIndex][1];
			}
			
			break;
		case 2:
			status = 3;
			break;
		case 3://闪
				p.setAlpha(GameData.alpha[scaleIndex]);
				p.setAlpha(255);
			scaleIndex++;
			if(scaleIndex>=GameData.alpha.length){
				scaleIndex = 0;
				status = 4;
			}
			break;
		}
	
		
	}


}
