/*
 * Purchase prompt with two buttons. show moves it from hidden state 4 to 0; paint then grows
 * scaley with an accelerating step until it reaches 1 (0→1), walks GameData.scaleAnim (1→2) and
 * holds (2). unShow starts shrinking (3) back to 4, which plays a transition. Touches count only
 * in states 1 and 2: the first button leaves the buy menu and changes the view, and the second
 * posts message 12 with this layer to the activity handler. buyGame sets Gmode to 1, saves DB and
 * closes.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;

public class BuyGameLayer {

	/**
	 * Starts hidden (4); show and unShow act only from states 4 and 2, so calls during an
	 * animation are ignored.
	 */
	public int status = 4;
	private float scaley;
	private float scaleSpeed = 0.02f;
	private int scaleIndex;
	
	private Bitmap bitmap;
	
	private long yTimeo;
	private int yOffIndex;
	private JJButton[] itemButtons;
	
	public BuyGameLayer(){
		super();
		itemButtons = new JJButton[2];
		itemButtons[0] = new JJButton(Pic.imageSrcs(178),Pic.imageSrcs(179));
		itemButtons[0]. setPosition(185+0,405);
		itemButtons[1] = new JJButton(Pic.imageSrcs(181),Pic.imageSrcs(180));
		itemButtons[1].setPosition(493,405);
		bitmap = Pic.imageSrcs(177);
		scaley = 0.01f;
	}
	
	public void show(){
		switch(status){
		case 4:
			status = 0;
			scaley=0.02f;
			scaleSpeed = 0.03f;
			break;
		}
	}
	public void unShow(){
		switch(status){
		case 2:
			status = 3;
			scaley=1f;
			scaleSpeed = 0.03f;
			break;
		}
	}
	
	public void paint(Canvas g, Paint p){
		
		switch(status){
		case 0:
			g.save();
			paintShop(g, p);
			g.restore();
			// scaley starts at 0.02 with step 0.03 growing by 0.05, giving 0.05, 0.13, 0.26, 0.44,
			// 0.67, 0.95, 1.28, so state 0 lasts seven frames.
			scaley+=scaleSpeed;
			scaleSpeed+=0.05f;
			if(scaley>=1){
				status = 1;
				scaleIndex = 0;
			}
			break;
		case 1:
			g.save();
			paintShop(g, p);
			g.restore();
			scaleIndex++;
			if(scaleIndex>=GameData.scaleAnim.length){
				scaleIndex = 0;
				status = 2;
			}
			break;
		case 2:
			paintShop(g, p);
			break;
		case 3:
			g.save();
			paintShop(g, p);
			g.restore();
			scaley-=scaleSpeed;
			scaleSpeed+=0.05f;
			if(scaley<=0.01){
				status = 4;
				ShareCtrl.sc.playTransitionUI();
			}
			break;
		}
	}
	
	public void keyAction(TouchEvent te){
		switch(status){
			case 1:
			case 2:
				for (int i = 0; i < itemButtons.length; i++) {
					switch(itemButtons[i].keyAction(te)){
					case 3:
						MuAuPlayer.muaup.aupStart(MUAU.soundButton);
						switch(i){
						case 0:
							if(GameControl.menu_status==GameControl.MenuStatus.MENU_BUY){
								GameControl.menu_status = GameControl.MenuStatus.MENU_TOP;
							}
							GameMainActivity.activity.changeView(0);
							break;
						case 1:
							GameMainActivity.mHandler.obtainMessage(12, this).sendToTarget();
							break;
					
						}
						break;
					}
				}
				break;
			
		}
	}
	
	public void buyGame(){
		if(GameControl.menu_status==GameControl.MenuStatus.MENU_BUY){
			GameControl.menu_status = GameControl.MenuStatus.MENU_TOP;
		}
		
		
		DB.db.setGmode(1);
		DB.db.saveDB();
		unShow();
	}
	
	private void paintShop(Canvas g, Paint p){
		g.drawBitmap( Pic.imageSrcs(176), 83, 0, p);
		for (int i = 0; i < itemButtons.length; i++) {
			itemButtons[i].paint(g, p);
		}
		
		g.drawBitmap( bitmap, 89, 169-GameData.upDownOff[yOffIndex], p);
		
		// The bob offset advances at most once per 50 ms of wall time, whatever the frame rate,
		// and wraps at the end of GameData.upDownOff.
		if(System.currentTimeMillis()-yTimeo>50){
			yOffIndex++;
			if(yOffIndex>=GameData.upDownOff.length){
				yOffIndex = 0;
			}
			yTimeo = System.currentTimeMillis();
		
		}
	}
}
