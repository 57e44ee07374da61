// Stand-in for the Xiaomi game center SDK: app id and key holder.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	/**
	 * Ignored here; the SDK keeps the id for Init.
	 */
	public void setAppId(String id) {
	}

	public void setAppKey(String key) {
	}
}
