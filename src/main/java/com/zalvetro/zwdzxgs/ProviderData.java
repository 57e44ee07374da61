/*
 * Detects the phone's carrier and stores it in the static PROVIDER, which MiliTools.UserSDKNum
 * reads when choosing a billing route. initGetWhatTeleCode skips detection and uses
 * PROVIDER_YIDONG whenever GameMainActivity.akNum is nonzero. PROVIDER stays 0 until this runs.
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.util.Log;

public class ProviderData {

	public static int PROVIDER = 0;// 当前运营商

	public static int PROVIDER_YIDONG = 1;

	public static int PROVIDER_LIANTONG = 2;

	public static int PROVIDER_DIANXIN = 3;

	/** 获取运营商 */
	public static int initGetWhatTeleCode(Activity activity) {
		if (GameMainActivity.akNum != 0) {
			PROVIDER = PROVIDER_YIDONG;
		} else {
			PROVIDER = TelPhoneDD(activity);
		}
		return PROVIDER;
	}

	public static int TelPhoneDD(Activity activity) {
		TelephonyManager telphoneManager = (TelephonyManager) activity
				.getSystemService(activity.TELEPHONY_SERVICE);
		String imsi = telphoneManager.getSubscriberId();
		String serial = telphoneManager.getSimSerialNumber();

		// The IMSI prefix is matched against the lists below. An unlisted prefix or a null IMSI,
		// for example with no SIM, counts as PROVIDER_YIDONG.
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007") || imsi.startsWith("46004")
					|| imsi.startsWith("46020")) {
				Log.e("TAG", "-----------------------移动-------------------");
				PROVIDER = PROVIDER_YIDONG;
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
					|| imsi.startsWith("46011")) {
				Log.e("TAG", "-------电信----------------");
				PROVIDER = PROVIDER_DIANXIN;
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")
					|| imsi.startsWith("46009")) {
				Log.e("TAG", "---------------联通-------------");
				PROVIDER = PROVIDER_LIANTONG;
			} else {
				Log.e("TAG", "-----------------------移动-------------------");
				PROVIDER = PROVIDER_YIDONG;

			}
		} else {
			Log.e("TAG", "-----------------------移动-------------------");
			PROVIDER = PROVIDER_YIDONG;
		}
		// The SIM serial check runs second and overrides the IMSI result when its prefix matches.
		// An IMSI starting 46003 with a serial starting 898601 leaves PROVIDER as
		// PROVIDER_LIANTONG. A serial with an unlisted prefix keeps the IMSI result, and a null
		// serial sets PROVIDER_YIDONG.
		if (serial != null) {
			if (serial.startsWith("898600") || serial.startsWith("898602")) {
				PROVIDER = PROVIDER_YIDONG;
			} else if (serial.startsWith("898601") || serial.startsWith("898609")) {
				PROVIDER = PROVIDER_LIANTONG;
			} else if (serial.startsWith("898603") || serial.startsWith("898606")) {
				PROVIDER = PROVIDER_DIANXIN;
			}
		} else {
			PROVIDER = PROVIDER_YIDONG;
		}
		return PROVIDER_YIDONG;
	}

	private static ProviderData jdsyncObj = null;

}
