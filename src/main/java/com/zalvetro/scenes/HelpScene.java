/*
 * Shows a three-page help viewer over a fixed background, with a back button and a row of three
 * markers at y 380. paint() runs a status machine: 0 stretches the page open vertically, 1 plays
 * the GameData.scaleAnim bounce, 2 rests, 3 collapses it and switches the activity view, and 4
 * draws no page. Horizontal swipes seen in keyAction() call pageHelp(), which arms a 20-frame
 * cross-slide. paintHelp() advances that slide one step per paint call and then moves helpIndex.
 * loadingData() must run before paint, because it creates backButton and the first page bitmap.
 */
package com.zalvetro.scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.T;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.JPoint;
import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.object.data.GameData;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.tool.ShareCtrl;
import com.zalvetro.zwdzxgs.GameMainActivity;

import java.util.ArrayList;

/**
 * 游戏帮助
 */
public class HelpScene extends IScene {
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private JJButton backButton;
	/**
	 * Per-frame step for the open and close animations; it grows by 0.05 each frame, so both
	 * animations speed up.
	 */
	private float scaleSpeed = 0.02f;
	public int status;
	private float scalex;
	private float scaley;
	private int scaleIndex;
	/**
	 * Image ids for the three help pages; helpIndex is kept in 0..2 by the guards in pageHelp().
	 */
	private int[] helpImage = new int[]{156, 157, 158};
	private Bitmap   bitmap;
	private boolean  isMove;
	private int      helpIndex;
	private int      moveAlpha;
	/**
	 * x positions for one page during a slide, one entry per frame. Both this table and helpOff1
	 * have 20 entries and end at 411, which is the x where a resting page is drawn. Because of
	 * that, the last slide frame lines up with the static layout.
	 */
	private int[]    helpOff = new int[]{406,401,391,381,361,341,331,321,316,311,316,321,331,341,361,381,391,401,406,411};
	private int      helpXindex;
	private int[]    helpOff1 = new int[]{416,421,431,441,461,481,491,501,506,511,506,501,491,481,461,441,431,421,416,411};
	private Bitmap   nextBitmap;
	private float    moveScale;
	private float    moveScale1;
	private boolean  isLeft;
	
	public void paint(Canvas c, Paint p) {
		c.drawBitmap(Pic.imageSrcs(215), 0, 0, p);
		backButton.paint(c, p);
		switch(status) {
			case 0:
				c.save();
				// Scales only y, with the pivot at y 0, so the page unrolls downward. Starting
				// from initData's 0.02 and 0.03, scaley goes 0.05, 0.13, 0.26, 0.44, 0.67, 0.95,
				// 1.28, so it reaches full height in 7 frames.
				c.scale(1, scaley, 272, 0);
				paintHelp(c,p);
				c.restore();
				scaley += scaleSpeed;
				scaleSpeed += 0.05f;
				// Once full height is passed, the bounce animation takes over from its first row.
				if(scaley>=1) {
					status = 1;
					scaleIndex = 0;
					scalex = GameData.scaleAnim[scaleIndex][0];
					scaley = GameData.scaleAnim[scaleIndex][0];
				}
			break;
			case 1:
				c.save();
				// Scales uniformly by scalex about (409,232); scaley is assigned here but not used
				// in this status.
				c.scale(scalex, scalex,409,232);
				paintHelp(c,p);
				c.restore();
				scaleIndex++;
				if(scaleIndex>=GameData.scaleAnim.length) {
					scaleIndex = 0;
					status = 2;
				} else {
					scalex = GameData.scaleAnim[scaleIndex][0];
					scaley = GameData.scaleAnim[scaleIndex][1];
				}	
			break;
			case 2:
				paintHelp(c,p);
			break;
			case 3:
				// Here scaley shrinks before the draw. From keyAction's 1.0 and 0.03 it goes 0.97,
				// 0.89, 0.76, 0.58, 0.35, 0.07, and then drops below zero.
				scaley -= scaleSpeed;
				scaleSpeed += 0.05f;
				c.save();
				c.scale(1, scaley, 272, 0);
				paintHelp(c,p);
				c.restore();
				// paint() has no case for status 4, so after the view change only the background
				// and back button are drawn.
				if(scaley<=0) {
					status = 4;
					GameMainActivity.activity.changeView(GameControl.lastShowView);
				}
			break;
		}
		ShareCtrl.sc.paintTransitionUI(c, p);	
	}
	
	/**
	 * Starts a page slide. A negative code goes to the previous page, and any other code goes to
	 * the next one. The request is ignored while a slide is already running, or when there is no
	 * page in that direction.
	 */
	private void pageHelp(int code) {
		if(isMove) {
			return;
		}
		if(code<0) {
			if(helpIndex<1) {
				return;
			}
			isLeft = true;
			nextBitmap = Pic.imageSrcs(helpImage[helpIndex-1]);
			// A backward slide walks the offset tables forward from 0, and a forward slide walks
			// them backward from 19.
			helpXindex = 0;
		} else {
			if(helpIndex>1) {
				return;
			}
			isLeft = false;
			nextBitmap = Pic.imageSrcs(helpImage[helpIndex+1]);
			helpXindex = helpOff.length-1;
		}
		isMove = true;
		// Over the 20 slide frames, moveAlpha falls from 205 to 5, moveScale falls from 1.0 to
		// 0.7, and moveScale1 rises from 0.7 to 1.0. The two pages therefore trade size and
		// opacity.
		moveAlpha = 205;
		moveScale = 1.0f;
		moveScale1 = 0.7f;
	}
	
	/**
	 * Draws the current help page and the three markers. The marker whose slot matches helpIndex
	 * uses image 160, and the others use 159. While a slide is running, each call also advances
	 * the slide by one frame and changes helpIndex when it ends. That is why paint() must call
	 * this once per frame.
	 */
	private void paintHelp(Canvas c, Paint p) {
		int alphaIn, alphaOut;
		if(isMove) {
			if(isLeft) {
				// For the first 9 frames the incoming page is drawn first, so the outgoing one
				// covers it. After that the order swaps and the incoming page ends up on top.
				if(helpXindex<9) {
					c.save();
					c.scale(moveScale1, moveScale1, helpOff[helpXindex], 252);
					p.setAlpha(255-moveAlpha);
					T.TP.paintImage(c, p, nextBitmap, helpOff[helpXindex], 252, 0);
					c.restore();
					c.save();
					c.scale(moveScale, moveScale, helpOff1[helpXindex], 252);
					p.setAlpha(moveAlpha);
					T.TP.paintImage(c, p, bitmap, helpOff1[helpXindex], 252, 0);
					c.restore();
				} else {
					c.save();
					c.scale(moveScale, moveScale, helpOff1[helpXindex], 252);
					p.setAlpha(moveAlpha);
					T.TP.paintImage(c, p, bitmap, helpOff1[helpXindex], 252, 0);
					c.restore();
					c.save();
					c.scale(moveScale1, moveScale1, helpOff[helpXindex], 252);
					p.setAlpha(255-moveAlpha);
					T.TP.paintImage(c, p, nextBitmap, helpOff[helpXindex], 252, 0);
					c.restore();
				}
				moveAlpha-=10;
				if(moveAlpha<0) {
					moveAlpha = 0;
				}
				moveScale-=0.015f;
				moveScale1+=0.015f;
				helpXindex++;
				// Marker crossfade weights. For example, at helpXindex 10 of 20, alphaIn is
				// 10*255/20 = 127 and alphaOut is 128.
				alphaIn = helpXindex*255/helpOff.length;
				alphaOut = 255 - alphaIn;
				// The slide is finished after index 20: the previous page becomes current and the
				// resting layout is used from the next frame.
				if(helpXindex>=helpOff.length) {
					helpXindex = 0;
					helpIndex--;
					bitmap = Pic.imageSrcs(helpImage[helpIndex]);
					isMove = false;
				}
			} else {		// 右到左
				if(helpXindex<9) {
					c.save();
					c.scale(moveScale1, moveScale1, helpOff1[helpXindex], 252);
					p.setAlpha(255-moveAlpha);
					T.TP.paintImage(c, p, nextBitmap, helpOff1[helpXindex], 252, 0);
					c.restore();
					c.save();
					c.scale(moveScale, moveScale, helpOff[helpXindex], 252);
					p.setAlpha(moveAlpha);
					T.TP.paintImage(c, p, bitmap, helpOff[helpXindex], 252, 0);
					c.restore();
				} else {
					c.save();
					c.scale(moveScale, moveScale, helpOff[helpXindex], 252);
					p.setAlpha(moveAlpha);
					T.TP.paintImage(c, p, bitmap, helpOff[helpXindex], 252, 0);
					c.restore();
					c.save();
					c.scale(moveScale1, moveScale1, helpOff1[helpXindex], 252);
					p.setAlpha(255-moveAlpha);
					T.TP.paintImage(c, p, nextBitmap, helpOff1[helpXindex], 252, 0);
					c.restore();
				}
				moveAlpha-=10;
				if(moveAlpha<0) {
					moveAlpha = 0;
				}
				moveScale-=0.015f;
				moveScale1+=0.015f;
				helpXindex--;
				// In this direction the index counts down, so the weights are mirrored: alphaOut
				// follows the index and alphaIn is its complement.
				alphaOut = helpXindex*255/helpOff.length;
				alphaIn = 255 - alphaOut;
				// The index passes below 0 after 20 frames; then the next page becomes current.
				if(helpXindex<0) {
					helpXindex = 0;
					isMove = false;
					helpIndex++;
					bitmap = Pic.imageSrcs(helpImage[helpIndex]);
				}
			}
			p.setAlpha(255);
			// helpIndex still holds the page being left at this point. Each case crossfades the
			// markers of that page and the page it is moving to.
			if(isMove) {
				switch(helpIndex) {
					case 0:
						p.setAlpha(alphaIn);
						c.drawBitmap(Pic.imageSrcs(159), 360, 380, p);
						p.setAlpha(alphaOut);
						c.drawBitmap(Pic.imageSrcs(160), 360, 380, p);
						p.setAlpha(255);
						if(!isLeft) {
							p.setAlpha(alphaIn);
							c.drawBitmap(Pic.imageSrcs(160), 398, 380, p);
							p.setAlpha(alphaOut);
							c.drawBitmap(Pic.imageSrcs(159), 398, 380, p);
							p.setAlpha(255);
						}
						c.drawBitmap(Pic.imageSrcs(159), 436, 380, p);
					break;
					case 1:
						if(isLeft) {
							p.setAlpha(alphaIn);
							c.drawBitmap(Pic.imageSrcs(160), 360, 380, p);
							p.setAlpha(alphaOut);
							c.drawBitmap(Pic.imageSrcs(159), 360, 380, p);
							p.setAlpha(255);
							p.setAlpha(alphaIn);
							c.drawBitmap(Pic.imageSrcs(159), 398, 380, p);
							p.setAlpha(alphaOut);
							c.drawBitmap(Pic.imageSrcs(160), 398, 380, p);
							p.setAlpha(255);
							c.drawBitmap(Pic.imageSrcs(159), 436, 380, p);
						} else {
							c.drawBitmap(Pic.imageSrcs(159), 360, 380, p);
							p.setAlpha(alphaIn);
							c.drawBitmap(Pic.imageSrcs(159), 398, 380, p);
							p.setAlpha(alphaOut);
							c.drawBitmap(Pic.imageSrcs(160), 398, 380, p);
							p.setAlpha(255);
							p.setAlpha(alphaIn);
							c.drawBitmap(Pic.imageSrcs(160), 436, 380, p);
							p.setAlpha(alphaOut);
							c.drawBitmap(Pic.imageSrcs(159), 436, 380, p);
							p.setAlpha(255);
						}
					break;
					case 2:
						c.drawBitmap(Pic.imageSrcs(159), 360, 380, p);
						if(isLeft) {
							p.setAlpha(alphaIn);
							c.drawBitmap(Pic.imageSrcs(160), 398, 380, p);
							p.setAlpha(alphaOut);
							c.drawBitmap(Pic.imageSrcs(159), 398, 380, p);
							p.setAlpha(255);
							p.setAlpha(alphaIn);
							c.drawBitmap(Pic.imageSrcs(159), 436, 380, p);
							p.setAlpha(alphaOut);
							c.drawBitmap(Pic.imageSrcs(160), 436, 380, p);
							p.setAlpha(255);
						}
					break;
				}
			} else {
				// Reached on the frame a slide ends, after helpIndex has already moved, so the
				// markers are drawn fully for the new page.
				switch(helpIndex) {
					case 0:
						c.drawBitmap(Pic.imageSrcs(160), 360, 380, p);
						c.drawBitmap(Pic.imageSrcs(159), 398, 380, p);
						c.drawBitmap(Pic.imageSrcs(159), 436, 380, p);
					break;
					case 1:
						c.drawBitmap(Pic.imageSrcs(159), 360, 380, p);
						c.drawBitmap(Pic.imageSrcs(160), 398, 380, p);
						c.drawBitmap(Pic.imageSrcs(159), 436, 380, p);
					break;
					case 2:
						c.drawBitmap(Pic.imageSrcs(159), 360, 380, p);
						c.drawBitmap(Pic.imageSrcs(159), 398, 380, p);
						c.drawBitmap(Pic.imageSrcs(160), 436, 380, p);
					break;
				}
			}
		} else {
			// No slide is running, so only the current page is drawn at the resting x of 411.
			T.TP.paintImage(c, p, bitmap, 411, 252, 0);
			switch(helpIndex) {
				case 0:
					c.drawBitmap(Pic.imageSrcs(160), 360, 380, p);
					c.drawBitmap(Pic.imageSrcs(159), 398, 380, p);
					c.drawBitmap(Pic.imageSrcs(159), 436, 380, p);
				break;
				case 1:
					c.drawBitmap(Pic.imageSrcs(159), 360, 380, p);
					c.drawBitmap(Pic.imageSrcs(160), 398, 380, p);
					c.drawBitmap(Pic.imageSrcs(159), 436, 380, p);
				break;
				case 2:
					c.drawBitmap(Pic.imageSrcs(159), 360, 380, p);
					c.drawBitmap(Pic.imageSrcs(159), 398, 380, p);
					c.drawBitmap(Pic.imageSrcs(160), 436, 380, p);
				break;
			}
		}
	}

	/**
	 * A return value of 3 from the back button starts the close animation (status 3) from full
	 * height. Swipes are tracked separately below.
	 */
	public void keyAction(TouchEvent ev) {
		switch(backButton.keyAction(ev)) {
			case 3:
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				status = 3;
				scaley = 1.0f;
				scaleSpeed = 0.03f;
			break;
		}
		// teIndex is -1 when no touch is tracked. Event type 2 records the touch index and start
		// point. Type 1 from that same touch ends tracking.
		switch(teIndex) {
			case -1:
				switch(ev.getEventTye()) {
					case 2:
						teIndex = ev.touchIndex;
						lastPoint = new JPoint(ev.point.x, ev.point.y);
					break;
				}
			break;
			default:
				switch(ev.getEventTye()) {
					case 1:
						if(teIndex == ev.touchIndex) {
							teIndex = -1;
							// A positive xOff means the touch moved left. More than 10 pixels
							// either way pages the help: left goes to the next page and right to
							// the previous one. Smaller moves are ignored.
							float xOff = lastPoint.x - ev.point.x;
							if(xOff<-10) {
								MuAuPlayer.muaup.aupStart(MUAU.soundChangeScreen);
								pageHelp(-1);
							} else if(xOff>10) {
								MuAuPlayer.muaup.aupStart(MUAU.soundChangeScreen);
								pageHelp(1);
							}
						}
					break;
				}
			break;
		}
	}
	/**
	 * Index of the touch being tracked for a swipe, or -1 when none is; lastPoint is where that
	 * touch started.
	 */
	private int teIndex = -1;
	private JPoint lastPoint;
	
	/**
	 * Releases the same id list that loadingImage() passed to Pic.loadImage().
	 */
	public void disingData() {
		Pic.disImage(imageAsPNG);
	}

	public void loadingData() {
		loadingImage();
		initData();
	}
	
	/**
	 * Sets up the open animation from a near-flat 0.02 height and shows the first help page.
	 */
	private void initData() {
		backButton = new JJButton(Pic.imageSrcs(216), Pic.imageSrcs(217));
		backButton.setPosition(691, 33);
		scaley = 0.02f;
		scaleSpeed = 0.03f;
		bitmap = Pic.imageSrcs(helpImage[0]);
	}
	
	/**
	 * The list is cleared before refilling, so calling this again does not add duplicate ids.
	 */
	private void loadingImage() {
		int[] imageNumsPNG = new int[]{156, 157, 158, 159, 160, 215, 216, 217};
		imageAsPNG.clear();
		for(int imageId : imageNumsPNG) {
			imageAsPNG.add(imageId);
		}
		Pic.loadImage(imageAsPNG);
	}
}
