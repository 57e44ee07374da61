// Stand-in for the vendor SDK facade (ads/promotion): calls that do nothing.
package com.app.sdk.api;

import android.content.Context;

public class SdkFacade {
	public static void init(Context context, Cfg cfg) {
	}

	public static void start(Context context) {
	}
}
