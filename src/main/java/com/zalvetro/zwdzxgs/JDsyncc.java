/*
 * Classifies the SIM's carrier from the IMSI and SIM serial prefixes through a singleton created
 * on first use. It also holds static switches (miliAdopen, getNumber, tanchuend) that
 * GameMainActivity sets and reads; payAlertDis checks miliAdopen[1].
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class JDsyncc {

	
	private static JDsyncc jdsyncObj = null;
	
	public static int TelePhoneNumber = 0;
	/**
	 * Set to 2 by GameMainActivity.onCreate when decode.getNumber() returns 2.
	 */
	public static int getNumber = 0;
	
	/**
	 * Set by paySuccess: true when the purchase came within 120 seconds of launch.
	 */
	public static boolean   tanchuend = false;
	
	
	
	//SDK控制开关
	public static boolean[] miliAdopen;
	/**
	 * Static entry point that forwards to the single shared instance.
	 */
	public static int initGetWhatTeleCode(Activity ac) {
		return JDsyncObj().TelPhoneDD(ac);
	}
	
	
	/**
	 * Instance fields, so a serial with an unmatched prefix keeps the telphoneA value from an
	 * earlier call.
	 */
	public int telphoneCode = 1;
	public int telphoneA = 1;
	
	
	
	//get which telephone area
	public int TelPhoneDD(Activity ac) {	 
	// The IMSI prefix sets telphoneCode to 1, 2 or 3, with 1 for null or unlisted values; the
	// serial prefix then sets telphoneA the same way.
	TelephonyManager telephonyManager = (TelephonyManager)ac.getSystemService(Context.TELEPHONY_SERVICE);
	// 取得SIMIMSI号码
		String imsi = telephonyManager.getSubscriberId();
		String serial = telephonyManager.getSimSerialNumber();
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007") || imsi.startsWith("46004")
					|| imsi.startsWith("46020")) {
				// 中国移动
				Log.e("TAG", "-----------------------移动-------------------");			
				telphoneCode = 1;
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
					|| imsi.startsWith("46011")) {
				// 中国电信
				Log.e("TAG", "-------电信----------------");			
				telphoneCode = 3;
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")
					|| imsi.startsWith("46009")) {
				// 中国联通
				Log.e("TAG", "---------------联通-------------");				
				telphoneCode = 2;
			}else
			{
				Log.e("TAG", "-----------------------移动-------------------");			
				telphoneCode = 1;
			}
		}
		else
		{
			Log.e("TAG", "-----------------------移动-------------------");
			telphoneCode = 1;
		}
		
		if (serial != null) 
		{
			if(serial.startsWith("898600") || serial.startsWith("898602"))
			{
				// 中国移动
				
				telphoneA = 1;
			}
			else if(serial.startsWith("898601") || serial.startsWith("898609"))
			{
				// 中国联通
				telphoneA = 2;
			}
			else if(serial.startsWith("898603") || serial.startsWith("898606"))
			{
				//  中国电信
				
				telphoneA = 3;
			}
		}else{
			telphoneA = 1;
		}
		// The result is 2 or 3 only when both sources agree; IMSI 46001… with serial 898601… gives
		// 2, and any mismatch or null gives 1.
		int retNum = 1;


		if (telphoneA == 1 && telphoneCode == 1) {
			retNum = 1;
		}else{
			if (telphoneA == 2 && telphoneCode == 2) {
				retNum = 2;
			}else{
				if (telphoneA == 3 && telphoneCode == 3) {
					retNum = 3;
				}
			}
		}
		return retNum;
	}
	
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static JDsyncc JDsyncObj() {
		if (null == jdsyncObj) {
			jdsyncObj = new JDsyncc();
		}
		return jdsyncObj;
	}
}
