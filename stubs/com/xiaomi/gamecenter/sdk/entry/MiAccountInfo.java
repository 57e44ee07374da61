// Stand-in for the Xiaomi game center SDK: the signed-in (guest) account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
	public long getUid() {
		// Fixed 0 here; the SDK returns the signed-in account's id.
		return 0;
	}

	public String getSessionId() {
		return "guest";
	}
}
