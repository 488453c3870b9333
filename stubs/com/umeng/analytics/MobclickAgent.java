/*
 * Stand-in for the analytics and online-settings service, whose SDK and server can't be had here.
 * Session and page calls are only logged; no server is reached. The online settings are read from
 * the device's shared preferences "umeng_online_config".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context, String appKey, String channel) {
		Log.i(TAG, "session resumed, key " + appKey + ", channel " + channel);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "session resumed");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "session paused");
	}

	public static void onPageStart(String page) {
		Log.i(TAG, "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.i(TAG, "page end " + page);
	}

	/** Reaches no server: the settings stay as stored on the device. */
	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "online settings kept as stored");
	}

	/** The online setting stored on the device for the key, "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, "");
	}
}
