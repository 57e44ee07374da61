// Stand-in for the second vendor billing SDK: init callback.
package com.Zcdzp3yV.NOWJ7E9f.layout;

public interface IkWmWtnOP {
	void onSuccess();

	void onFailed();
}
