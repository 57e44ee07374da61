/*
 * Decides how the game exits. When GameMainActivity.akNum is nonzero and DB's exit-package flag is
 * still 0, it shows a custom layout with an exit button and a claim button that starts a purchase
 * for the currently selected item. When the flag is set, it shows a plain yes/no confirm instead.
 * When akNum is 0, exit is handed to the SDK's own exit dialog. paySucc sets the flag and adds
 * three to each counter, so later exits take the plain confirm.
 */
package com.zalvetro.zwdzxgs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.Zcdzp3yV.NOWJ7E9f.Il7XvIj8;
import com.Zcdzp3yV.NOWJ7E9f.layout.OY6Jw02IM;
import com.Zcdzp3yV.NOWJ7E9f.vo.CN0nzUpZn;
import com.zalvetro.db.DB;
import com.mfeng.cjlbbwz2.xin.mi.R;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import java.util.UUID;

public class ExitActivity {
	public static void exit(Activity activity) {
		showExitGameAlert(activity);
	}

	private static void showExitGameAlert(final Activity activity) {

		if (GameMainActivity.akNum != 0) {
			 if(DB.db.getExitPackage() == 0)
			 {
				 AlertDialog dlg = new AlertDialog.Builder(activity).create();
				 // The layout is applied only after show(), and both buttons are looked up on that
				 // window, so their ids must exist in layout_exit.
				 dlg.setView(activity.getCurrentFocus(), 0, 0, 0,0);
				 dlg.show();
				 Window window = dlg.getWindow();
				 window.setContentView(R.layout.layout_exit);
				 ImageButton ok = (ImageButton) window.findViewById(R.id.btn_exit);
				 // When JDsyncc.getNumber is 2, the exit button shows a different image but keeps
				 // the same action.
				 if (JDsyncc.getNumber==2) {
					 ok.setImageResource(R.drawable.btn_ok);
				 }
				 ok.setOnClickListener(new View.OnClickListener() {
					 @Override
					 public void onClick(View v) {
						 activity.finish();
						 // finish() alone would leave the process alive; System.exit(0) ends it
						 // right after.
						 System.exit(0);
						 }
					 });
				
				 ImageButton Cancel = (ImageButton) window.findViewById(R.id.btn_lingqu);
				 Cancel.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					
					// No purchase starts for the PROVIDER_DIANXIN or PROVIDER_LIANTONG providers,
					// or while zxstate is false; the click then does nothing.
					if(ProviderData.PROVIDER == ProviderData.PROVIDER_DIANXIN || ProviderData.PROVIDER == ProviderData.PROVIDER_LIANTONG || !GameMainActivity.zxstate)
						return;
					
					// JDCount and the saved pay count are updated before the task's result is
					// known, so they change even if the purchase later fails or is cancelled.
					MiliTools.mt.JDCount++;
					MiliTools.mt.saveUserPayNum(MiliTools.mt
							.getSDKPrice(MiliData.mPackageDPrice));
					
					String taskType = "0";
					String column_id;
					String exdata;
					
					 // getItem() indexes the parallel arrays qindiJiFei, productName and
					 // productPrice, so all three must share one ordering.
					 column_id = GameMainActivity.activity.qindiJiFei[GameMainActivity.activity.getItem()];
					 // A UUID string has 36 characters including four dashes; removing them leaves
					 // a 32-character hex id for this task.
					 exdata = UUID.randomUUID().toString().replace("-", "");
					 Log.e("column_id","=="+column_id);
					 Log.e("productName","=="+GameMainActivity.activity.productName[GameMainActivity.activity.getItem()]);
					 Log.e("Price","=="+GameMainActivity.activity.productPrice[GameMainActivity.activity.getItem()]/100f);
						
						CN0nzUpZn charginfoInfo = new CN0nzUpZn();
						charginfoInfo.setTitle(GameMainActivity.activity.productName[GameMainActivity.activity.getItem()]);
						charginfoInfo.setGameName("超级萝卜保卫战2");
					charginfoInfo.setItemName(GameMainActivity.activity.productName[GameMainActivity.activity.getItem()]);
					// The price is divided by 100 and sent as text; for example, 600 becomes
					// "6.0".
					charginfoInfo.setPrice(GameMainActivity.activity.productPrice[GameMainActivity.activity.getItem()]/100f+"");
					charginfoInfo.setServiceText("");
					Il7XvIj8.addTask(charginfoInfo, taskType, column_id, exdata,
							new OY6Jw02IM() {
								
								// onSuccess and onConfirm grant the item the same way, through
								// paySuccess and a UMGameAgent pay report, while onFailed and
								// onCanceled do nothing.
								@Override
								public void onSuccess() {
									GameMainActivity.activity.paySuccess();
									UMGameAgent.pay(GameMainActivity.activity.productPrice[GameMainActivity.activity.getItem()]/100f,1,5);
								}
								
								@Override
								public void onFailed() {
								}
								
								@Override
								public void onConfirm() {
									GameMainActivity.activity.paySuccess();
									UMGameAgent.pay(GameMainActivity.activity.productPrice[GameMainActivity.activity.getItem()]/100f,1,5);
								}
								
								@Override
								public void onCanceled() {
								}
							});
					 }
				});
				 
			 }else {
			 
			 new AlertDialog.Builder(activity)
			.setTitle("是否确认退出")
			.setPositiveButton("是",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							activity.finish();
							System.exit(0);
						}
					})
					.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
							
								}
					}).show();
			 }
		} else {
					// The SDK reports its result through onExit; only code 10001 closes the app,
					// and any other code leaves the game running.
					MiCommplatform.getInstance().miAppExit(activity,
							new OnExitListner() {
								@Override
								public void onExit(int code) {
									Log.e("errorCode===", code + "");
									if (code == 10001) {
										activity.finish();
										System.exit(0);
									}
								}
							});
		}
	}

	 /**
	  * getJdName, getDianxin and getJdNum are indexed by the same getSDKPrice value into
	  * eight-entry arrays, so that value must be 0 to 7 or the lookup throws.
	  */
	 private static String getJdName() {
			String[] productName = {"游戏币1000", "满血复活", "新手礼包", "加速剂", 
					"冰冻", "超级大礼包", "土豪大礼包", "秒杀大礼包"};
			return productName[MiliTools.mt.getSDKPrice(MiliData.mPackageDPrice)];
		}
		
	 private static String getDianxin() {
			String[] productJdNum = { "TOOL5", "TOOL7", "TOOL1", "TOOL2", 
					"TOOL8", "TOOL3", "TOOL4", "TOOL6"};
			return productJdNum[MiliTools.mt.getSDKPrice(MiliData.mPackageDPrice)];
		}

	 private static String getJdNum() {
			String[] productJdNum = { "009", "011", "003", "004", 
					"005", "006", "007", "010"};
			return productJdNum[MiliTools.mt.getSDKPrice(MiliData.mPackageDPrice)];
		}

	/**
	 * Setting the exit-package flag to 1 makes later exits skip the purchase layout; saveDB
	 * persists both the flag and the counter increments.
	 */
	public static void paySucc() {
		DB.db.setExitPackage(1);
		DB.db.getNumbss()[0] = (short) (DB.db.getNumbss()[0] + 3);
		DB.db.getNumbss()[1] = (short) (DB.db.getNumbss()[1] +3);
		DB.db.getNumbss()[2] = (short) (DB.db.getNumbss()[2] + 3);
		DB.db.saveDB();
	}
}
