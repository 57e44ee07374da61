/*
 * Application subclass that runs once at process start: it initialises the game-center SDK with an
 * app id and key, then works out a carrier code for the SIM and stores it in the static
 * JDsyncc.TelePhoneNumber for other classes to read. TelPhoneDD sorts the subscriber id into
 * telphoneCode and the SIM serial into telphoneA, each 1, 2 or 3 by prefix tests. It then combines
 * the two into the returned code.
 */
package com.zalvetro.zwdzxgs;

import android.telephony.TelephonyManager;
import android.util.Log;

import com.svpTAAAz.y7zqkzk0.ADb2SxmI;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class CmgameApplication extends ADb2SxmI {

	public int telphoneCode = 1;
	public int telphoneA = 1;
	public int telphoneB = 1;
	
	@Override
	public void onCreate() {
		super.onCreate();
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_MI_APP_ID");
		appInfo.setAppKey("YOUR_MI_APP_KEY");
		MiCommplatform.Init(this, appInfo);	
	
		// TelPhoneDD runs only here, so the carrier code reflects the SIM present at startup and
		// is not refreshed later.
		JDsyncc.TelePhoneNumber = TelPhoneDD();
		Log.e("TelePhoneNumber",""+JDsyncc.TelePhoneNumber);
		Log.e("TelePhoneNumber",""+JDsyncc.TelePhoneNumber);
		Log.e("TelePhoneNumber",""+JDsyncc.TelePhoneNumber);
		Log.e("TelePhoneNumber",""+JDsyncc.TelePhoneNumber);
	}

	// Operator from IMSI and SIM serial: 1 = mobile, 2 = unicom, 3 = telecom; 1 unless both agree
	public int TelPhoneDD(){
 		TelephonyManager telphoneManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	   //获得IMIS号	
	   String imsi = telphoneManager.getSubscriberId();
	   String serial = telphoneManager.getSimSerialNumber();
	   // A null subscriber id, as when none is available, falls to code 1, the same as an
	   // unrecognised prefix.
	   if (imsi !=null) {
		 if (imsi.startsWith("46000") || imsi.startsWith("46002") ||imsi.startsWith("46007") || imsi.startsWith("46004") || imsi.startsWith("46020")) {
			 //中国移动
			 Log.e("TAG","-----------------------移动-------------------");
			 telphoneCode = 1;
		  }else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
			 //中国电信
			 Log.e("TAG","-------电信----------------");
			 telphoneCode = 3;
		  }else if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009")) {
			 //中国联通
			 Log.e("TAG","---------------联通-------------");
			 telphoneCode = 2;
		  }else {
			  Log.e("TAG","-----------------------移动-------------------");
			  telphoneCode = 1;
		  }
	   }else {
			Log.e("TAG","-----------------------移动-------------------");
			telphoneCode = 1;
		}
	   
	   // There is no final else, so a serial matching none of the prefixes leaves telphoneA at its
	   // previous value, which starts at 1.
	   if(serial != null){
		   if(serial.startsWith("898600") || serial.startsWith("898602"))
		   {
			   telphoneA = 1;   
		   }else if (serial.startsWith("898601") || serial.startsWith("898609")) 
		   { 
			   telphoneA = 2;   
		   }else if (serial.startsWith("898603") || serial.startsWith("898606")) 
		   {
			   telphoneA = 3;   
		   }	   
	   }else{
		   telphoneA = 1;
	   }
	   // Example: telphoneCode 3 with telphoneA 1 matches no pair and returns 1; telphoneCode 2
	   // with telphoneA 2 returns 2.
	   int telphone = 1;
	   if(telphoneA == 1 && telphoneCode == 1)
	   {
		   telphone = 1;
	   }
	   else if(telphoneA == 2 && telphoneCode == 2)
	   {
		   telphone = 2;
	   }
	   else if(telphoneA == 3 && telphoneCode == 3)
	   {
		   telphone = 3;
	   }
	    return telphone;

}
}
