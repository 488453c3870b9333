package com.bridaren.toy.android.utils;

import com.bridaren.toy.android.AndroidLauncher;
import com.galrelio.center.Var3dListener;

/**
 * The game's Var3dListener on Android. The game calls it from its GL thread, so each call runs on
 * the UI thread through the launcher's handler.
 */
public class AndroidListener implements Var3dListener {
	private ExitDialog exitDialog;
	private AdManager adManager;
	private AndroidLauncher launcher;

	public AndroidListener(ExitDialog exitDialog, AdManager adManager, AndroidLauncher launcher) {
		this.exitDialog = exitDialog;
		this.adManager = adManager;
		this.launcher = launcher;
	}

	@Override
	public void esc() {
		launcher.handler.post(new Runnable() {
			public void run() {
				exitDialog.showExitDialog();
			}
		});
	}

	@Override
	public void closeAd() {
		launcher.handler.post(new Runnable() {
			public void run() {
				adManager.hideBannerAd();
			}
		});
	}

	@Override
	public void showAd() {
		launcher.handler.post(new Runnable() {
			public void run() {
				adManager.showBannerAd();
				adManager.showInterstitial();
			}
		});
	}
}
