/*
 * Shows a purchasable prop pack dialog whose art, buttons and reward depend on sType (1, 2, 3, 4
 * or 10). A status field drives it: show() moves it from hidden (4) to 0, paint() advances it from
 * 0 to 1 to 2 one frame at a time, unShow() moves 2 to 3, and the next paint() returns it to 4.
 * Button 0 closes the dialog, button 1 posts an sType-specific message to
 * GameMainActivity.mHandler with this layer attached, and BuyPropPackage() applies the reward,
 * saves DB and closes.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.db.DB;
import com.zalvetro.object.data.GameData;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.zalvetro.zwdzxgs.JDsyncc;

/**
 * 道具礼包
 */
public class PropPackageLayer {

	/**
	 * Starts at 4, the hidden state, so nothing is drawn or handled until show() is called.
	 */
	public int status = 4;
	public int sType = 0;

	private JJButton[] itemButtons = new JJButton[2];
	private Bitmap bitmap;

	public PropPackageLayer(int _sType) {
		this.sType = _sType;
		// Any other sType leaves bitmap null.
		switch (_sType) {
		case 1:
			bitmap = Pic.imageSrcs(808);
			break;
		case 2:
			bitmap = Pic.imageSrcs(809);
			break;
		case 3:
			bitmap = Pic.imageSrcs(810);
			break;
		case 4:
		case 10:
			bitmap = Pic.imageSrcs(839);
			break;
		}

		if (_sType == 4 || _sType == 10) {
			// When JDsyncc.getNumber is 2, only the first image of the close button changes; the
			// second stays image 800.
			if (JDsyncc.getNumber == 2) {
				itemButtons[0] = new JJButton(Pic.imageSrcs(2202),
						Pic.imageSrcs(800));
			} else {
				itemButtons[0] = new JJButton(Pic.imageSrcs(800),
						Pic.imageSrcs(800));
			}
			itemButtons[0].setPosition(600, 110);

			itemButtons[1] = new JJButton(Pic.imageSrcs(802), Pic.imageSrcs(802));
			itemButtons[1].setPosition(375, 285);
		} else {
			itemButtons[0] = new JJButton(Pic.imageSrcs(838), Pic.imageSrcs(838));
			itemButtons[0].setPosition(240, 50);

			itemButtons[1] = new JJButton(Pic.imageSrcs(106), Pic.imageSrcs(107));
			itemButtons[1].setPosition(514, 388);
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
		// This check runs before the status check, so for sType 3 on map 0 the reward is shown on
		// every call, even outside state 2.
		if (sType == 3 && GameData.mapIndex == 0) {
			GameMapLayer.mLayer.showReward();
		}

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
		case 1:
		case 2:
			// Taps are handled in states 1 and 2, and only a keyAction result of 3 triggers an
			// action.
			for (int i = 0; i < itemButtons.length; i++) {
				switch (itemButtons[i].keyAction(te)) {
				case 3:
					switch (i) {
					case 0:
						PropPackageLayer.this.unShow();
						break;
					case 1:
						if (sType == 1) {
							// Each sType has its own message code, and this layer is the message
							// object so the receiver can reach it.
							GameMainActivity.mHandler.obtainMessage(20, this).sendToTarget();
						} else if (sType == 2) {
							GameMainActivity.mHandler.obtainMessage(21, this).sendToTarget();
						} else if (sType == 3) {
							GameMainActivity.mHandler.obtainMessage(45, this).sendToTarget();
						} else if (sType == 4) {
							GameMainActivity.mHandler.obtainMessage(22, this).sendToTarget();
						} else if (sType == 10) {
							GameMainActivity.mHandler.obtainMessage(46, this).sendToTarget();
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
	 * Types 1, 2 and 10 add one to counters 0, 1 and 2; types 3 and 4 call buyMenoy() on the map
	 * layer, and type 3 also sets the first-GK10 flag when userSDKNum is 1.
	 */
	public void BuyPropPackage() {
		if (sType == 1) {
			DB.db.getNumbss()[0]++;
		} else if (sType == 2) {
			DB.db.getNumbss()[1]++;
		} else if (sType == 3) {
			GameMapLayer.mLayer.buyMenoy();
			if (GameMainActivity.userSDKNum == 1) {
				DB.db.setRewardFirstGK10(1);
			}
		} else if (sType == 4) {
			GameMapLayer.mLayer.buyMenoy();
		} else if (sType == 10) {
			DB.db.getNumbss()[2]++;
		}

		DB.db.saveDB();
		this.unShow();
	}

	private void paintShop(Canvas g, Paint p) {
		if (sType == 4 || sType == 10) {
			g.drawBitmap(bitmap, 165, 120, p);
		} else {
			g.drawBitmap(bitmap, 236, 38, p);
		}

		// The price label at (630, 440) is chosen by pack group and by JDsyncc.getNumber.
		if (sType == 3 || sType == 4 || sType == 10) {
			if (JDsyncc.getNumber == 2) {
				g.drawBitmap(Pic.imageSrcs(2207), 630, 440, p);
			} else {
				g.drawBitmap(Pic.imageSrcs(817), 630, 440, p);
			}
		} else {
			if (JDsyncc.getNumber == 2) {
				g.drawBitmap(Pic.imageSrcs(2204), 630, 440, p);
			} else {
				g.drawBitmap(Pic.imageSrcs(811), 630, 440, p);
			}
		}

		for (int i = 0; i < itemButtons.length; i++) {
			itemButtons[i].paint(g, p);
		}
	}
}
