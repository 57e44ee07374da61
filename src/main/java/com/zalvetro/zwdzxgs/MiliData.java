/*
 * Holds tunable billing parameters as static defaults, which getData replaces with values from
 * decode.getSwitchNumber. MiliTools reads these fields when it rolls its package flags and checks
 * limits. So getData must run before MiliTools.init for the fetched values to take effect there.
 */
package com.zalvetro.zwdzxgs;

import com.theKezi.decode;

public class MiliData {
	// 间隔时间
	public static int mPackageTime = 20;
	// 添加B概率
	public static int mBbili = 20;
	// 用户付费上限
	public static int mUserShangxian = 6000;
	// 间隔多长时间
	public static int mJDTime = 60;
	// 其他计费
	public static int mPackageAPrice = 2000;
	// 其他计费
	public static int mPackageBPrice = 2000;
	// 其他计费
	public static int mPackageCPrice = 1500;
	// 其他计费
	public static int mPackageDPrice = 2000;
	// 其他计费
	public static int mPackageEPrice = 1500;
	// A计费概率
	public static int mAbili = 80;
	public static int mAJDJilv = 70;
	public static int mPackageJilv = 100;
	public static void getData(){
		int[] acs = decode.getSwitchNumber();
		// Only an array of exactly 12 values is applied, in this fixed order. Any other length
		// keeps every default.
		if (acs.length==12) {
			mPackageTime = acs[0];
			mBbili = acs[1];
			mUserShangxian = acs[2];
			mJDTime = acs[3];
			mPackageAPrice = acs[4];
			mPackageBPrice = acs[5];
			mPackageCPrice = acs[6];
			mPackageDPrice = acs[7];
			mPackageEPrice = acs[8];
			mAbili = acs[9];
			mAJDJilv = acs[10];
			mPackageJilv = acs[11];
		}
	}
}
