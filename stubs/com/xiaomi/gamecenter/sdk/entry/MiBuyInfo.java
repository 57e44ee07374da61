// Stand-in for the Xiaomi game center SDK: purchase order holder.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
	/**
	 * These setters drop their values, unlike the SDK's order holder.
	 */
	public void setCpOrderId(String id) {
	}

	public void setCount(int count) {
	}

	public void setProductCode(String code) {
	}
}
