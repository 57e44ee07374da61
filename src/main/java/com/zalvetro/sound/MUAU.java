package com.zalvetro.sound;

import com.mfeng.cjlbbwz2.xin.mi.R;

/**
 * Shared constants for the sound player. DIS and LOAD are the audio load states, menus lists the
 * looping music tracks, and a0 to a22 key the effects.
 */
public class MUAU {
	//status
	public static int DIS=0;
	public static int LOAD=1;
	//menu
	public static int[] menus={
		R.raw.man,
		R.raw.wiseman
	};
	//audio
	public static int a0=0;
	/**
	 * Each value is a key into soundIds, bound to one raw resource in loadAudioData.
	 */
	public static int a1=1;
	public static int a2=2;
	public static int a3=3;
	public static int a4=4;
	public static int a5=5;
	public static int a6=6;
	public static int a7=7;
	public static int a8=8;
	public static int a9=9;
	public static int a10=10;
	public static int a11=11;
	public static int a12=12;
	public static int a13=13;
	public static int a14=14;
	public static int a15=15;
	public static int a16=16;
	public static int a17=17;
	public static int a18=18;
	public static int a19=19;
	public static int a20=20;
	public static int a21=21;
	public static int a22=22;
	public static int soundButton = a0, soundShowScreen = a18, soundReadyStart = a14, soundLayerNum = a6;
}
