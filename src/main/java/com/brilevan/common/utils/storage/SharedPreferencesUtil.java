/*
 * Reads and writes single values in a named SharedPreferences file, one key per call. Every method
 * opens the file by name in mode 0, which makes it private to the app. Writers commit
 * synchronously before returning. Getters without a default fall back to "", 0 or 0L when the key
 * is absent.
 */
package com.brilevan.common.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 使用SharedPreferences保存数据的工具类
 */
public class SharedPreferencesUtil {
	public static void putString(Context context, String name, String tag,
			String value) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(name, 0)
				.edit();
		sharedata.putString(tag, value);
		// commit writes to disk on the calling thread and returns whether it succeeded, but that
		// result is ignored here.
		sharedata.commit();
	}
	
	public static String getString(Context context, String name, String tag) {
		SharedPreferences sharedata = context.getSharedPreferences(name, 0);
		// A missing key gives an empty string rather than null.
		return sharedata.getString(tag, "");
	}
	
	public static void putInt(Context context, String name, String tag, int value) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(name, 0)
				.edit();
		sharedata.putInt(tag, value);
		sharedata.commit();
	}
	
	public static int getInt(Context context, String name, String tag) {
		SharedPreferences sharedata = context.getSharedPreferences(name, 0);
		// A missing key returns 0, which cannot be told apart from a stored 0; use the overload
		// with a default when that matters.
		return sharedata.getInt(tag, 0);
	}
	
	public static int getInt(Context context, String name, String tag, int defaultvalue) {
		SharedPreferences sharedata = context.getSharedPreferences(name, 0);
		return sharedata.getInt(tag, defaultvalue);
	}
	
	public static void putLong(Context context, String name, String tag, long value) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(name, 0)
				.edit();
		sharedata.putLong(tag, value);
		sharedata.commit();
	}
	
	public static long getLong(Context context, String name, String tag) {
		SharedPreferences sharedata = context.getSharedPreferences(name, 0);
		// As with getInt, an absent key reads as 0.
		return sharedata.getLong(tag, 0);
	}
	
	public static long getLong(Context context, String name,
			String tag, long defaultvalue) {
		SharedPreferences sharedata = context.getSharedPreferences(name, 0);
		return sharedata.getLong(tag, defaultvalue);
	}
	
	public static void putBoolean(Context context, String name, String tag,
			boolean value) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(name, 0)
				.edit();
		sharedata.putBoolean(tag, value);
		sharedata.commit();
	}
	
	public static boolean getBoolean(Context context, String name,
			String tag, boolean defaultvalue) {
		SharedPreferences sharedata = context.getSharedPreferences(name, 0);
		// Booleans have no overload without a default, so callers must always pass one.
		return sharedata.getBoolean(tag, defaultvalue);
	}
	
	public static void clearValue(Context context, String name, String tag) {
		SharedPreferences.Editor sharedata = context.getSharedPreferences(name, 0)
				.edit();
		// Removing a key that is not present leaves the values unchanged, but a commit still
		// happens.
		sharedata.remove(tag);
		sharedata.commit();
	}
}
