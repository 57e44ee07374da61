/*
 * Common entry for the menu-side tests. menu reaches the main menu on a channel and, on channel 1,
 * clears the reward popup and then the notice, waiting for noticeLayer.status 2 and then 4. music
 * and effects read the audio player's private fields, so tests can check what is playing.
 */
package com.zalvetro;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.sound.MuAuPlayer;

/** Shared steps of the menu, settings, help, redeem, exit and audio tests. */
abstract class MenuBase extends GameTest {
	/** Starts on this channel; on channel 1 takes the free reward and closes the notice that follows. */
	protected void menu(int channel) {
		startToMenu(channel);
		if (channel != 0) {
			host.tap(380, 377); // take (802 at 320,350)
			waitFor("notice", 2000, () -> GameMenuScene.noticeLayer.status == 2);
			host.tap(30, 30); // notice close (838, never positioned: at 0,0)
			waitFor("notice closed", 2000, () -> GameMenuScene.noticeLayer.status == 4);
		}
	}

	static MediaPlayer music() {
		// Null while music is off, as the settings test asserts.
		return (MediaPlayer) get(MuAuPlayer.muaup, "musicPlayer");
	}

	static SoundPool effects() {
		return (SoundPool) get(MuAuPlayer.muaup, "soundPool");
	}
}
