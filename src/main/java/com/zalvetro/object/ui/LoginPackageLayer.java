/*
 * Shows a one-time purchase popup, and the stored purchase flag read in the constructor decides
 * whether anything is built. With the flag set, no controls or bitmap are loaded and show, paint
 * and keyAction return at once. Otherwise show moves status 4 to 0, and two paint calls step it to
 * 1 and then 2. unShow moves 2 to 3, and the next paint sets 4 again.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.db.DB;
import com.zalvetro.zwdzxgs.GameMainActivity;

public class LoginPackageLayer {
	/** 状态 */
	public int status = 4;//1:弹出 2:停留 3:消除 4:销毁
	
	/** 是否购买  0:没买    1:已买 */
	public int ifBuy = 0;
	
	/** 弹出层控件 */
	private JJButton[] itemButtons = new JJButton[2];
	/** 背景 */
	private Bitmap bitmap;
	
	public LoginPackageLayer(){
		ifBuy = DB.db.getGmode2();
		
		if(ifBuy == 0){
				itemButtons[0] = new JJButton(Pic.imageSrcs(838), Pic.imageSrcs(838));
				itemButtons[0].setPosition(640, 100);
				
				itemButtons[1] = new JJButton(Pic.imageSrcs(802), Pic.imageSrcs(802));
				itemButtons[1].setPosition(350, 330);
				
				bitmap = Pic.imageSrcs(840);
		}
	}
	
	/** 显示 */
	public void show(){
		if(ifBuy == 1){
			return;
		}
		
		switch (status) {
		case 4:
			status = 0;
			break;
		}
	}
	

	/** 灭屏 */
	public void unShow(){
		switch (status) {
		case 2:
			status = 3;
			break;
		}
	}
	
	/** 绘制 */
	public void paint(final Canvas canvas,final Paint paint){
		if(ifBuy == 1){
			return;
		}
		switch (status) {
		case 0:
			canvas.save();
			
			paintShop(canvas, paint);
			
			canvas.restore();
			status = 1;
			break;
		case 1:
			canvas.save();
			
			paintShop(canvas, paint);
			
			canvas.restore();
			status = 2;
			break;
		case 2:
			paintShop(canvas, paint);
			break;
		case 3:
			status = 4;
			break;
		}
	}

	/**
	 * 事件处理
	 * 
	 * @param te
	 */
	public void keyAction(TouchEvent te) {
		if(ifBuy == 1){
			return;
		}
		switch (status) {
		case 1:
		case 2:
			for(int i = 0; i < itemButtons.length; i++){
				// A button result of 3 counts as a tap. Button 0 closes the popup, which only
				// takes effect from status 2. Button 1 posts message 27, carrying this layer, to
				// GameMainActivity's handler.
				switch (itemButtons[i].keyAction(te)) {
				case 3:
					switch (i) {
					case 0:
						unShow();
						break;
					case 1:
						GameMainActivity.mHandler.obtainMessage(27, this).sendToTarget();
						break;
					}

					break;
				}
			}
			break;
		}
	}
	
	/**
	 * Marks the pack bought in DB, adds 6 to each of the first three counters, saves and closes
	 * the popup. The ifBuy field itself stays unchanged.
	 */
	public void BuyGiftPackage(){
		DB.db.setGmode2(1);
		DB.db.getNumbss()[0] += 6;
		DB.db.getNumbss()[1] += 6;
		DB.db.getNumbss()[2] += 6;
		DB.db.saveDB();
		unShow();
	}
	/** 界面 */
	private void paintShop(final Canvas canvas,final Paint paint){
		canvas.drawBitmap(bitmap, 150, 60, paint);
		
		canvas.drawBitmap(Pic.imageSrcs(818), 630, 440, paint);
		for(int i = 0; i < itemButtons.length; i++){
			itemButtons[i].paint(canvas, paint);
		}
	}
}
