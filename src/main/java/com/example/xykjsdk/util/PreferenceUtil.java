/*
 * Reads and writes string and int values in one private SharedPreferences file, opened again from
 * the given Context on each call. Writes go through apply, so they are not written to disk before
 * the call returns.
 */
package com.example.xykjsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 本地保存的设置
 */
public class PreferenceUtil {

	/**
	 * Every call uses this one file name, so all keys share one store.
	 */
	private static final String NAME = "xykjsdk";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static void putString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).apply();
	}

	/**
	 * @return 保存的值，没有时为 ""
	 */
	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).apply();
	}

	/**
	 * @return 保存的值，没有时为 0
	 */
	public static int getInt(Context context, String key) {
		// A missing key and a saved 0 both read as 0.
		return getPreferences(context).getInt(key, 0);
	}

	public static void removeKey(Context context, String key) {
		// After removal, getString returns its default again.
		getPreferences(context).edit().remove(key).apply();
	}
}
