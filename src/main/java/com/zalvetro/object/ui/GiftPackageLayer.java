/*
 * Gift-package offer for one of three tiers held in AKNUM. The constructor sets the tier to 1 when
 * ifFirstGK is true and otherwise to aknum capped at 3. It then reads that tier's purchased flag
 * from DB and builds buttons and artwork only when the flag is 0. show, paint and keyAction do
 * nothing once ifBuy is 1. paint steps 0→1→2 one frame each and then holds, and unShow's state 3
 * returns to hidden 4 on the next paint. The first button closes the offer, the second posts
 * message 23, 24 or 25 for the tier, and BuyGiftPackage sets that tier's flag and raises counters.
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

public class GiftPackageLayer {
	
	public int status = 4;
	private JJButton[] itemButtons;
	private Bitmap bitmap;
	
	public int ifBuy = 0;
	
	private boolean firstGK = false;
	
	private int AKNUM = 0;
	
	public GiftPackageLayer(boolean ifFirstGK,int aknum){
		super();
		
		this.firstGK = ifFirstGK;
		if(ifFirstGK){
			AKNUM = 1;
		}
		else{
			AKNUM = aknum;
		}
		// The cap tests the argument, not AKNUM, so it applies even when ifFirstGK is set: (true,
		// 5) gives AKNUM 3, while (true, 2) gives 1.
		if(aknum>3){
			AKNUM = 3;
		}
		// When ifFirstGK is true, ifBuy stays 0, so the offer is always built and can be shown.
		if(!ifFirstGK){
			if(AKNUM==1){
			ifBuy = DB.db.getGmode();
			}
			else if(AKNUM==2){
				ifBuy = DB.db.getGmode1();
			}
			else if(AKNUM==3){
				ifBuy = DB.db.getGmode2();
			}
		}
		if(ifBuy==0){
			itemButtons = new JJButton[2];
			if(JDsyncc.getNumber ==2){
				itemButtons[0] = new JJButton(Pic.imageSrcs(2202),Pic.imageSrcs(2203));
			}
			else{
				itemButtons[0] = new JJButton(Pic.imageSrcs(800),Pic.imageSrcs(800));
			}
			itemButtons[0]. setPosition(600,75);
			
			// The second button's image and position depend on GameMainActivity.akNum, and for a
			// nonzero akNum also on ifFirstGK.
			if(GameMainActivity.akNum!=0){
				itemButtons[1] = new JJButton(Pic.imageSrcs(802),Pic.imageSrcs(802));
				if(ifFirstGK){
					itemButtons[1].setPosition(325,350);
				}else{
					itemButtons[1].setPosition(325,310);
				}
			}else{
				itemButtons[1] = new JJButton(Pic.imageSrcs(807),Pic.imageSrcs(807));
				itemButtons[1].setPosition(350,310);
			}
			
			switch(AKNUM){
			case 1:
				if(ifFirstGK){
					bitmap = Pic.imageSrcs(799);
				}
				else{
					bitmap = Pic.imageSrcs(801);
				}
				break;
			case 2:
				bitmap = Pic.imageSrcs(819);
				break;
			case 3:
				bitmap = Pic.imageSrcs(820);
				break;
			}
		}
	}
	
	public void show(){
		if(ifBuy != 1){
			switch(status){
			case 4:
				status = 0;
				break;
			}
		}
	}
	public void unShow(){
		switch(status){
		case 2:
			status = 3;
			break;
		}
	}
	
	public void paint(Canvas g, Paint p){
		if(ifBuy != 1){
			
		switch(status){
			case 0:
				g.save();
				paintShop(g, p);
				g.restore();
				status = 1;
				break;
			case 1:
				g.save();
				paintShop(g, p);
				g.restore();
				status = 2;
				
				break;
			case 2:
				paintShop(g, p);
				break;
			case 3:
				status = 4;
				break;
			}
		}
	}
	
	public void keyAction(TouchEvent te){
		if(ifBuy != 1){
			
		
		switch(status){
			case 1:
			case 2:
				for (int i = 0; i < itemButtons.length; i++) {
					switch(itemButtons[i].keyAction(te)){
					case 3:
						switch(i){
						case 0:
							unShow();
							break;
						case 1:
							if(AKNUM==1){
								GameMainActivity.mHandler.obtainMessage(23, this).sendToTarget();
							}
							else if(AKNUM==2){
								GameMainActivity.mHandler.obtainMessage(24, this).sendToTarget();
							}
							else if(AKNUM==3){
								GameMainActivity.mHandler.obtainMessage(25, this).sendToTarget();
							}
							break;
					
						}
						break;
					}
				}
				break;
			
		}
		}
	}
	
	public void BuyGiftPackage(){
		if(AKNUM==1){
			DB.db.setGmode(1);
			// Tier 1 adds 1 to each of the first three Numbss counters, tier 2 adds 3 and tier 3
			// adds 6, each after setting its own Gmode flag; DB is saved once for all tiers.
			DB.db.getNumbss()[0]++;
			DB.db.getNumbss()[1]++;
			DB.db.getNumbss()[2]++;
		}else if(AKNUM==2){
			DB.db.setGmode1(1);
			DB.db.getNumbss()[0]=DB.db.getNumbss()[0]+3;
			DB.db.getNumbss()[1]=DB.db.getNumbss()[1]+3;
			DB.db.getNumbss()[2]=DB.db.getNumbss()[2]+3;
		}else if(AKNUM==3){
			DB.db.setGmode2(1);
			DB.db.getNumbss()[0]=DB.db.getNumbss()[0]+6;
			DB.db.getNumbss()[1]=DB.db.getNumbss()[1]+6;
			DB.db.getNumbss()[2]=DB.db.getNumbss()[2]+6;
		}
		DB.db.saveDB();
		unShow();
	}
	
	private void paintShop(Canvas g, Paint p){
		g.drawBitmap( bitmap, 165, 90, p);
		// With a nonzero akNum, offers made when ifFirstGK is false get an overlay plus a tier
		// label whose image also depends on JDsyncc.getNumber being 2. With akNum 0, only a tier
		// image is drawn, 5 px further left.
		if(GameMainActivity.akNum!=0){
			if(!firstGK){
				g.drawBitmap( Pic.imageSrcs(806), 165, 90, p);
				if(AKNUM==1){
				if(JDsyncc.getNumber==2){
					g.drawBitmap( Pic.imageSrcs(2203), 630, 440, p);
				}else{
					g.drawBitmap( Pic.imageSrcs(805), 630, 440, p);
				}
				}else if(AKNUM==2){
					if(JDsyncc.getNumber==2){
						g.drawBitmap( Pic.imageSrcs(2207), 630, 440, p);
					}else{
						g.drawBitmap( Pic.imageSrcs(817), 630, 440, p);
					}
				}else if(AKNUM==3){
					if(JDsyncc.getNumber==2){
						g.drawBitmap( Pic.imageSrcs(2208), 630, 440, p);
					}else{
						g.drawBitmap( Pic.imageSrcs(818), 630, 440, p);
					}
					}
			}
		}
		else{
			if(AKNUM==1){
				g.drawBitmap( Pic.imageSrcs(804), 160, 90, p);	
				
			}else if(AKNUM==2){
				g.drawBitmap( Pic.imageSrcs(821), 160, 90, p);	
				
			}else if(AKNUM==3){
				g.drawBitmap( Pic.imageSrcs(822), 160, 90, p);	
				
			}
		}
		for (int i = 0; i < itemButtons.length; i++) {
			itemButtons[i].paint(g, p);
		}
		
	}
}
