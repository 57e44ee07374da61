// Stand-in for the second vendor billing SDK: purchase description holder.
package com.Zcdzp3yV.NOWJ7E9f.vo;

public class CN0nzUpZn {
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
