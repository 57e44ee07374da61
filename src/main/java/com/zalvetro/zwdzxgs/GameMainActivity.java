/*
 * Runs the whole game inside one Activity. onCreate reads billing switches and starts the
 * analytics and SDK services, and the first onStart builds a CanvasView and shows the logo scene.
 * Scene changes go through changeView, which shows LoadingScene and builds the next scene on a
 * worker thread. A purchase starts as a message to the static mHandler, which stores the request
 * code in mes, caches the requesting layer and routes payment by SDK number. On success,
 * paySuccess hands the purchase back to the layer cached for that code, and getItem turns the same
 * code into the index shared by the product arrays.
 */
package com.zalvetro.zwdzxgs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.paysdk.core.PaySdk;
import com.paysdk.core.layout.PayCallback;
import com.paysdk.core.vo.ChargeInfo;
import com.gameFrame.T;
import com.gameFrame.controller.GameDirector;
import com.gameFrame.controller.IScene;
import com.gameFrame.controller.opengl.CanvasView;
import com.gameFrame.pic.Pic;
import com.app.sdk.api.Cfg;
import com.app.sdk.api.SdkFacade;
import com.zalvetro.control.GameControl;
import com.zalvetro.control.PS;
import com.zalvetro.object.ui.GiftPackageLayer;
import com.zalvetro.object.ui.LoginPackageLayer;
import com.zalvetro.object.ui.MiaoshaPackageLayer;
import com.zalvetro.object.ui.NoticeLayer;
import com.zalvetro.object.ui.PropPackageLayer;
import com.zalvetro.object.ui.ReliveEff;
import com.zalvetro.object.ui.RewardPackageLayer;
import com.zalvetro.object.ui.ShopLayer;
import com.zalvetro.scenes.GameLogoScene;
import com.zalvetro.scenes.GameMenuScene;
import com.zalvetro.scenes.GameScene;
import com.zalvetro.scenes.HelpScene;
import com.zalvetro.scenes.LoadingScene;
import com.zalvetro.scenes.ShopScene;
import com.zalvetro.sound.MuAuPlayer;
import com.mfeng.cjlbbwz2.xin.mi.R;
import com.theKezi.decode;
import com.umeng.analytics.game.UMGameAgent;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主Activity
 * 
 */
public class GameMainActivity extends Activity {
	//
	public static GameMainActivity activity;
	/**
	 * Created once in showViewCtrl and set as the content view; every scene draws into it.
	 */
	private CanvasView canvasView;
	//
	private IScene showScene;
	//
	public GameMainActivity() {
		// Static handle set as soon as the system constructs the activity, so mHandler and other
		// static code can reach the instance before onCreate runs.
		activity = this;
	}

	/**
	 * Fixes the logical screen at 800 by 480 and sets the default font size; it has to run before
	 * the CanvasView is created, which is why showViewCtrl calls it first.
	 */
	private void initTData() {
		T.setResources(getResources());
		GameDirector._WIDTH = 800;
		GameDirector._HIGHT = 480;
		GameDirector.shareDirector().fontSize = 20;
		T.FG.linew = 1;
		T.FG.offsetW = 1;
		T.FG.offsetH = 2;
	}

	/**
	 * True from changeView until loadDataThread has finished building the next scene.
	 */
	public boolean isLoading = false;
	public Runnable loadDataThread = new Runnable() {
		@Override
		public void run() {
			// refData has to finish before the flag is cleared, so anything polling isLoading sees
			// a scene whose data is already loaded.
			refData();
			isLoading = false;
		}
	};
	/**
	 * Indexed by LoadingScene.showIndex: 0 menu, 1 game, 2 shop, 3 help. Each class needs a public
	 * no-argument constructor because refData builds it with newInstance.
	 */
	private Class<?>[] gameScenes = {
		GameMenuScene.class,
		GameScene.class,
		ShopScene.class,
		HelpScene.class
	};
	
	private LoadingScene loadingScene;
	
	private void refData() {
		// The index is read from LoadingScene, not passed in, so changeView has to store it before
		// it starts the thread.
		int sceneIndex = LoadingScene.showIndex;
		MuAuPlayer.muaup.mupStart(0);
		
		if (showScene != null) {
			// The old scene releases its data before the new one loads, so only one scene's
			// resources are held at a time.
			showScene.disingData();
		}
		try {
			showScene = (IScene) gameScenes[sceneIndex].newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		showScene.loadingData();
	}
	

	public void changeView(int sceneIndex) {		
		// Read before showIndex is overwritten below, so it records the scene being left; going
		// from menu (0) to game (1) stores 0 as lastShowView and 1 as showView.
		GameControl.lastShowView = LoadingScene.showIndex;
		GameControl.showView = sceneIndex;	
		isLoading = true;
		LoadingScene.showIndex = sceneIndex;
		if (loadingScene == null) {
			loadingScene = new LoadingScene();
		}
		// Shown on the calling thread before the worker starts, so the loading screen covers the
		// whole load.
		loadingScene.show();
		new Thread(loadDataThread).start();
	}
	
	public void showView() {
		// showScene is replaced only inside refData, so this shows whichever scene the last load
		// built.
		showScene.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//
		T.isAlive = true;
		//
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Both flags are set before any content view; the content view is attached later, in
		// onStart.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestWindowFeature has to come before setContentView, and that order holds because the
		// canvas is attached in showViewCtrl.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Start of the session clock; paySuccess measures against it to set tanchuend.
		beginTime = System.currentTimeMillis();
		oppoCurTime = System.currentTimeMillis();
		ProviderData.initGetWhatTeleCode(activity);
		JDsyncc.miliAdopen = decode.getSdkOpenNumber();
		akNum = decode.getNumber();
		// The value from decode.getNumber() is remapped: 5 becomes 0, and 2 becomes 3 while
		// JDsyncc.getNumber is set to 2. Other values stay as read.
		if (akNum == 5) {
			akNum = 0;
		} else if (akNum == 2) {
			JDsyncc.getNumber = 2;
			akNum = 3;
		}
		zxstate = true;
		MiliData.getData();
		MiliTools.init();
		LogoActivity.jdtime = MiliData.mJDTime;
		// activty and context are the static references that mHandler, getItem and the payment
		// toasts use, so they must be set before any purchase message arrives.
		activty = this;
		context = this;
		try {
			MiliTools.mt.dateSave();
		} catch (ParseException e) {						
			e.printStackTrace();
		}

		// The channel ID goes in through the Cfg object before SdkFacade.init, and start is called
		// after init.
		Cfg cfg = new Cfg();
		cfg.mChannelID="2026";
		SdkFacade.init(GameMainActivity.context, cfg);
		SdkFacade.start(GameMainActivity.context);
	}
	
	public long beginTime = 0L;
	private boolean isStarted = false;
	
	private void showViewCtrl() {		
		// Set first so onStart never builds a second canvas when the activity starts again.
		isStarted = true;
		
		initTData();
		
		PS.initDebug();
		
		GameDirector.shareDirector().isAlive = true;
		//
		canvasView = new CanvasView(this);
		setContentView(canvasView);
		//
		initData();
	}

	/**
	 * 初始化条件参数，重要数据等。
	 */
	private void initData() {
		// The logo scene is loaded and shown directly on the UI thread, without the loading screen
		// that changeView uses.
		showScene = new GameLogoScene();
		showScene.loadingData();
		showScene.show();
		if (loadingScene == null) {
			// LoadingScene is prebuilt on a worker thread while the logo shows. If changeView runs
			// first it builds its own, and whichever assignment lands last is kept.
			new Thread(new Runnable() {
				public void run() {
					loadingScene = new LoadingScene();
				}
			}).start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Only the first onStart builds the view; later starts after onStop keep the existing
		// canvas.
		if (!isStarted) {
			showViewCtrl();
		}		
	}

	@Override
	protected void onResume() {
		super.onResume();	

		
		UMGameAgent.onResume(this);
		
		// Effects load whatever the flags, so that switching them on later finds them; mupStart checks its own flag.
		MuAuPlayer.muaup.loadAudioData();
		// Restarts whichever track was current; onPause released the audio, so it has to be
		// reloaded first.
		MuAuPlayer.muaup.mupStart(MuAuPlayer.muaup.curMusic);

		PaySdk.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
		// Playback stops before the music and effect data are released.
		MuAuPlayer.muaup.mupStop();
		MuAuPlayer.muaup.aupStopAll();
		MuAuPlayer.muaup.disMusicData();
		MuAuPlayer.muaup.disAudioData();
		
		PaySdk.onPause(this);
	}
	
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// disApp ends the process, so no state survives the destruction of the activity.
		disApp();
	}
	
	/**
	 * Frees audio and cached pictures; disApp calls it just before the process exits.
	 */
	private void disData(){
		MuAuPlayer.muaup.disMusicData();
		MuAuPlayer.muaup.disAudioData();
		Pic.clearSrcs();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key goes to exit() and is not passed to the framework, so default back handling
		// never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result  = false;
			exit();
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
	/**
	 * While false, back opens the ExitActivity prompt, and message 10 sets it back to false. When
	 * true, exit goes to the home screen and kills the process.
	 */
	static boolean isExit = false;

	
	public void exit(){
		if(!isExit){
			ExitActivity.exit(activity);
		}else{
			Intent intent= new Intent(Intent.ACTION_MAIN);    
			intent.addCategory(Intent.CATEGORY_HOME);    
			startActivity(intent);    
			System.exit(0);
		}
	}
	
	private static String[] DianXingJiFeiDian = {"TOOL5","TOOL7","TOOL1","TOOL2","TOOL8","TOOL3","TOOL4","TOOL6"};
	
	public static int userSDKNum = 0;
	
	/**
	 * Built with no Looper argument, so it runs on the thread that first loads the class. msg.what
	 * is the purchase code: 0–2 shop, 11 relive, 20–27 and 44–62 package layers, 10 exit, 40
	 * dialer, 100 code-redemption dialog. Each case only caches msg.obj in the matching field for
	 * paySuccess.
	 */
	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);		
			activty.msgg = msg;//保存消息
			// Codes 10 and 40 are not purchases, so they leave the pending purchase code as it
			// was.
			if (msg.what != 10 && msg.what != 40) {
				activty.mes = msg.what;
			}
			switch(msg.what) {
				case 0 :
				case 1 :
				case 2 : activity.shop = (ShopLayer) msg.obj; break;
				case 10: {//退出事件
					isExit = false; 
					break;
				}
				case 11: activity.relive = (ReliveEff) msg.obj; break;
				case 20:
				case 21:
				case 22:
				case 45:
				case 46: activity.propPackageLayer = (PropPackageLayer) msg.obj; break;
				case 23:			
				case 24:
				case 25: activity.gpl = (GiftPackageLayer) msg.obj; break;
				case 27: activity.loginLayer = (LoginPackageLayer) msg.obj; break;
				case 40 : activity.doExeKf(); break; 
				//秒杀礼包
				case 44: activity.miaoshaPackageLayer = (MiaoshaPackageLayer) msg.obj; break;
				
				case 51:
				case 52:
				case 53: activity.noticeLayer = (NoticeLayer) msg.obj; break;
				
				case 61: 
				case 62: activity.rewardPackageLayer = (RewardPackageLayer) msg.obj; break;
				case 100: // 激活码兑换
					DuiHuanMa.inputTitleDialog();
					break;
			}
			if (msg.what != 10 && msg.what != 40 && msg.what !=100) {
				// Every code except 10, 40 and 100 is treated as a purchase, and the SDK number
				// from MiliTools picks the route below.
				userSDKNum = MiliTools.mt.UserSDKNum(msg.what);//获取支付sdk号数
				
				if(userSDKNum==1){
					// pcPrice is looked up by a separate index from getJDPriceNum, not by getItem.
					activity.pcPrice = activity.productZxPrice [MiliTools.mt.getJDPriceNum(msg.what)];

					if(decode.getNumber()!=0){
						// The first switch flag chooses OppoPay; otherwise the order goes to
						// PaySdk with the column ID from qindiJiFei.
						if(decode.getSdkOpenNumber()[0]){
							OppoPay oppoMi = new OppoPay();
							oppoMi.xiaomiPay(GameMainActivity.activity, GameMainActivity.activity.xiaomiNum[GameMainActivity.activity.getItem()]);
						}else{
							// A random UUID with its dashes removed becomes the order's extra
							// data, so each request carries a distinct 32-character token.
							String taskType="0";
							String column_id = GameMainActivity.activity.qindiJiFei[GameMainActivity.activity.getItem()];
							//生成订单  
					        String exdata = java.util.UUID.randomUUID().toString().replace("-", "");  
					  
							Log.e("column_id","=="+column_id);
							Log.e("productName","=="+GameMainActivity.activity.productName[GameMainActivity.activity.getItem()]);
				            Log.e("Price","=="+GameMainActivity.activity.productPrice[GameMainActivity.activity.getItem()]/100.0f);
				            ChargeInfo charginfoInfo = new ChargeInfo();//支付信息实体类
				            charginfoInfo.setTitle(GameMainActivity.activity.productName[GameMainActivity.activity.getItem()]);//充值项目标题
				            charginfoInfo.setGameName("超级萝卜保卫战2");//游戏名称
				            charginfoInfo.setItemName(GameMainActivity.activity.productName[GameMainActivity.activity.getItem()]);
				            // productPrice is in hundredths; item 7 holds 10.0F and is sent as
				            // "0.1", and item 0 holds 2000.0F and is sent as "20.0".
				            charginfoInfo.setPrice(GameMainActivity.activity.productPrice[GameMainActivity.activity.getItem()]/100.0f+"");
				            charginfoInfo.setServiceText("");
				            PaySdk.addTask(charginfoInfo, taskType, column_id, exdata, new PayCallback() {
								@Override
								public void onSuccess() {
									//充值成功
									GameMainActivity.activity.paySuccess();

									// onSuccess and onConfirm both grant the item and report the
									// same divided price to UMGameAgent; failure and cancel do
									// nothing on this path.
									UMGameAgent.pay(GameMainActivity.activity.productPrice[GameMainActivity.activity.getItem()] / 100.0F, 1.0D, 5);
								}
								@Override
								public void onFailed() {
									//充值失败
								}
								@Override
								public void onConfirm() {
									//充值成功
									GameMainActivity.activity.paySuccess();

									UMGameAgent.pay(GameMainActivity.activity.productPrice[GameMainActivity.activity.getItem()] / 100.0F, 1.0D, 5);
								}
								@Override
								public void onCanceled(){
									//取消充值
								}
				            });
							
						}
					}else{
						OppoPay oppoMi = new OppoPay();
						oppoMi.xiaomiPay(GameMainActivity.activity, GameMainActivity.activity.xiaomiNum[GameMainActivity.activity.getItem()]);
					}

					
				}else if(userSDKNum == 2){
						
				}else if(userSDKNum == 3){
						// With SDK number 3 only these codes are granted at once, with no payment
						// call; other codes do nothing.
						if (msg.what==45 || msg.what==46 || msg.what==51 || msg.what==52|| msg.what==61){
							activity.paySuccess();
						}
				}
			}
		}
	};
	
	/**
	 * 关闭当前计费相关界面
	 */
	public void payAlertDis(){
		Log.e("payAlertDis", "payAlertDis");
		Log.e("payAlertDis", "payAlertDis");
		Log.e("payAlertDis", "payAlertDis");
		// Posted through runOnUiThread so the dialog is built on the UI thread whatever thread
		// calls this.
		if(JDsyncc.miliAdopen[1]){
			activity.runOnUiThread(new Runnable() {		
				@Override
				public void run() {
					showTanChuang(activity, 2);
				}
			});		
		}
		// Only these codes have a popup layer to close; the layer comes from the field that
		// mHandler cached, which has to be set for that code.
		if(mes==44 || mes==45 || mes==46 || mes==51 || mes==52|| mes==61|| mes==62){
			switch(mes){
				case 44: activity.miaoshaPackageLayer.unShow(); break; //秒杀礼包
				case 45:
				case 46:activity.propPackageLayer.unShow(); break; //道具礼包
				case 51:
				case 52:activity.noticeLayer.unShow(); break; //通知
				case 61:
				case 62:activity.rewardPackageLayer.unShow(); break; //奖励
			}
		}
	}
	
	/**
	 * 支付失败回调
	 */
	public void payFail(){
		payAlertDis();
		// Reset after the layer is closed, because payAlertDis reads mes to choose it; 0 then maps
		// to item 3 in getItem.
		mes = 0;
		activty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, "购买失败!",Toast.LENGTH_LONG).show();
			}
		});	

	}
	
	/**
	 * 支付取消回调
	 */
	public void payCancel(){
		payAlertDis();
		mes = 0;
		activty.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, "取消购买!",Toast.LENGTH_LONG).show();
			}
		});	

	}
	
	/**
	 * 支付成功回调
	 */
	public void paySuccess(){
		// The seconds since onCreate decide tanchuend: a payment 90 s after launch sets it true,
		// one at 150 s sets it false.
		if( ((System.currentTimeMillis()-activity.beginTime)/1000.0) <=120 ){
			JDsyncc.tanchuend = true;
		}else{
			JDsyncc.tanchuend = false;
		}
		
		// Dispatches on the code that mHandler stored. Each case needs its layer field cached by
		// the same message, except 12, which takes its layer straight from the saved message.
		// Codes with no case grant nothing.
		switch(mes)	{
		case 0:
		case 1:
		case 2: shop.buyGame(mes);break;
		case 11:relive.buyMenoy();break;
		case 12: {
			GiftPackageLayer buyGift = (GiftPackageLayer) msgg.obj;
			buyGift.BuyGiftPackage();
			break;
		}
		case 51:
		case 52:
		case 53: noticeLayer.BuyGiftPackage();break;
		case 27: loginLayer.BuyGiftPackage();break;
		case 23:
		case 24:
		case 25: gpl.BuyGiftPackage();break;
		case 20:
		case 21:
		case 22: 
		case 45:
		case 46: propPackageLayer.BuyPropPackage();break;
		case 44: miaoshaPackageLayer.BuyGiftPackage();break;//秒杀礼包
		case 61:
		case 62:  rewardPackageLayer.BuyPropPackage();break;
		}   
	}	

	/**
	 * 根据支付类型获取商品ID索引
	 * @return
	 */
	public int getItem() {
		// Maps the pending code to the index shared by productPrice, productName, qindiJiFei and
		// xiaomiNum; 44 gives 7 (price 10.0F), 11 gives 1, and unlisted codes fall back to 0.
		int resu = 0;
		switch(activty.mes) {
		case 0:
		case 20: resu=3; break;
		case 1: 
		case 21:resu=4; break;
		case 11: resu=1; break;
		case 23:  
		case 62:
		case 63: resu=2; break;
		case 24:
		case 51:
		case 61:
		case 64:resu=5; break;
		case 25:
		case 27:
		case 52: resu=6; break;
		case 44: resu=7;break;//秒杀礼包
		case 45: resu=0; break;
		default: break;
		}
		return resu;
	}
	
	/**
	 * The last message and purchase code, written by mHandler and read by paySuccess, payAlertDis
	 * and getItem; mes keeps its value across messages 10 and 40.
	 */
	Message msgg;
	int mes = 0;//支付type
	
	/**
	 * Each of these holds the layer that last sent its purchase code, and paySuccess calls back
	 * into it.
	 */
	GiftPackageLayer gpl;
	LoginPackageLayer loginLayer;
	MiaoshaPackageLayer miaoshaPackageLayer;
	NoticeLayer noticeLayer;
	PropPackageLayer propPackageLayer;
	ReliveEff relive;
	RewardPackageLayer rewardPackageLayer;
	ShopLayer shop;
	
	public void openWeb() {
		Uri uri = Uri.parse("http://play.cn");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(it);
	}
	
	@SuppressLint("NewApi")
	public static void showTanChuang(final Activity act,final int type){
		// The dialog is shown before its content is replaced, because AlertDialog sets up its
		// window on show and setContentView has to follow that.
		final AlertDialog dlg = new AlertDialog.Builder(act).create();
		dlg.show();
		Point outSize = new Point() ;
		Log.e("Point"+outSize.x, "Point"+outSize.y);
		Log.e("Point"+outSize.x, "Point"+outSize.y);
		Log.e("Point"+outSize.x, "Point"+outSize.y);
		
	    // Until this call outSize is still 0,0, so the logs above it print zeros.
	    act.getWindowManager().getDefaultDisplay().getSize(outSize);
        
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_tip);
		
		Log.e("Point"+outSize.x, "Point"+outSize.y);
		Log.e("Point"+outSize.x, "Point"+outSize.y);
		Log.e("Point"+outSize.x, "Point"+outSize.y);

	 	// Half the display in each direction; a 1280 by 720 screen gives a 640 by 360 dialog.
	 	window.setLayout(outSize.x/2, outSize.y/2);
	 	
		// Neither back nor outside taps close it; only a click on the tip view does, and that
		// click also stores type in oppoNumber.
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(false);
		dlg.findViewById(R.id.tip).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
				Log.e("content","content");
				Log.e("content","content");
				oppoNumber = type;
			}
		});
	}

	public static int oppoAdNumber = 0;
	public static boolean oppoAdState = false;
	public static boolean oppoAdState2 = false;
	public static int akNum = 0;
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in, and the user still has to place
	 * the call; message 40 triggers it.
	 */
	final void doExeKf() {
		final String phone_number = "12345678900";
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_number));
		startActivity(intent);
	}
	
	public static long oppoCurTime ;
	public static boolean zxstate = false;
	public static int oppoNumber = 0;
	
	//启动计时器
	private void jdSuccessTimer(){
		// The count and pcPrice are saved first. jdtime then restarts from zero, and a Timer
		// thread adds one every second, starting one second after scheduling.
		LogoActivity.jdtime = 0;
		MiliTools.mt.JDCount ++;
		MiliTools.mt.saveUserPayNum(activity.pcPrice);
		Timer timer = new Timer(); 
		timer.schedule(new TimerTask(){
		    @Override
		    public void run() {  		    	
		    	Log.e("timesssssssssssssss", "jdtime->"+LogoActivity.jdtime);
		    	LogoActivity.jdtime++;
		    }
		}, 1000,1000);
	}

	
	public int pcPrice = 0;
	/**
	 * Parallel arrays indexed by getItem: price in hundredths, title, PaySdk column ID and OppoPay
	 * code all follow the same order.
	 */
	public float productPrice[] = {
		2000.0F,
		200.0F,
		1000.0F,
		600.0F,
		600.0F,
		2000.0F,
		3000.0F,
		10.0F
	};
	
	/**
	 * 支付标题
	 */
	public String productName[] = {
			"游戏币1000","满血复活","新手礼包","加速剂","冰冻","超级大礼包","土豪大礼包","秒杀大礼包"
		};
		
	public String qindiJiFei[] = {
		"1850",
		"1852",
		"1845",
		"1846",
		"1847",
		"1848",
		"1849",
		"1851"};
	
	private String productJdNum[] = {
			"009",
			"011",
			"003",
			"004",
			"005",
			"006",
			"007",
			"010",
	};
	
	String xiaomiNum[] = {
			"LB07",
			"LB06",
			"LB01",
			"LB02",
			"LB03",
			"LB04",
			"LB05",
			"LB08",
	};
	
	private String productZxNum[] = {
			"QY00013AL001",
			"QY00013AL002",
			"QY00013AL003",
			"QY00013AL004",
			"QY00013AL005",
			"QY00013AL006",
			"QY00013AL007"
	};
	
	/**
	 * Same values as productPrice but as ints; mHandler reads it by the getJDPriceNum index.
	 */
	int productZxPrice[] = {
			2000,
			200,
			1000,
			600,
			600,
			2000,
			3000,
			10
	};
	
	private static Context context;

	static GameMainActivity activty;
	
	/**
	 * Marks the framework dead and frees resources before System.exit ends the process.
	 */
	private void disApp() {
		T.isAlive = false;
		disData();
		System.exit(0);
	}
	
	
	
}
