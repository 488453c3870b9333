/*
 * Shows exit and app-store dialogs, built with SweetAlertDialog, for a given activity. The
 * constructor runs check at once, which warns and links to a store page when the running package
 * name differs from the fixed one. showExitDialog asks for a rating when none is recorded and the
 * stored open count is above 1; otherwise it goes straight to an exit confirmation whose confirm
 * button finishes the activity. ratedApp opens the store page for the app's own package.
 */
package com.bridaren.toy.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener;

public class ExitDialog {

	// 退出对话框

	private Activity activity;

	public ExitDialog(Activity activity) {
		this.activity = activity;
		check();
	}

	/** 退出对话框 */
	public void showExitDialog() {

		SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity,
				SweetAlertDialog.SUCCESS_TYPE);
		// If KeyIsRate is true or the open count is 0 or 1, the plain exit dialog in the else
		// branch is used instead.
		if (!SharedPreferencesUtils.getSharedPreferencesByKeyBoolean(
				SharedPreferencesUtils.KeyIsRate, activity)
				&& SharedPreferencesUtils.getSharedPreferencesByKeyInt(
						SharedPreferencesUtils.KeyOpenTimes, activity) > 1) {
			String str = "亲你已经使用应用"
					+ SharedPreferencesUtils.getSharedPreferencesByKeyInt(
							SharedPreferencesUtils.KeyOpenTimes, activity)
					+ "次！请帮忙五星好评后在退出可好！";
			sweetAlertDialog.setContentText(str)
					.setTitleText("给个好评呗亲");
			sweetAlertDialog.setCancelText("以后再说");
			sweetAlertDialog.setConfirmText("马上评价").showCancelButton(true)
					.setConfirmClickListener(
							new OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sDialog) {
									// Stored before the store opens, so later exits skip the
									// rating prompt even if no rating is actually left.
									SharedPreferencesUtils.storeSharedPreferences(SharedPreferencesUtils.KeyIsRate, true, activity);
									ratedApp();
									String title = "谢谢亲的使用";
									sDialog.setTitleText(title).setContentText(
											" ");
									sDialog.setCancelText("取消");
									// Both prompt buttons turn the same dialog into an exit
									// confirmation: its cancel closes it, its confirm finishes.
									sDialog.setConfirmText("退出")
											.showCancelButton(true);
									sDialog.setCancelClickListener(null);
									sDialog.setConfirmClickListener(new OnSweetClickListener() {
										@Override
										public void onClick(
												SweetAlertDialog sDialog) {
											activity.finish();
										}
									});
								}
							})
					.setCancelClickListener(new OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							// Declining leaves KeyIsRate false, so the rating prompt appears again
							// on the next exit.
							String title = "谢谢亲的使用";
							sDialog.setTitleText(title).setContentText(
									" ");
							sDialog.setCancelText("取消");
							sDialog.setConfirmText("退出")
									.showCancelButton(true);
							sDialog.setCancelClickListener(null);
							sDialog.setConfirmClickListener(new OnSweetClickListener() {
								@Override
								public void onClick(
										SweetAlertDialog sDialog) {
									activity.finish();
								}
							});
						}

					});
		} else {
			String title = "谢谢亲的使用";
			sweetAlertDialog.setContentText("").setTitleText(title);
			sweetAlertDialog.setCancelText("取消");
			sweetAlertDialog.setConfirmText("退出").showCancelButton(true);
			// Only confirm gets a listener here; cancel has none of its own from this code.
			sweetAlertDialog.setConfirmClickListener(new OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					activity.finish();
				}
			});
		}
		sweetAlertDialog.show();
	}	
	
	public void check() {
		if(!activity.getPackageName().equals("com.bridaren.toy.android")){
			SweetAlertDialog alertDialog = new SweetAlertDialog(activity,SweetAlertDialog.WARNING_TYPE);
					alertDialog.setContentText("亲这个是盗版游戏，请下载官方软件").setTitleText("注意");
					alertDialog.setConfirmText("下载").setConfirmClickListener(new OnSweetClickListener() {
						
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							// Unlike ratedApp, this always targets the fixed package id rather
							// than the running package.
							Uri uri = Uri.parse("market://details?id=com.bridaren.toy.android");
							Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
							// Skipped when no activity can handle market links, since
							// startActivity would otherwise throw ActivityNotFoundException.
							if (activity.getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
									activity.startActivity(rateAppIntent);
							}
						}
					});
					alertDialog.show();
		}
	}
	
	/**好评功能 */

	public void ratedApp() {
		Uri uri = Uri
				.parse("market://details?id="
						+ activity.getApplicationContext().getPackageName());
		Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		// Same guard as in check: when no installed app handles the link, nothing happens.
		if (activity.getPackageManager().queryIntentActivities(rateAppIntent, 0)
				.size() > 0) {
			activity.startActivity(rateAppIntent);
		}
	}

}
