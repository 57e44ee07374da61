/*
 * Starts a one-item MiCommplatform purchase for a product code and reacts to the result. Nothing
 * happens when no account is logged in, so callers get no feedback in that case. On success it
 * calls GameMainActivity.activity.paySuccess and reports the price to UMGameAgent.
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class OppoPay {
	public void xiaomiPay(final Activity activity, String miCode) {
		doPay(activity, miCode);

	}

	// 支付接口
	private void doPay(final Activity activity, String miCode) {
		final String xiaomiCode = miCode;
		boolean isLogin = MiCommplatform.getInstance().isMiAccountLogin();
		if (isLogin) {
			MiBuyInfo miBuyInfo = new MiBuyInfo();
			// A random UUID gives each attempt a distinct order id, so a retry counts as a new
			// order.
			miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
			miBuyInfo.setCount(1);
			miBuyInfo.setProductCode(xiaomiCode);
			MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
					new OnPayProcessListener() {
						@Override
						public void finishPayProcess(int code) {
							switch (code) {
							case 0:
								GameMainActivity.activity.paySuccess();
								// The current item's price is divided by 100f before reporting, so
								// 600 is reported as 6.0.
								UMGameAgent
										.pay(GameMainActivity.activity.productPrice[GameMainActivity.activity
												.getItem()] / 100f, 1.0, 5);
								Toast.makeText(activity, "支付成功",
										Toast.LENGTH_SHORT).show();
								break;
							case -18003:
								Toast.makeText(activity, "支付取消",
										Toast.LENGTH_SHORT).show();
								break;
							case -18004:
								Toast.makeText(activity, "支付失败",
										Toast.LENGTH_SHORT).show();
								break;
							// This code shows no toast, unlike the other non-success codes.
							case -18006:
								break;
							default:
								Toast.makeText(activity, "支付失败",
										Toast.LENGTH_SHORT).show();
								break;
							}
						}
					});
		}
	}
}
