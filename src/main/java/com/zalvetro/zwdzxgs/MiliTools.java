/*
 * Chooses a billing route and pay point for each purchase and keeps the user's running paid total
 * in DB.db. init creates the shared mt and rolls the A and B package flags once from MiliData, so
 * they stay fixed until init runs again. dateSave resets the total after a full day. UserSDKNum
 * and getJDPriceNum then combine that total, ProviderData.PROVIDER, GameMainActivity.akNum and the
 * flags.
 */
package com.zalvetro.zwdzxgs;

import android.util.Log;

import com.zalvetro.db.DB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MiliTools {

	public static MiliTools mt;
	// 剩余计费次数
	public int JDCount = 0;
	// 付费上限
	public int UserPayNum = 0;
	// A套餐
	public boolean aePackage = false;
	// B套餐
	public boolean bcPackage = false;

	public static void init() {
		mt = new MiliTools();
		mt.aePackage = mt.aePackageExe();
		mt.bcPackage = mt.bcPackageExe();
	}

	/**
	 * Gives a truncated whole-day count: 36 hours apart gives 1 and 23 hours gives 0. An oDate
	 * before fDate gives a negative value, and a null argument returns -1.
	 */
	public static int getIntervalDays(Date fDate, Date oDate) {

		if (null == fDate || null == oDate) {
			return -1;
		}

		long intervalMilli = oDate.getTime() - fDate.getTime();

		return (int) (intervalMilli / (24 * 60 * 60 * 1000));

	}

	/**
	 * 处理计费存档数据
	 * 
	 * @throws ParseException
	 */
	public void dateSave() throws ParseException {

		Calendar dateLast = getLastTime();
		Calendar dateNow = Calendar.getInstance();

		// Days are counted in elapsed 24-hour blocks, not calendar days. A stored 23:00 and a
		// current 22:00 the next day give 0, so no reset happens yet.
		int dayCha = getIntervalDays(dateLast.getTime(), dateNow.getTime());
		Log.e("dayCha", dayCha + "");

		// 如果相隔了一天
		if (dayCha >= 1) {

			// 将当天的限制计费信息清空
			DB.db.setUserPayNumber(0);

			// 计费初始话时间为当前时间
			DB.db.setmDate(getTime());

			// 存档当前数据信息
			DB.db.saveDB();

		}

	}

	/**
	 * 获取存档的计费时间
	 * 
	 * @return
	 * @throws ParseException
	 */
	private Calendar getLastTime() throws ParseException {

		// 获取存档购买时间
		String strTime = DB.db.getmDate();
		Log.e("getBuyDate", strTime);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = sdf.parse(strTime);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	private String getTime() {
		Calendar calendat = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(calendat.getTime());
	}

	/**
	 * 计费间隔是否不少于 30
	 */
	public boolean isEgo30() {

		if (MiliData.mJDTime >= 30) {
			return true;
		}

		return false;
	}

	/**
	 * 累加用户已付费额度
	 * 
	 * @param num
	 *            : 本次付费额度
	 */
	public void saveUserPayNum(int num) {
		DB.db.setUserPayNumber(getUserPayNum() + num);
		DB.db.saveDB();
	}

	/**
	 * 获取用户已预付额度
	 */
	public int getUserPayNum() {
		return DB.db.getUserPayNumber();
	}

	/**
	 *
	 * 计费达到用户预付费上限
	 * 
	 * @return true : 已达上限 false :未达上限
	 */
	public boolean ifEgoJDNum() {
		if (getUserPayNum() >= MiliData.mUserShangxian) {
			// 已达用户预付费上限
			return true;
		}
		return false;
	}

	/**
	 * 计算A套餐的概率
	 * 
	 * @return TRUE-可以执行 false-不可执行
	 */
	public boolean aePackageExe() {
		// nextInt(100) yields 0 to 99 and the test uses <=, so an mAbili of 80 passes on 81 of the
		// 100 values.
		int i = new Random().nextInt(100);
		if (i <= MiliData.mAbili) {
			return true;
		}
		return false;
	}

	/**
	 * 计算B套餐的概率
	 * 
	 * @return TRUE-可以执行 false-不可执行
	 */
	public boolean bcPackageExe() {
		int i = new Random().nextInt(100);
		if (i <= MiliData.mBbili) {
			return true;
		}
		return false;
	}

	/**
	 * 判断执行哪一套计费
	 */
	public int UserSDKNum(int mes)
	{
		int resu = 0;
		// akNum 0 picks 1 for PROVIDER_YIDONG and 2 otherwise. akNum 2 to 4 also weigh the pay
		// total, JDCount and LogoActivity.jdtime. Any other akNum leaves 0 before the overrides
		// below.
		if (GameMainActivity.akNum == 0)
		{
			if (ProviderData.PROVIDER == ProviderData.PROVIDER_YIDONG) {
				resu = 1;
			} else {
				resu = 2; 
			}
		} else if (GameMainActivity.akNum == 1)
		{
			resu = 1;
		} else if (GameMainActivity.akNum == 2)
		{
			if (ifEgoJDNum()) {
				// With the total at or above mUserShangxian, only pay points 45, 46, 51, 52 and 61
				// get 3; these are the same ids that getJDPriceNum remaps.
				if (mes == 45 || mes == 46 || mes == 51 || mes == 52
						|| mes == 61) {
					resu = 3;
				} else {
					resu = 1;
				}
			} else if (JDCount >= 2) {
				resu = 3;
			} else {
				resu = 1;
			}
		} else if (GameMainActivity.akNum == 3)
		{
			if (ifEgoJDNum()) {
				resu = 2;
			} else if (JDCount >= 2) {
				resu = 2;
			} else if (LogoActivity.jdtime < MiliData.mJDTime) {
				resu = 2;
			} else {
				resu = 1;
			}
		} else if (GameMainActivity.akNum == 4)
		{
			if (ifEgoJDNum()) {
				resu = 2;
			} else if (LogoActivity.jdtime < MiliData.mJDTime) {
				resu = 2;
			} else {
				resu = 1;
			}
		}
		// These overrides run last and win. With a nonzero akNum, a false zxstate or a
		// PROVIDER_LIANTONG or PROVIDER_DIANXIN carrier forces 2. With akNum 0 those two carriers
		// force 1, so PROVIDER_DIANXIN with akNum 0 goes from 2 to 1.
		if (GameMainActivity.akNum != 0)
		{
			if (GameMainActivity.zxstate == false) {
				resu = 2;
			}
			if (ProviderData.PROVIDER == ProviderData.PROVIDER_LIANTONG
					|| ProviderData.PROVIDER == ProviderData.PROVIDER_DIANXIN) {
				resu = 2;
			}
		} else {
			if (ProviderData.PROVIDER == ProviderData.PROVIDER_LIANTONG
					|| ProviderData.PROVIDER == ProviderData.PROVIDER_DIANXIN) {
				resu = 1;
			}
		}
		return resu;
	}

	/**
	 * 计费金额
	 * 
	 * @param mes
	 * @return
	 */
	public int getJDPriceNum(int mes) {
		int resu = 0;
		switch (mes) {
		case 0:
		case 20:
			resu = 3;
			break;
		case 1:
		case 21:
			resu = 4;
			break;
		case 11:
			resu = 1;
			break;
		case 23:
		case 62:
		case 63:
			resu = 2;
			break;
		case 24:
		case 51:
		case 61:
		case 64:
			resu = 5;
			break;
		case 25:
		case 27:
		case 52:
			resu = 6;
			break;
		case 44:
			resu = 7;
			break;
		case 45:
			resu = 0;
			break;
		default:
			break;
		}
		// These ids are priced from MiliData instead of the table above. For example, 51 with
		// mPackageAPrice 2000 goes through getJDNum and getSDKPrice to 5, replacing the fixed
		// value.
		if (mes == 45 || mes == 46 || mes == 51 || mes == 52 || mes == 61) {
			resu = getJDNum(mes);
		}
		return resu;
	}

	/**
	 * 检查哪一个计费
	 * 
	 * @param nid
	 *            计费点id
	 */
	public int getJDNum(int nid) {
		int num = nid;
		// Ids other than the five cases come back unchanged. For 45, the B or C price is chosen by
		// the bcPackage flag rolled in init.
		switch (num) {
		case 45:
			// 根据概率，执行的是B套餐或C套餐
			if (bcPackage) {
				num = getSDKPrice(MiliData.mPackageBPrice);
			} else {
				num = getSDKPrice(MiliData.mPackageCPrice);
			}
			break;
		case 46:
			// 执行的是C套餐
			num = getSDKPrice(MiliData.mPackageCPrice);
			
			break;
		case 51:
			num = getSDKPrice(MiliData.mPackageAPrice);

			break;
		case 52:

			// 执行的是E套餐
			num = getSDKPrice(MiliData.mPackageEPrice);
			break;
		case 61:
			num = getSDKPrice(MiliData.mPackageBPrice);
			break;

		}
		return num;
	}

	/**
	 * 根据金额找计费点
	 * 
	 * @param price
	 */
	public int getSDKPrice(int price) {
		// Exact matches 1000 and 2000 give 2 and 5, and any price above 2100 gives 6. Everything
		// else, such as the default 1500, gives 0.
		if (price == 1000) {
			return 2;
		} else if (price == 2000) {

			return 5;
		} else if (price == 2100) {

			return 0;

		} else if (price > 2100) {

			return 6;

		}
		return 0;
	}

}
