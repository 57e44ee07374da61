// Stand-in for the vendor channel/switch configuration service: decodes nothing.
// The channel number comes from the system property "decode.number" (default 1), read on every call.
package com.theKezi;

import android.content.Context;

public class decode {
	public static void init(Context context, Context activity, String appId, String channelId) {
	}

	public static int getNumber() {
		return Integer.getInteger("decode.number", 1);
	}

	public static boolean[] getSdkOpenNumber() {
		return new boolean[3];
	}

	public static int[] getSwitchNumber() {
		return new int[0];
	}
}
