/*
 * Checks audio through the activity lifecycle. Pausing must release the music player and the
 * effect pool, resuming must rebuild them, and switching the settings afterwards must still work.
 */
package com.zalvetro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.mfeng.cjlbbwz2.xin.mi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** J23: music and effects follow the activity's pause and resume and the settings. */
public class AudioTest extends MenuBase {
	/**
	 * Asserts that both are gone while paused, then gives resume 200 ms to set them up again.
	 */
	private void pauseResume() {
		host.run(() -> host.controller.pause());
		assertNull(music());
		assertNull(effects());
		host.run(() -> host.controller.resume());
		host.waitMs(200);
	}

	@Test
	public void pauseStopsAudioAndResumeRestartsIt() {
		startToMenu(0);
		MediaPlayer before = music();
		assertTrue(before.isPlaying());
		pauseResume();
		// The player from before the pause stays stopped, and resume provides a new one.
		assertFalse(before.isPlaying());
		assertTrue(music().isPlaying());
		assertNotNull(effects());
	}

	/** Issue 7: effects switched on after a resume with music and effects off used to throw. */
	@Test
	public void settingsAfterResumeWithSoundOff() {
		menu(1);
		host.tap(218, 174); // settings
		host.tap(420, 190); // music off
		// Switching music off drops the player at once, without waiting for a pause.
		assertNull(music());
		host.tap(420, 320); // effects off
		pauseResume();
		assertNull(music());
		host.tap(420, 320); // effects on: threw here
		// The button sound going through the rebuilt pool shows that the effects came back.
		ShadowSoundPool pool = shadowOf(effects());
		assertTrue(pool.wasResourcePlayed(R.raw.butn));
		host.tap(420, 190); // music on
		assertTrue(music().isPlaying());
	}
}
