/*
 * Builds the settings, help, music and sound controls once in the constructor, though only the
 * settings and help buttons are painted and given touches. keyAction reports a help tap to its
 * caller by returning 3 and returns 0 otherwise. A settings tap switches GameControl.menu_status
 * to the about screen itself.
 */
package com.zalvetro.object.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gameFrame.controller.TouchEvent;
import com.gameFrame.controls.JJButton;
import com.gameFrame.pic.Pic;
import com.zalvetro.control.GameControl;
import com.zalvetro.object.controller.MusicButton;
import com.zalvetro.object.controller.SoundButton;
import com.zalvetro.sound.MUAU;
import com.zalvetro.sound.MuAuPlayer;
import com.zalvetro.zwdzxgs.GameMainActivity;

/**
 * Menu settings and help buttons, drawn and answered only while akNum is not 0.
 */
public class MenuSetButton {
	private JJButton setButton;
	private JJButton helpButton;
	private MusicButton musicButton;
	private SoundButton soundButton;

	private float buttonScale;
	private int status;

	private int[] buttonStatus = new int[3];
	private int[] buttonIndex = new int[3];
	
	public MenuSetButton() {
		setButton = new JJButton(Pic.imageSrcs(151), Pic.imageSrcs(151));
		setButton.setPosition(158, 144);

		helpButton = new JJButton(Pic.imageSrcs(153), Pic.imageSrcs(153));
		helpButton.setPosition(582, 144);

		// The music and sound buttons share the position (718, 10).
		musicButton = new MusicButton();
		musicButton.setPosition(718, 10);

		soundButton = new SoundButton();
		soundButton.setPosition(718, 10);
	}

	public void initMenu() {
	}

	public void toShow() {
	}

	public void toDisplay() {
	}

	public void paint(final Canvas canvas, final Paint paint) {
		if (GameMainActivity.akNum != 0) {
			setButton.paint(canvas, paint);
			paintHelpButton(canvas, paint);
		}
	}
	
	//声音
	private void paintSoundButton(final Canvas canvas,final Paint paint){
	}
	
	//音乐
	private void paintMusicButton(final Canvas canvas,final Paint paint){
	}
	
	//帮助
	private void paintHelpButton(final Canvas canvas,final Paint paint){
		helpButton.paint(canvas, paint);
	}

	/**
	 * 事件处理
	 * 
	 * @param te
	 */
	public int keyAction(TouchEvent te) {
		
		if(GameMainActivity.akNum != 0){
			// setButton sees every touch first, and helpButton is asked only when that test fails,
			// so one touch event cannot fire both. A settings tap while status is not 0 falls
			// through to the help check.
			if(setButton.keyAction(te) == 3 && status == 0){
				GameControl.menu_status = GameControl.MenuStatus.MENU_ABOUT;
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
			} else if(helpButton.keyAction(te) == 3){
				//帮助
				MuAuPlayer.muaup.aupStart(MUAU.soundButton);
				return 3;
			}
		}
		return 0;
	}
	
}
