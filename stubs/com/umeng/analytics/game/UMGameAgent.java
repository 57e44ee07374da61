// Stand-in for the vendor analytics agent: every call does nothing.
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {
	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/**
	 * The Umeng agent reports this payment to its analytics; here it is dropped.
	 */
	public static void pay(double money, double coin, int source) {
	}
}
