/*
 * Runs the ads and open-count prompts for the launcher activity. The constructor resets KeyShow
 * and starts an AsyncTask. The task initializes the ads SDK in the background, then on the UI
 * thread finds the banner container, preloads three ad formats and adds a banner view. Open counts
 * are kept in shared preferences. showInterstitial counts its calls in instance fields. Banner
 * visibility depends on the container found by that task and on the Umeng parameter checked by
 * isShowAd.
 */
package com.bridaren.toy.android.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bridaren.toy.android.AndroidLauncher;
import com.bridaren.toy.android.R;
import com.umeng.analytics.MobclickAgent;
import com.wandoujia.ads.sdk.Ads;

public class AdManager {
	
	/**
	 * Number of calls showInterstitial needs before it shows an ad; after each ad it switches
	 * between 3 and 2.
	 */
	private int times = 3;
	/**
	 * Calls counted since the last ad. It starts at 1 so that the third call matches a times value
	 * of 3.
	 */
	private int record = 1;
	
	private static final String ADS_APP_ID = "YOUR_ADS_APP_ID";
	private static final String ADS_SECRET_KEY = "YOUR_ADS_SECRET_KEY";
		private static final  String BANNER="YOUR_BANNER_TAG_ID";//横幅广告
		private static final  String INTERSTITIAL="YOUR_INTERSTITIAL_TAG_ID";//插页广告
		private static final  String APP_WALL="YOUR_APP_WALL_TAG_ID";//应用墙

		// 每次要显示的View
		View bannerView ;
		// 包含横幅广告的容器
		ViewGroup container;
		private AndroidLauncher activity;
		ViewGroup containerView;
		
		RelativeLayout bannerlayout;

	public AdManager(AndroidLauncher androidLauncher, RelativeLayout rootlayout) {
		this.activity=androidLauncher;
		this.bannerlayout=rootlayout;
		initAd(androidLauncher);
		SharedPreferencesUtils.storeSharedPreferences(
				SharedPreferencesUtils.KeyShow, 0, activity);
	}

	public void recordOpenTimes() {
		// Reads, increments and stores the count; this local shadows the times field, which stays
		// unchanged.
		int times = SharedPreferencesUtils.getSharedPreferencesByKeyInt(
				SharedPreferencesUtils.KeyOpenTimes, activity);
		times++;
		// recordOpenTimes
		SharedPreferencesUtils.storeSharedPreferences(
				SharedPreferencesUtils.KeyOpenTimes, times, activity);
	}

	public void showInterAd() {
		int openTimes = SharedPreferencesUtils.getSharedPreferencesByKeyInt(
				SharedPreferencesUtils.KeyOpenTimes, activity);
		// Toasts only from the third recorded open onward; the count is read again to build the
		// message.
		if (openTimes > 2) {
			String str = "亲你已经进入应用"
					+ SharedPreferencesUtils.getSharedPreferencesByKeyInt(
							SharedPreferencesUtils.KeyOpenTimes, activity)
					+ "次，下载个广告行不行! 若有打扰抱歉...=,=";
			Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
		}
	}
	
	
	/** 初始化广告SDK，预加载广告并添加横幅广告 */
	private void initAd(final Activity activity) {
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					Ads.init(activity, ADS_APP_ID,ADS_SECRET_KEY);
					System.out.println("init success");
				} catch (Exception e) {
					Log.e("ads-wdj", "error", e);
					return false;
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				
				// Looked up before the result is checked, so a failed init still sets container
				// and show/hide can toggle it even though no banner was added.
				container = bannerlayout.findViewById(R.id.banner_ad_container);
				if (result) {
					Ads.preLoad(BANNER, Ads.AdFormat.banner);//预加载
					Ads.preLoad(INTERSTITIAL, Ads.AdFormat.interstitial); 
					Ads.preLoad(APP_WALL, Ads.AdFormat.appwall); 
					bannerView = Ads.createBannerView(activity, BANNER);
					container.addView(bannerView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					
				} else {
					System.out.println("init failed");
				}
			}
		};
		task.execute();
	}
	

	public void showInterstitial() {
		Log.i("tag", "showInterstitial"+record);
		
		// With times 3, the first two calls raise record to 3 and the third shows the ad. Odd 3
		// gives a next times of 2, then even 2 gives 3, so ads alternate every third and second
		// call.
		if(record==times){//记录达到times次时显示插页广告
			int shows=0;	
			if(times%2==0){
				shows=times+1;
			}else
			{
				shows=times-1;
			}
			String str = "亲(#^.^#) 你完成失败暂停.共计"+times+"次了，显示个广告  < ( _ _ ) > . 下次显示会在共计"+shows+"次后";
			Toast.makeText(activity, str, Toast.LENGTH_LONG).show();		
			times=shows;		
			record=1;
		Ads.showInterstitial(activity,INTERSTITIAL);
		}else {
			record++;
		}
	}
	
	public void showBannerAd(RelativeLayout layout) {
		containerView = layout.findViewById(R.id.banner_ad_container);
		activity.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
			}
		}, 500);
	}
	
	/**
	 * 显示或隐藏
	 * */
	
	public void showBannerAd() {
		// container is null until the init task's onPostExecute has run, so calls made before then
		// do nothing.
		if(isShowAd(activity)&& container != null){
			container.setVisibility(View.VISIBLE);
		} 		
	}
	

	public void hideBannerAd() {
		if(isShowAd(activity) && container != null)
			container.setVisibility(View.INVISIBLE);
	}


	public static boolean isShowAd(Activity activity) {
		// Shows only when the Umeng online parameter named wdj equals the literal show.
		return MobclickAgent.getConfigParams(activity, "wdj").equals("show");
	}

}
