package com.zalvetro.sound;

import com.mfeng.cjlbbwz2.xin.mi.R;

/**
 * Shared constants for the sound player. DIS and LOAD are the audio load states, musics lists the
 * looping music tracks, and the
 * sound constants key the effects.
 */
public class MUAU {
	//status
	public static int DIS=0;
	public static int LOAD=1;
	//music
	public static int[] musics={
		R.raw.man,
		R.raw.wiseman
	};
	//audio
	/**
	 * Each value is a key into soundIds, bound to one raw resource in loadAudioData.
	 */
	public static int soundButton=0;
	public static int soundChangeScreen=1;
	public static int soundCrop=2;
	public static int soundEnemyDie=3;
	public static int soundFailure=4;
	public static int soundHitObj=5;
	public static int soundLayerNum=6;
	public static int soundMine0=7;
	public static int soundMine1=8;
	public static int soundMine2=9;
	public static int soundMine3=10;
	public static int soundMine4=11;
	public static int soundMine5=12;
	public static int soundMine6=13;
	public static int soundReadyStart=14;
	public static int soundSEnemy=15;
	public static int soundSelLayer=16;
	public static int soundSell=17;
	public static int soundShowScreen=18;
	public static int soundSucStar=19;
	public static int soundSuccess=20;
	public static int soundUpgrade=21;
	public static int soundRelive=22;
}
