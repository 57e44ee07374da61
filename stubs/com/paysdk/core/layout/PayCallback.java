// Stand-in for the vendor billing SDK: purchase callback.
package com.paysdk.core.layout;

public interface PayCallback {
	void onSuccess();

	void onFailed();

	void onConfirm();

	void onCanceled();
}
