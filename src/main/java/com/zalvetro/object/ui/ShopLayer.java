/*
 * Runs a prop shop with three selectable prop slots that show stored counts from
 * DB.db.getNumbss(), plus close, use and buy buttons and an info image for the selected prop.
 * Status follows the same show cycle (4 to 0 to 2) and hide cycle (2 to 3 to 4), driven by
 * showShop(), paint() and unShowShop(). keyAction() reports what was tapped and can use a prop on
 * the map layer. keyAction1() has a close button that switches to GameControl.lastShowView. Buying
 * posts the selected index as the message code, and buyGame() applies a purchase.
 */
package com.zalvetro.object.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.controls.JJCheckButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.db.DB;
import com.zalvetro.object.controller.ItemButton;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.theKezi.decode;

public class ShopLayer {
	private static final String[] propName = {"\ufffd\ufffd\ufffd\u067c\ufffd", "\ufffd\ufffd\u2ef7",
			"\u02ee\ufffd\ufffd1000"};

	/**
	 * Static, so every ShopLayer shares these three slots and each new instance replaces them.
	 */
	private static ItemButton[] items = new ItemButton[3];
	private JJButton[] itemButtons = new JJButton[3];

	private int scaleIndex;
	private float scalex;
	private float scaley;
	private float scaleSpeed = 0.02f;

	public int status = 4;

	private int selectIndex;
	private Bitmap infoBitmap;
	private int info_x;
	private int info_y;
	/**
	 * When false, the use button is not drawn.
	 */
	private boolean isCanUse;

	public ShopLayer(boolean _isCanUse) {
		isCanUse = _isCanUse;

		int[] nums = DB.db.getNumbss();

		items[0] = new ItemButton(new JJCheckButton(Pic.imageSrcs(111), Pic.imageSrcs(110)), nums[0]);
		items[0].setPosition(121, 114);

		items[1] = new ItemButton(new JJCheckButton(Pic.imageSrcs(113), Pic.imageSrcs(112)), nums[1]);
		items[1].setPosition(331, 114);

		items[2] = new ItemButton(new JJCheckButton(Pic.imageSrcs(115), Pic.imageSrcs(114)), nums[2]);
		items[2].setPosition(540, 114);

		itemButtons[0] = new JJButton(Pic.imageSrcs(119), Pic.imageSrcs(120));
		itemButtons[0].setPosition(166, 402);

		itemButtons[1] = new JJButton(Pic.imageSrcs(121), Pic.imageSrcs(122));
		itemButtons[1].setPosition(353, 402);

		itemButtons[2] = new JJButton(Pic.imageSrcs(123), Pic.imageSrcs(124));
		itemButtons[2].setPosition(540, 402);

		scaley = 0.01f;
		setSelectIndex(0);
	}

	/**
	 * The image range is chosen by decode.getNumber() and the image is centred on (406, 346). For
	 * example, an image 200 wide gets info_x = 306.
	 */
	public void setSelectIndex(int _selectIndex) {
		selectIndex = _selectIndex;
		if (decode.getNumber() == 0) {
			infoBitmap = Pic.imageSrcs(116 + _selectIndex);
		} else {
			infoBitmap = Pic.imageSrcs(1161 + _selectIndex);
		}

		info_x = 406 - infoBitmap.getWidth() / 2;
		info_y = 346 - infoBitmap.getHeight() / 2;
	}

	public void showShop() {
		switch (status) {
		case 4:
			status = 0;
			scaley = 0.02f;
			scaleSpeed = 0.03f;

			// Counts are reread each time the shop opens, so the slots show the current stored
			// values.
			int[] nums = DB.db.getNumbss();
			for (int i = 0; i < items.length; i++) {
				items[i].setNum(nums[i]);
			}
			break;
		}
	}

	public void unShowShop() {
		switch (status) {
		case 2:
			status = 3;
			scaley = 1;
			scaleSpeed = 0.03f;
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
		// Unlike the other pack layers, closing draws one last frame before hiding.
		case 3:
			g.save();
			paintShop(g, p);
			g.restore();
			status = 4;
			break;
		}

	}

	/**
	 * index must be 0 to 2. The counter is incremented, the slot refreshed and DB saved.
	 */
	public void buyGame(int index) {
		DB.db.getNumbss()[index]++;
		items[index].setNum(DB.db.getNumbss()[index]);
		DB.db.saveDB();
	}

	/**
	 * Returns 1 after a slot tap and 2 after a use tap, even when the count is zero and nothing is
	 * used; otherwise 0.
	 */
	public int keyAction(TouchEvent te) {
		switch (status) {
		case 1:
		case 2:
			for (int i = 0; i < items.length; i++) {
				switch (items[i].keyAction(te)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.soundButton);
					if (selectIndex != i) {
						items[selectIndex].setSelected(false);
						setSelectIndex(i);
					}
					return 1;
				}
			}

			for (int i = 0; i < itemButtons.length; i++) {
				switch (itemButtons[i].keyAction(te)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.soundButton);
					switch (i) {
					case 0:
						unShowShop();
						break;
					case 1:
						if (DB.db.getNumbss()[selectIndex] > 0) {

							// Prop 0 is used without lowering its stored count. The other props
							// are decremented and saved before use.
							switch (selectIndex) {
							case 0:
								GameMapLayer.mLayer.useProp(selectIndex);
								break;
							default:
								DB.db.getNumbss()[selectIndex]--;
								DB.db.saveDB();
								GameMapLayer.mLayer.useProp(selectIndex);
								items[selectIndex].setNum(DB.db.getNumbss()[selectIndex]);
								break;
							}

							unShowShop();
						}
						return 2;
					case 2:
						// The selected index (0 to 2) is also the handler message code.
						GameMainActivity.mHandler.obtainMessage(selectIndex, this).sendToTarget();
						break;
					}

					break;
				}
			}
			break;
		}

		return 0;
	}

	public void keyAction1(TouchEvent te) {
		switch (status) {
		case 1:
		case 2:

			// Unlike keyAction, a slot tap does not return here, so the button loop also sees the
			// same event.
			for (int i = 0; i < items.length; i++) {
				switch (items[i].keyAction(te)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.soundButton);
					if (selectIndex != i) {
						items[selectIndex].setSelected(false);
						setSelectIndex(i);
					}
					break;
				}
			}

			for (int i = 0; i < itemButtons.length; i++) {
				switch (itemButtons[i].keyAction(te)) {
				case 3:
					MuAuPlayer.muaup.aupStart(MUAU.soundButton);
					// The use button has no case here, so tapping it does nothing in this view.
					switch (i) {
					case 0:
						GameMainActivity.activity.changeView(GameControl.lastShowView);
						break;
					case 2:
						GameMainActivity.mHandler.obtainMessage(selectIndex, this).sendToTarget();
						break;
					}

					break;
				}
			}

			break;

		}
	}

	private void paintShop(Canvas g, Paint p) {
		g.drawBitmap(Pic.imageSrcs(109), 79, 0, p);

		for (int i = 0; i < items.length; i++) {
			items[i].paint(g, p);
		}

		for (int i = 0; i < itemButtons.length; i++) {
			switch (i) {
			case 1:
				if (isCanUse) {
					itemButtons[i].paint(g, p);
				}
				break;
			default:
				itemButtons[i].paint(g, p);
				break;
			}
		}

		g.drawBitmap(infoBitmap, info_x, info_y, p);

	}
}
