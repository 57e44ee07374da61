/*
 * Shows a purchase popup with a close button and a buy button, using the same status cycle as the
 * other popups. show moves 4 to 0, and two paint calls reach the resting status 2. unShow moves 2
 * to 3, and the next paint returns to 4. A buy tap goes to GameMainActivity's handler as message
 * 44, and BuyGiftPackage records and rewards the purchase.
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

public class MiaoshaPackageLayer {
	/** 状态 */
	public int status = 4;//1:弹出 2:停留 3:消除 4:销毁
	
	/** 是否购买  0:没买    1:已买 */
	public int ifBuy = 0;
	
	/** 弹出层控件 */
	private JJButton[] itemButtons = new JJButton[2];
	/** 背景 */
	private Bitmap bitmap;
	
	public MiaoshaPackageLayer(){
		ifBuy = DB.db.getRedGK10();
		// ifBuy ends at 0 whatever the stored flag holds. The ifBuy == 1 guards below therefore
		// act only if a caller sets the public field.
		ifBuy = 0;
		itemButtons[0] = new JJButton(Pic.imageSrcs(800), Pic.imageSrcs(800));
		itemButtons[0].setPosition(600, 75);
		
		itemButtons[1] = new JJButton(Pic.imageSrcs(807), Pic.imageSrcs(807));
		itemButtons[1].setPosition(350, 310);
		
		bitmap = Pic.imageSrcs(855);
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
				switch (itemButtons[i].keyAction(te)) {
				case 3:
					switch (i) {
					case 0:
						unShow();
						break;
					case 1:
						GameMainActivity.mHandler.obtainMessage(44, this).sendToTarget();
						break;
					}

					break;
				}
			}
			break;
		}
	}
	
	/**
	 * Sets the stored flag, adds 1 to each of the first two counters and saves, then closes the
	 * popup if it is resting in status 2.
	 */
	public void BuyGiftPackage(){
		DB.db.setRedGK10(1);
		DB.db.getNumbss()[0] += 1;
		DB.db.getNumbss()[1] += 1;
		DB.db.saveDB();
		unShow();
	}
	/** 界面 */
	private void paintShop(final Canvas canvas,final Paint paint){
		
		canvas.drawBitmap(bitmap, 165, 90, paint);
		for(int i = 0; i < itemButtons.length; i++){
			itemButtons[i].paint(canvas, paint);
		}
	}
}
