/*
 * Shows a reward pack dialog for sType 1, 2 or 3. It uses the same show and hide status cycle as
 * the other pack layers but accepts taps only in the fully shown state 2. Button 1 grants the pack
 * at once through BuyPropPackage(); for types 2 and 3 with ifcost true, it posts message 61 or 62
 * to GameMainActivity.mHandler with this layer attached instead. A grant adds to counters in
 * DB.db.getNumbss(), saves and closes.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.db.DB;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.zwdzxgs.GameMainActivity;

public class RewardPackageLayer {

	public int status = 4;
	public int sType = 0;

	private JJButton[] itemButtons = new JJButton[2];
	private Bitmap bitmap;
	/**
	 * When true, the price label is drawn and types 2 and 3 are routed through the handler.
	 */
	private boolean ifcost = false;

	public RewardPackageLayer(int _sType, boolean _ifcost) {
		this.sType = _sType;
		this.ifcost = _ifcost;
		switch (_sType) {
		case 1:
			bitmap = Pic.imageSrcs(847);
			break;
		case 2:
			bitmap = Pic.imageSrcs(848);
			break;
		case 3:
			bitmap = Pic.imageSrcs(849);
			break;
		}

		itemButtons[0] = new JJButton(Pic.imageSrcs(800), Pic.imageSrcs(800));
		if (sType == 3) {
			itemButtons[0].setPosition(550, 90);
		} else {
			itemButtons[0].setPosition(600, 90);
		}

		itemButtons[1] = new JJButton(Pic.imageSrcs(802), Pic.imageSrcs(802));
		if (sType == 3) {
			itemButtons[1].setPosition(320, 320 - 15);
		} else {
			itemButtons[1].setPosition(320, 395 - 45);
		}
	}

	public void show() {
		switch (status) {
		case 4:
			status = 0;
			break;
		}
	}

	public void unShow() {
		switch (status) {
		case 2:
			status = 3;
			break;
		}
	}

	public void paint(Canvas g, Paint p) {

		switch (status) {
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

	public void keyAction(TouchEvent te) {
		switch (status) {
		case 2:
			for (int i = 0; i < itemButtons.length; i++) {
				switch (itemButtons[i].keyAction(te)) {
				case 3:
					switch (i) {
					case 0:
						if (sType != 1) {//控制领取第一个大免费大礼包时不会被删掉
							RewardPackageLayer.this.unShow();
						}
						break;
					case 1:
						if (sType == 1) {
							BuyPropPackage();
						} else if (sType == 2) {
							if (ifcost) {
								GameMainActivity.mHandler.obtainMessage(61, this).sendToTarget();
							} else {
								BuyPropPackage();
							}
						} else if (sType == 3) {
							// Type 3 with ifcost false has no direct grant here, so button 1 does
							// nothing.
							if (ifcost) {
								GameMainActivity.mHandler.obtainMessage(62, this).sendToTarget();
							}
						}
						break;
					}
					break;
				}
			}
			break;
		}
	}

	/**
	 * Type 1 adds one to each of the three counters, type 2 adds three to each, and type 3 adds
	 * three to counter 2 only. Types 1 and 3 also set a first-reward flag when userSDKNum is 1.
	 */
	public void BuyPropPackage() {
		if (sType == 1) {
			DB.db.getNumbss()[0]++;
			DB.db.getNumbss()[1]++;
			DB.db.getNumbss()[2]++;
			if (GameMainActivity.userSDKNum == 1) {
				DB.db.setRewardFirstGK10(1);
			}

			// Type 1 also shows the menu notice layer when one exists.
			if (GameMenuScene.noticeLayer != null) {
				GameMenuScene.noticeLayer.show();
			}
		} else if (sType == 2) {
			DB.db.getNumbss()[0] += 3;
			DB.db.getNumbss()[1] += 3;
			DB.db.getNumbss()[2] += 3;
		} else if (sType == 3) {
			DB.db.getNumbss()[2] += 3;
			if (GameMainActivity.userSDKNum == 1) {
				DB.db.setRewardFirstGK20(1);
			}
		}

		DB.db.saveDB();
		this.unShow();
	}

	private void paintShop(Canvas g, Paint p) {
		if (sType != 3) {
			g.drawBitmap(bitmap, 165, 90, p);
		} else {
			g.drawBitmap(bitmap, 0, 0, p);
		}

		if (sType == 2 && ifcost) {
			g.drawBitmap(Pic.imageSrcs(853), 690, 440, p);
		} else if (sType == 3 && ifcost) {
			g.drawBitmap(Pic.imageSrcs(853), 690, 440, p);
		}

		// For type 1 only button 1 is drawn.
		if (sType == 1) {
			itemButtons[1].paint(g, p);
		} else {
			for (int i = 0; i < itemButtons.length; i++) {
				itemButtons[i].paint(g, p);
			}
		}
	}
}
