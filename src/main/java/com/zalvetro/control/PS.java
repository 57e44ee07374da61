/*
 * Keeps the two sound switches as static flags; MusicButton picks its face by the music flag and
 * flips it on a tap.
 */
package com.zalvetro.control;

/**
 * Sound switches: music (IS_SoundMU) and effects (IS_SoundAU), both on at start. Not saved.
 */
public class PS {
	public static boolean IS_SoundMU = true;
	public static boolean IS_SoundAU = true;

	/** Called once at start-up; there are no debug settings, and the switches keep their values. */
	public static void initDebug() {
	}
}
