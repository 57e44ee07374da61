/*
 * Plays looping background music through one MediaPlayer and short effects through one SoundPool,
 * both built on GameMainActivity.activity and gated by the PS sound flags. loadAudioData must run
 * before any effect plays; it builds the pool, maps each MUAU effect constant to a loaded sample,
 * and sets the LOAD state that the play, pause and stop calls check. disAudioData undoes that and
 * returns the state to DIS. Music is created lazily by mupStart and released by mupStop or
 * disMusicData.
 */
package com.zalvetro.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.zalvetro.control.PS;
import com.zalvetro.zwdzxgs.GameMainActivity;
import com.mfeng.cjlbbwz2.xin.mi.R;

public class MuAuPlayer {
	/**
	 * The static initializer makes one instance, and the constructor points muaup at whichever
	 * instance was built last.
	 */
	public static MuAuPlayer muaup=new MuAuPlayer();
	//music
	MediaPlayer musicPlayer;
	//audio
	SoundPool soundPool;
	/**
	 * Maps each MUAU effect constant to the sample id that SoundPool.load returned for it.
	 */
	SparseIntArray soundIds;
	/** The stream that each effect last played on, which pause, resume and stop need. */
	SparseIntArray streamIds;
	
	/**
	 * Only LOAD lets aupStart, aupPause and aupStopAll touch the pool; loadAudioData and
	 * disAudioData flip it.
	 */
	private int auStatus=MUAU.DIS;
	public int curMusic=0;
	
	public MuAuPlayer(){
		muaup=this;
	}
	/**
	 * With music switched on, the requested track is prepared and started if not already playing,
	 * so calling again for the current track leaves it playing without restarting.
	 */
	public void mupStart(int music){
		if(PS.IS_SoundMU){
			loadMusicData(music);
			if(musicPlayer!=null && !musicPlayer.isPlaying()){
				musicPlayer.start();
			}
		}
		// The track is recorded even while music is switched off.
		curMusic=music;
	}
	public void mupStop(){
		if(musicPlayer!=null && musicPlayer.isPlaying()){
			musicPlayer.stop();
		}
		// A stopped player cannot start again, so it is released and the next mupStart makes one.
		if(musicPlayer!=null){
			musicPlayer.release();
			musicPlayer=null;
		}
	}
	
	public void aupStart(int soundId){
		// Effects play only once the pool is loaded and effects are switched on.
		if(auStatus==MUAU.LOAD && PS.IS_SoundAU && soundPool!=null){
			AudioManager mgr = (AudioManager)GameMainActivity.activity.getSystemService(Context.AUDIO_SERVICE);
	        float curVol = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
	        float maxVol = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	        // Scales the effect to the current music-stream volume, for example 9 of 15 gives 0.6
	        // on both channels.
	        float vol = curVol/maxVol;
	        // Plays at priority 1 with no loop at normal rate; the new stream id replaces any
	        // earlier one for this effect, so only the latest stream of each effect can later be
	        // paused or stopped.
	        streamIds.put(soundId, soundPool.play(soundIds.get(soundId),vol,vol,1,0,1));
		}
	}
	public void aupResumeAll(){
		int size=streamIds.size();
		for(int i=0;i<size;i++){
			soundPool.resume(streamIds.valueAt(i));
		}
	}
	public void aupPause(int soundId){
		if(auStatus==MUAU.LOAD && soundPool!=null){
			soundPool.pause(streamIds.get(soundId));
		}
	}
	public void aupPauseAll(){
		int size=streamIds.size();
		for(int i=0;i<size;i++){
			soundPool.pause(streamIds.valueAt(i));
		}
	}
	public void aupStopAll(){
		if(auStatus==MUAU.LOAD){
			int size=streamIds.size();
			for(int i=0;i<size;i++){
				soundPool.stop(streamIds.valueAt(i));
			}
		}
	}
	
	
	public void loadMusicData(int music){
		// A new player is only created when the music changes or no player exists. music indexes
		// MUAU.musics, so it must be 0 or 1.
		if(curMusic!=music || musicPlayer==null){
			mupStop();
			curMusic=music;
			musicPlayer=MediaPlayer.create(GameMainActivity.activity, MUAU.musics[curMusic]);
			musicPlayer.setLooping(true);
		}
	}
	public void loadAudioData(){
		if(auStatus==MUAU.DIS){
			// Up to six effects can sound at once, all on the music stream.
			soundPool=new SoundPool(6,AudioManager.STREAM_MUSIC,10);
			soundIds=new SparseIntArray();
			streamIds=new SparseIntArray();
			soundIds.put(MUAU.soundButton, soundPool.load(GameMainActivity.activity, R.raw.butn, 1));
			soundIds.put(MUAU.soundChangeScreen, soundPool.load(GameMainActivity.activity, R.raw.change_screen, 1));
			soundIds.put(MUAU.soundCrop, soundPool.load(GameMainActivity.activity, R.raw.crop, 1));
			soundIds.put(MUAU.soundEnemyDie, soundPool.load(GameMainActivity.activity, R.raw.enemy_dei, 1));
			soundIds.put(MUAU.soundFailure, soundPool.load(GameMainActivity.activity, R.raw.failure, 1));
			soundIds.put(MUAU.soundHitObj, soundPool.load(GameMainActivity.activity, R.raw.hit_obj, 1));
			soundIds.put(MUAU.soundLayerNum, soundPool.load(GameMainActivity.activity, R.raw.layer_num, 1));
			soundIds.put(MUAU.soundMine0, soundPool.load(GameMainActivity.activity, R.raw.mine0, 1));
			soundIds.put(MUAU.soundMine1, soundPool.load(GameMainActivity.activity, R.raw.mine1, 1));
			soundIds.put(MUAU.soundMine2, soundPool.load(GameMainActivity.activity, R.raw.mine2, 1));
			soundIds.put(MUAU.soundMine3, soundPool.load(GameMainActivity.activity, R.raw.mine3, 1));
			soundIds.put(MUAU.soundMine4, soundPool.load(GameMainActivity.activity, R.raw.mine4, 1));
			soundIds.put(MUAU.soundMine5, soundPool.load(GameMainActivity.activity, R.raw.mine5, 1));
			soundIds.put(MUAU.soundMine6, soundPool.load(GameMainActivity.activity, R.raw.mine6, 1));
			soundIds.put(MUAU.soundReadyStart, soundPool.load(GameMainActivity.activity, R.raw.ready_start, 1));
			soundIds.put(MUAU.soundSEnemy, soundPool.load(GameMainActivity.activity, R.raw.s_enemy, 1));
			soundIds.put(MUAU.soundSelLayer, soundPool.load(GameMainActivity.activity, R.raw.sel_layer, 1));
			soundIds.put(MUAU.soundSell, soundPool.load(GameMainActivity.activity, R.raw.sell, 1));
			soundIds.put(MUAU.soundShowScreen, soundPool.load(GameMainActivity.activity, R.raw.show_screen, 1));
			soundIds.put(MUAU.soundSucStar, soundPool.load(GameMainActivity.activity, R.raw.suc_star, 1));
			soundIds.put(MUAU.soundSuccess, soundPool.load(GameMainActivity.activity, R.raw.success, 1));
			soundIds.put(MUAU.soundUpgrade, soundPool.load(GameMainActivity.activity, R.raw.upgrade, 1));
			soundIds.put(MUAU.soundRelive, soundPool.load(GameMainActivity.activity, R.raw.relive, 1));
			auStatus=MUAU.LOAD;
		}
	}
	public void disMusicData(){
		mupStop();
	}
	public void disAudioData(){
		if(auStatus==MUAU.LOAD){
			// Streams are stopped before the pool is released, and the state returns to DIS so a
			// later loadAudioData rebuilds everything.
			aupStopAll();
			soundPool.release();
			soundPool=null;
			soundIds.clear();
			soundIds=null;
			streamIds=null;
			auStatus=MUAU.DIS;
		}
	}
}
