/*
 * Robolectric tests that build AndroidLauncher activities and reach the game's Var3dListener
 * through the DefaultGame that the activity runs. They call esc, showAd and closeAd on it, then
 * check the SweetAlert dialogs, toasts, started intents, shared preferences and banner visibility
 * that follow. Every helper that acts idles the main looper, so posted work is settled before each
 * assertion. Shared preferences written by one launch are read by the next launch in the same
 * test, which the open-count and rating checks depend on.
 */
package com.bridaren.toy.android;

import static android.os.Looper.getMainLooper;
import static com.bridaren.toy.android.utils.SharedPreferencesUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.galrelio.center.DefaultGame;
import com.galrelio.center.Var3dListener;

/** The Android side through AndroidLauncher: launch, offline trial, package check, exit dialog, ads. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	/**
	 * The market link for this package; installMarket makes it resolvable, and tests compare the
	 * data of the started activity against it.
	 */
	private static final Uri MARKET = Uri.parse("market://details?id=com.bridaren.toy.android");
	private final Application app = RuntimeEnvironment.getApplication();

	/** The launcher under a package name other than its own. */
	public static class Renamed extends AndroidLauncher {
		@Override
		public String getPackageName() {
			return "com.example.copy";
		}
	}

	/** Creates, starts and resumes the activity, the background ad init included. */
	private <T extends AndroidLauncher> ActivityController<T> launch(Class<T> type) {
		// Runs AsyncTask work on the calling thread, so the background ad init finishes inside
		// setup instead of on an executor that the test never drains.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		// Idling after setup runs main-thread work posted during launch, such as toasts, dialogs
		// and the pending exit.
		idle();
		return controller;
	}

	private AndroidLauncher launch() {
		return launch(AndroidLauncher.class).get();
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * The launcher hands its callback to the game as the var3dListener field, so calling it here
	 * takes the same path the game's own calls take.
	 */
	private static Var3dListener listener(AndroidLauncher activity) {
		return ((DefaultGame) activity.getApplicationListener()).var3dListener;
	}

	/**
	 * Returns the most recently shown dialog, or null if none has been shown, in which case press
	 * fails.
	 */
	private static SweetAlertDialog dialog() {
		return (SweetAlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void confirm() {
		press(cn.pedant.SweetAlert.R.id.confirm_button);
	}

	/**
	 * Idling after the click lets a follow-up dialog or started activity appear before the next
	 * assertion.
	 */
	private static void press(int button) {
		dialog().findViewById(button).performClick();
		idle();
	}

	/** An app that handles the market link. */
	private void installMarket() {
		// A ResolveInfo needs an activityInfo with package and class names to count as a handler;
		// without one the market intent would have nothing to start.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "market";
		info.activityInfo.name = "Market";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, MARKET), info);
	}

	/**
	 * Each call removes one started intent from the queue, so a second call sees the next one.
	 */
	private Uri started() {
		return shadowOf(app).getNextStartedActivity().getData();
	}

	/**
	 * Sets the "wdj" value in the online-config preferences that the banner logic reads; commit
	 * writes it before the next showAd.
	 */
	private void wdj(String value) {
		app.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit().putString("wdj", value).commit();
	}

	@Test
	public void launchPlacesGameAndAdAndCountsOpens() {
		ActivityController<AndroidLauncher> controller = launch(AndroidLauncher.class);
		AndroidLauncher activity = controller.get();
		ViewGroup content = activity.findViewById(R.id.content);
		assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_ad_container)).getChildCount());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(1, getSharedPreferencesByKeyInt(KeyOpenTimes, app));
		// The count also goes up on a restart, from 1 to 2, and not only when the activity is
		// created.
		controller.pause().stop().restart();
		assertEquals(2, getSharedPreferencesByKeyInt(KeyOpenTimes, app));
	}

	@Test
	public void offlineFirstOpenPlaysLaterOpenExitsAfterTwoSeconds() {
		// A null active network is what makes the launcher treat the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		launch();
		assertEquals("无网络，可以试玩一次", ShadowToast.getTextOfLatestToast());
		// Duration.ZERO means nothing is scheduled, so the first offline open queues no exit.
		assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
		long before = SystemClock.uptimeMillis();
		launch();
		assertEquals("对不起，请打开网络再玩,将再两秒后退出", ShadowToast.getTextOfLatestToast());
		// The exit is pending 2 s after the launch; the clock is never moved on to it.
		long exit = shadowOf(getMainLooper()).getNextScheduledTaskTime().toMillis() - 2000;
		// The scheduled time minus the 2000 ms delay must fall between the start of the second
		// launch and now, so the exit was posted by that launch.
		assertTrue(exit >= before && exit <= SystemClock.uptimeMillis());
	}

	@Test
	public void otherPackageNameGetsWarningWhoseButtonOpensMarket() {
		installMarket();
		launch(Renamed.class);
		assertEquals("注意", dialog().getTitleText());
		confirm();
		assertEquals(MARKET, started());
	}

	@Test
	public void exitOnFirstOpenIsPlainConfirmationThatFinishes() {
		AndroidLauncher activity = launch();
		listener(activity).esc();
		idle();
		assertEquals("谢谢亲的使用", dialog().getTitleText());
		confirm();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitLaterAsksRatingMarksRatedAndOpensMarket() {
		// With 1 already stored, this launch raises the count to 2, which makes it a later open
		// where exit asks for a rating.
		storeSharedPreferences(KeyOpenTimes, 1, app);
		installMarket();
		AndroidLauncher activity = launch();
		listener(activity).esc();
		idle();
		assertEquals("给个好评呗亲", dialog().getTitleText());
		// Declining the rating leads on to the thanks dialog; cancelling that one only dismisses
		// it and leaves the activity running.
		press(cn.pedant.SweetAlert.R.id.cancel_button);
		assertEquals("谢谢亲的使用", dialog().getTitleText());
		press(cn.pedant.SweetAlert.R.id.cancel_button);
		assertFalse(dialog().isShowing());
		assertFalse(activity.isFinishing());
		listener(activity).esc();
		idle();
		assertEquals("给个好评呗亲", dialog().getTitleText());
		// Confirming the rating stores KeyIsRate, opens the market and then shows the thanks
		// dialog.
		confirm();
		assertTrue(getSharedPreferencesByKeyBoolean(KeyIsRate, app));
		assertEquals(MARKET, started());
		assertEquals("谢谢亲的使用", dialog().getTitleText());
		confirm();
		assertTrue(activity.isFinishing());
		// Once KeyIsRate is set, a fresh launch skips the rating dialog and shows thanks straight
		// away.
		listener(launch()).esc();
		idle();
		assertEquals("谢谢亲的使用", dialog().getTitleText());
	}

	@Test
	public void bannerHidesAndShowsOnlyWhileWdjIsShow() {
		AndroidLauncher activity = launch();
		View banner = activity.findViewById(R.id.banner_ad_container);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		listener(activity).showAd();
		idle();
		// Without wdj set to "show", showAd leaves the banner hidden.
		assertEquals(View.INVISIBLE, banner.getVisibility());
		wdj("show");
		listener(activity).showAd();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		listener(activity).closeAd();
		idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialComesOnThirdThenSecondShowAd() {
		Var3dListener listener = listener(launch());
		// toastsAfter[call] is the toast count after each call: the first interstitial toast comes
		// on the third call and the next on the fifth, two calls later.
		int[] toastsAfter = {0, 0, 1, 1, 2};
		for (int call = 0; call < 5; call++) {
			listener.showAd();
			idle();
			assertEquals(toastsAfter[call], ShadowToast.shownToastCount());
			if (call == 2) {
				assertTrue(ShadowToast.getTextOfLatestToast().contains("共计3次了"));
			}
		}
		assertTrue(ShadowToast.getTextOfLatestToast().contains("共计2次了"));
	}
}
