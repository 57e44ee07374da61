// Stand-in for the Xiaomi game center SDK (sign-in, billing, exit). Sign-in gives a guest account;
// billing answers cancelled (-18003) unless a test called setNextPayPaid(true) (used once).
// Callbacks run on the main thread.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	private static final MiCommplatform INSTANCE = new MiCommplatform();
	private static volatile boolean nextPaid;

	public static void Init(Context context, MiAppInfo info) {
	}

	public static MiCommplatform getInstance() {
		return INSTANCE;
	}

	public static void setNextPayPaid(boolean paid) {
		nextPaid = paid;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void miLogin(Activity activity, final OnLoginProcessListener l) {
		// Sign-in here succeeds at once with a blank guest account, and isMiAccountLogin is always
		// true; the Xiaomi SDK first runs its own sign-in screen.
		post(() -> l.finishLoginProcess(0, new MiAccountInfo()));
	}

	public boolean isMiAccountLogin() {
		return true;
	}

	public void miUniPay(Activity activity, MiBuyInfo info, final OnPayProcessListener l) {
		final int code = nextPaid ? 0 : -18003;
		nextPaid = false;
		post(() -> l.finishPayProcess(code));
	}

	public void miAppExit(Activity activity, final OnExitListner l) {
		post(() -> l.onExit(10001));
	}
}
