// Stand-in for the vendor billing SDK: purchase description holder.
package com.paysdk.core.vo;

public class ChargeInfo {
	public void setTitle(String s) {
	}

	public void setGameName(String s) {
	}

	public void setItemName(String s) {
	}

	public void setPrice(String s) {
	}

	public void setServiceText(String s) {
	}
}
