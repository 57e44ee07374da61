// Stand-in for the second vendor billing SDK: purchase callback.
package com.Zcdzp3yV.NOWJ7E9f.layout;

public interface OY6Jw02IM {
	void onSuccess();

	void onFailed();

	void onConfirm();

	void onCanceled();
}
