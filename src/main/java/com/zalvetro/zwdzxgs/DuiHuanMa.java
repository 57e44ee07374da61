/*
 * Redeem-code dialog for the main activity. inputTitleDialog shows a text box; its OK handler
 * trims the input and checks it with isValidRedeemCode. On a match it clears the menu's redeem
 * button, shows a toast and calls DHMBuy, which grants the reward. The reward sets reward flag 7
 * and adds one to each of the first three getNumbss counters.
 */
package com.zalvetro.zwdzxgs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.zalvetro.db.DB;
import com.zalvetro.scenes.GameMenuScene;
import com.mfeng.cjlbbwz2.xin.mi.R;

public class DuiHuanMa {
	private static final String DHMNum1 = "HWQER";
	private static String inputStr = "";
	
	/**
	 * The counters are shorts, so each sum is cast back; saveDB must follow the changes or they
	 * are lost on restart.
	 */
	private static void DHMBuy(){
			DB.db.setGkReward7(1);
			DB.db.getNumbss()[0] = (short) (DB.db.getNumbss()[0] + 1);
			DB.db.getNumbss()[1] = (short) (DB.db.getNumbss()[1] + 1);
			DB.db.getNumbss()[2] = (short) (DB.db.getNumbss()[2] + 1);
			DB.db.saveDB();
		
	}
	
	
	
	public static void inputTitleDialog() {
		final EditText inputServer = new EditText(GameMainActivity.activity);
		inputServer.setFocusable(true);
		AlertDialog.Builder builder = new AlertDialog.Builder(GameMainActivity.activity);
		builder.setTitle(R.string.record_save_dialog_title)
				.setIcon(R.drawable.icon)
				.setView(inputServer)
				.setNegativeButton(R.string.record_save_dialog_cancel, null);
		builder.setPositiveButton(R.string.record_save_dialog_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						inputStr = inputServer.getText().toString().trim();
						if (isValidRedeemCode(inputStr) == 1) {
							// Drops GameMenuScene's reference to the redeem button before the
							// reward is granted.
							GameMenuScene.duiHuanMaButton = null;
							Toast.makeText(GameMainActivity.activity,
									"兑换码领取成功!", Toast.LENGTH_LONG).show();
							DHMBuy();
						} else {
							Toast.makeText(GameMainActivity.activity,
								"无效的兑换码!", Toast.LENGTH_LONG).show();
						}
					}
				});
		builder.show();
	}

	// Valid code: prefix followed by a four-digit number from 1 to 2000
	private static int isValidRedeemCode(String dhm) {
		int dhmnum=0;
		try{
			// Input shorter than four characters makes substring throw, and non-numeric tails make
			// parseInt throw; both are caught and rejected with 0.
			dhmnum = Integer.parseInt(dhm.substring(dhm.length() - 4, dhm.length()));
		}catch (Exception e) {
			return 0;
		}
			Log.e("dhmnum",""+dhmnum);
			Log.e("dhmnum1",""+dhm.indexOf(DHMNum1));
		// Example: "HWQER0042" has length 9 = 5 + 4, the prefix at index 0 and number 42, so it
		// returns 1; "HWQER0000" fails the dhmnum > 0 test.
		if (dhm.length() == DHMNum1.length() + 4  && dhm.indexOf(DHMNum1)==0 && dhmnum>0 && dhmnum<=2000) {
			return 1;
		}
		return 0;
	}
}
