/*
 * Shows the loading layout and initialises the decode, UMGameAgent and Il7XvIj8 libraries. It then
 * starts a MiCommplatform login and, after eight seconds, moves on to GameMainActivity whatever
 * the login result is. Its static jdtime is read by MiliTools.UserSDKNum, which compares it with
 * MiliData.mJDTime.
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.Zcdzp3yV.NOWJ7E9f.Il7XvIj8;
import com.Zcdzp3yV.NOWJ7E9f.layout.IkWmWtnOP;
import com.mfeng.cjlbbwz2.xin.mi.R;
import com.theKezi.decode;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class LogoActivity extends Activity {
	public static boolean rewardPshow=true;
	public static int jdtime = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freegameloading);
		
		decode.init(this, this, "YOUR_APP_ID", "YOUR_CHANNEL_ID");
		UMGameAgent.init(this);
		Il7XvIj8.isSFPBDX(true);
		// These callbacks only log, so a failed init does not stop the later switch to the game
		// screen.
		Il7XvIj8.SDKInit(this, true, new IkWmWtnOP() {

			public void onSuccess() {
				Log.e("SDKInit", "onSuccess");
			}

			public void onFailed() {
				Log.e("SDKInit", "onFailed");
			}
		});
		
		MiCommplatform.getInstance().miLogin(this,
				new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						// Code 0 is success. The uid and session id are read but not stored, and
						// every other code is ignored.
						switch (code) {
						case 0:
							// 登录成功
							accountInfo.getUid();
							accountInfo.getSessionId();
							break;
						default:
							break;
						}
					}
				});
		goToGameMain();
	}

	private void goToGameMain() {
		// The 8000 ms delay is fixed, so the game screen opens even if login is still pending.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Intent intent = new Intent();
				intent.setClass(LogoActivity.this, GameMainActivity.class);
				LogoActivity.this.startActivity(intent);
				LogoActivity.this.finish();
			}
		}, 8000);
	}

}
