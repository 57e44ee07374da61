// Stand-in for the second vendor billing SDK (exit-dialog claim). SDKInit reports onSuccess().
// addTask answers onCanceled() unless a test called setNextPayPaid(true) (used once), then onSuccess().
// Callbacks run on the main thread.
package com.Zcdzp3yV.NOWJ7E9f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.Zcdzp3yV.NOWJ7E9f.layout.IkWmWtnOP;
import com.Zcdzp3yV.NOWJ7E9f.layout.OY6Jw02IM;
import com.Zcdzp3yV.NOWJ7E9f.vo.CN0nzUpZn;

public class Il7XvIj8 {
	private static volatile boolean nextPaid;

	public static void setNextPayPaid(boolean paid) {
		nextPaid = paid;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void isSFPBDX(boolean flag) {
	}

	public static void SDKInit(Activity activity, boolean flag, final IkWmWtnOP cb) {
		post(cb::onSuccess);
	}

	public static void addTask(CN0nzUpZn info, String taskType, String columnId, String exdata, final OY6Jw02IM cb) {
		final boolean paid = nextPaid;
		nextPaid = false;
		post(() -> {
			if (paid)
				cb.onSuccess();
			else
				cb.onCanceled();
		});
	}
}
