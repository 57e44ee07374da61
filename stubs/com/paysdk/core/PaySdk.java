// Stand-in for the vendor billing SDK: addTask answers onCanceled() unless a test called
// setNextPayPaid(true) (used once), then onSuccess(). Callbacks run on the main thread.
package com.paysdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.paysdk.core.layout.PayCallback;
import com.paysdk.core.vo.ChargeInfo;

public class PaySdk {
	private static volatile boolean nextPaid;

	public static void setNextPayPaid(boolean paid) {
		nextPaid = paid;
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void addTask(ChargeInfo info, String taskType, String columnId, String exdata, final PayCallback cb) {
		final boolean paid = nextPaid;
		nextPaid = false;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (paid)
				cb.onSuccess();
			else
				cb.onCanceled();
		});
	}
}
