/*
 * Stand-in for the ad service, whose SDK and server can't be had here. init succeeds, loads and
 * interstitials are only logged, and the banner is a plain view that reads as an ad placeholder.
 */
package com.wandoujia.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Ads {
	private static final String TAG = "Ads";

	public enum AdFormat {
		banner, interstitial, appwall
	}

	public static void init(Context context, String appId, String secretKey) {
		Log.i(TAG, "init " + appId);
	}

	public static void preLoad(String tagId, AdFormat format) {
		Log.i(TAG, "preload " + format + " " + tagId);
	}

	public static View createBannerView(Context context, String tagId) {
		TextView banner = new TextView(context);
		banner.setText("Ad placeholder");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		banner.setMinHeight(100);
		return banner;
	}

	public static void showInterstitial(Activity activity, String tagId) {
		Log.i(TAG, "interstitial " + tagId);
	}
}
