/*
 * Runs a three-page notice whose last page can start a purchase. The constructor picks the page
 * images and button images from aknum and JDsyncc.getNumber. show, paint and unShow move status
 * through the same 4, 0, 1, 2, 3, 4 cycle as the other popups. keyAction turns page taps into page
 * changes or a handler message, and BuyGiftPackage adds the reward for the AKNUM value and saves.
 * show does not reset pageIndex, so a reopened notice resumes on the page it was closed on.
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
import com.zalvetro.zwdzxgs.JDsyncc;

/**
 * Three-page notice. pageIndex (0 to 2) selects the page bitmap and the advance button. itemButtons[0]
 * closes the notice, and itemButtons[1..3] belong to pages 0, 1 and 2.
 */
public class NoticeLayer {
	/** 状态 */
	public int status = 4;//1:弹出 2:停留 3:消除 4:销毁
	
	/** 当前页 0~2 */
	public int pageIndex = 0;
	
	private int AKNUM = 0;
	
	/** 弹出层控件 */
	private JJButton[] itemButtons = new JJButton[4];
	/** 背景 */
	private Bitmap background;
	
	private Bitmap[] pageBitmaps = new Bitmap[3];
	
	public NoticeLayer(int aknum){
		AKNUM = aknum;
		
		background = Pic.imageSrcs(830);
		pageBitmaps[0] = Pic.imageSrcs(833);
		pageBitmaps[1] = Pic.imageSrcs(837);
		// Page 2 relies on pageBitmaps[2], which is set only for aknum up to 3 or exactly 5. For
		// example, aknum 2 loads image 835.
		if(aknum <= 3){
			pageBitmaps[2] = Pic.imageSrcs(833 + aknum);
		} else if(aknum == 5){
			pageBitmaps[2] = Pic.imageSrcs(841);
		}
		if(JDsyncc.getNumber == 2){
			itemButtons[0] = new JJButton(Pic.imageSrcs(2202), Pic.imageSrcs(2203));
		} else {
			itemButtons[0] = new JJButton(Pic.imageSrcs(838), Pic.imageSrcs(838));
		}
		
		
		// The three page buttons share one spot, and paintShop draws and keyAction tests only the
		// one for the current page.
		itemButtons[1] = new JJButton(Pic.imageSrcs(831), Pic.imageSrcs(831));
		itemButtons[1].setPosition(305, 330);
		
		itemButtons[2] = new JJButton(Pic.imageSrcs(831), Pic.imageSrcs(831));
		itemButtons[2].setPosition(305, 330);
		
		itemButtons[3] = new JJButton(Pic.imageSrcs(832), Pic.imageSrcs(832));
		itemButtons[3].setPosition(305, 330);
	}
	
	/** 显示 */
	public void show(){
		switch (status) {
		case 4:
			status =0;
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
		switch (status) {
		case 1:
		case 2:
			// The close button is tested first on every page. The current page's button is tested
			// only when the close button does not fire, so one touch does at most one thing.
			if(itemButtons[0].keyAction(te) == 3){
				unShow();
			} else if(pageIndex == 0){
				if(itemButtons[1].keyAction(te) == 3){
					// pageIndex only climbs 0→1→2 and never passes 2. This keeps pageBitmaps[pageIndex] and
					// itemButtons[pageIndex + 1] in range.
					pageIndex ++;
				} 
			} else if(pageIndex == 1){
				if(itemButtons[2].keyAction(te) == 3){
					pageIndex ++;
				}
			} else if(pageIndex == 2){
				if(itemButtons[3].keyAction(te) == 3){
					// Only AKNUM 1 and 2 post a message, numbered AKNUM + 50 and carrying this
					// layer. For other values the last button does nothing.
					if(AKNUM == 1){
						GameMainActivity.mHandler.obtainMessage(AKNUM + 50, this).sendToTarget();
					} else if(AKNUM == 2){
						GameMainActivity.mHandler.obtainMessage(AKNUM + 50, this).sendToTarget();
					}
					
				}
			}
			
			break;
		}
	}
	
	/**
	 * AKNUM 1, 2 and 3 add 3, 5 and 6 to each of the first three counters. The stored flag is set
	 * only when userSDKNum is 1, and any other AKNUM only closes and saves.
	 */
	public void BuyGiftPackage(){
		if(AKNUM == 1){
			if(GameMainActivity.userSDKNum == 1){
				DB.db.setRedMain10(1);
			}
			
			DB.db.getNumbss()[0] += 3;
			DB.db.getNumbss()[1] += 3;
			DB.db.getNumbss()[2] += 3;
		} else if(AKNUM == 2){
			if(GameMainActivity.userSDKNum == 1){
				DB.db.setRedMain20(1);
			}
			DB.db.getNumbss()[0] += 5;
			DB.db.getNumbss()[1] += 5;
			DB.db.getNumbss()[2] += 5;
		} else if(AKNUM == 3){
			if(GameMainActivity.userSDKNum == 1){
				DB.db.setGmode2(1);
			}
			DB.db.getNumbss()[0] += 6;
			DB.db.getNumbss()[1] += 6;
			DB.db.getNumbss()[2] += 6;
		}
		
		
		unShow();
		DB.db.saveDB();
	}
	/** 界面 */
	private void paintShop(final Canvas canvas,final Paint paint){
		
		canvas.drawBitmap(background, 0, 0, paint);
		canvas.drawBitmap(pageBitmaps[pageIndex], 162, 112, paint);
		itemButtons[pageIndex + 1].paint(canvas, paint);
		
		// Page 2 also draws the close button and, for AKNUM 1 to 3, an extra image at (630, 440)
		// chosen by JDsyncc.getNumber. AKNUM 2 and 3 use the same images.
		if(pageIndex == 2){
			itemButtons[0].paint(canvas, paint);
			if(AKNUM == 1){
				if(JDsyncc.getNumber == 2){
					canvas.drawBitmap(Pic.imageSrcs(2207), 630, 440, paint);
				} else {
					canvas.drawBitmap(Pic.imageSrcs(817), 630, 440, paint);
				}
				
			} else if(AKNUM == 2){
				if(JDsyncc.getNumber == 2){
					canvas.drawBitmap(Pic.imageSrcs(2208), 630, 440, paint);
				} else {
					canvas.drawBitmap(Pic.imageSrcs(818), 630, 440, paint);
				}
				
			} else if(AKNUM == 3){
				if(JDsyncc.getNumber == 2){
					canvas.drawBitmap(Pic.imageSrcs(2208), 630, 440, paint);
				} else {
					canvas.drawBitmap(Pic.imageSrcs(818), 630, 440, paint);
				}
				
			}
		}
		
	}
}
