/*
 * Stores the save as comma-separated int strings under fixed keys: numbss, lead0 to lead3 (one per
 * map type), flags and mDate. The private constructor loads these over built-in defaults, and the
 * getters and setters work on that in-memory copy. Nothing reaches storage until saveDB writes
 * every key in one commit. Each key loads on its own, so a damaged entry falls back to its default
 * while the others keep their saved values.
 */
package com.zalvetro.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvetro.zwdzxgs.GameMainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The save data, kept in SharedPreferences. It loads itself on first use (GameMainActivity.onCreate),
 * so GameMainActivity.activity must already exist. getNumbss and getLeadSave return the live arrays:
 * callers change them in place and then call saveDB.
 */
public class DB {
	public static DB db = new DB();

	private static final String PREFS = "db";
	/** Indexes into flags. */
	private static final int GMODE = 0, GMODE1 = 1, GMODE2 = 2, RED_GK10 = 3, RED_GK20 = 4, RED_MAIN10 = 5,
			RED_MAIN20 = 6, REWARD_GK10 = 7, REWARD_GK20 = 8, GK_REWARD7 = 9, EXIT_PACKAGE = 10, USER_PAY = 11;

	/** Prop stock: 0 upgrade, 1 freeze, 2 gold. */
	private int[] numbss = new int[3];
	/** Stars per [map type][level]; -1 = locked. */
	private int[][] leadSave = new int[4][8];
	/** Every int flag, 0 for a new game. */
	private int[] flags = new int[12];
	private String mDate;

	/**
	 * Defaults come first: every level is locked except map type 0 level 0, which is open with no
	 * stars, and mDate is the current time. Saved values then overwrite these key by key.
	 */
	private DB() {
		for (int[] row : leadSave) {
			java.util.Arrays.fill(row, -1);
		}
		leadSave[0][0] = 0;
		mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		SharedPreferences sp = prefs();
		if (sp != null) {
			// read leaves the default in place when the key is absent, so a first run keeps zero
			// stock and zero flags.
			read(sp.getString("numbss", null), numbss);
			for (int i = 0; i < leadSave.length; i++) {
				read(sp.getString("lead" + i, null), leadSave[i]);
			}
			read(sp.getString("flags", null), flags);
			mDate = sp.getString("mDate", mDate);
		}
	}

	private static SharedPreferences prefs() {
		GameMainActivity a = GameMainActivity.activity;
		return a == null ? null : a.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Fills to from a comma-separated string; leaves it unchanged if s is missing or malformed. */
	private static void read(String s, int[] to) {
		if (s == null) {
			return;
		}
		String[] parts = s.split(",");
		if (parts.length != to.length) {
			return;
		}
		try {
			// Parsing into a temporary array means a bad number halfway leaves to untouched:
			// "3,x,1" throws on the second part, and to keeps its old values. A count mismatch
			// such as "3,1" for a three-slot array is rejected before any parsing.
			int[] v = new int[to.length];
			for (int i = 0; i < v.length; i++) {
				v[i] = Integer.parseInt(parts[i].trim());
			}
			System.arraycopy(v, 0, to, 0, v.length);
		} catch (NumberFormatException e) {
		}
	}

	private static String join(int[] a) {
		// The inverse of read: {3,0,5} becomes "3,0,5", which read parses back into the same three
		// values.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < a.length; i++) {
			sb.append(i == 0 ? "" : ",").append(a[i]);
		}
		return sb.toString();
	}

	/** Writes everything synchronously (commit), so it survives System.exit. */
	public synchronized void saveDB() {
		// With no activity there is nowhere to write, and the data is dropped without any signal.
		SharedPreferences sp = prefs();
		if (sp == null) {
			return;
		}
		SharedPreferences.Editor e = sp.edit();
		e.putString("numbss", join(numbss));
		for (int i = 0; i < leadSave.length; i++) {
			e.putString("lead" + i, join(leadSave[i]));
		}
		e.putString("flags", join(flags));
		e.putString("mDate", mDate);
		e.commit();
	}

	/**
	 * synchronized guards only the handing out of the reference; writes made through the returned
	 * array are not locked.
	 */
	public synchronized int[] getNumbss() { return numbss; }

	public synchronized int[][] getLeadSave() { return leadSave; }

	/**
	 * Replaces the reference. saveDB writes one key per row, but the constructor reads only lead0
	 * to lead3, and read rejects rows that are not eight long, so any other shape will not load
	 * back.
	 */
	public synchronized void setLeadSave(int[][] leadSave) { this.leadSave = leadSave; }

	/** "yyyy-MM-dd HH:mm:ss" time of the last daily pay-limit reset. */
	public synchronized String getmDate() { return mDate; }

	public synchronized void setmDate(String mDate) { this.mDate = mDate; }

	/**
	 * Each getter and setter pair owns one slot of flags. A new flag needs a new index and a
	 * longer flags array. Old saves then hold fewer values, read rejects the length, and every
	 * flag starts again from 0.
	 */
	public synchronized int getGmode() { return flags[GMODE]; }

	public synchronized void setGmode(int v) { flags[GMODE] = v; }

	public synchronized int getGmode1() { return flags[GMODE1]; }

	public synchronized void setGmode1(int v) { flags[GMODE1] = v; }

	public synchronized int getGmode2() { return flags[GMODE2]; }

	public synchronized void setGmode2(int v) { flags[GMODE2] = v; }

	public synchronized int getRedGK10() { return flags[RED_GK10]; }

	public synchronized void setRedGK10(int v) { flags[RED_GK10] = v; }

	public synchronized int getRedGK20() { return flags[RED_GK20]; }

	public synchronized int getRedMain10() { return flags[RED_MAIN10]; }

	public synchronized void setRedMain10(int v) { flags[RED_MAIN10] = v; }

	public synchronized int getRedMain20() { return flags[RED_MAIN20]; }

	public synchronized void setRedMain20(int v) { flags[RED_MAIN20] = v; }

	public synchronized int getRewardFirstGK10() { return flags[REWARD_GK10]; }

	public synchronized void setRewardFirstGK10(int v) { flags[REWARD_GK10] = v; }

	public synchronized int getRewardFirstGK20() { return flags[REWARD_GK20]; }

	public synchronized void setRewardFirstGK20(int v) { flags[REWARD_GK20] = v; }

	public synchronized int getGkReward7() { return flags[GK_REWARD7]; }

	public synchronized void setGkReward7(int v) { flags[GK_REWARD7] = v; }

	public synchronized int getExitPackage() { return flags[EXIT_PACKAGE]; }

	public synchronized void setExitPackage(int v) { flags[EXIT_PACKAGE] = v; }

	/** Amount paid since mDate, in fen. */
	public synchronized int getUserPayNumber() { return flags[USER_PAY]; }

	public synchronized void setUserPayNumber(int v) { flags[USER_PAY] = v; }
}
