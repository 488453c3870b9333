package com.bridaren.toy.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's own stored values. An int never stored reads 0, a boolean false.
 */
public class SharedPreferencesUtils {
	/** How many times the app was opened or brought back. */
	public static final String KeyOpenTimes = "openTimes";
	public static final String KeyShow = "show";
	/** Whether the user went to rate the app. */
	public static final String KeyIsRate = "isRate";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("launcher", Context.MODE_PRIVATE);
	}

	public static int getSharedPreferencesByKeyInt(String key, Context context) {
		return preferences(context).getInt(key, 0);
	}

	public static boolean getSharedPreferencesByKeyBoolean(String key, Context context) {
		return preferences(context).getBoolean(key, false);
	}

	public static void storeSharedPreferences(String key, int value, Context context) {
		preferences(context).edit().putInt(key, value).commit();
	}

	public static void storeSharedPreferences(String key, boolean value, Context context) {
		preferences(context).edit().putBoolean(key, value).commit();
	}
}
