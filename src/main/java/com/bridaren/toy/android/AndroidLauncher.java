/*
 * Hosts the libGDX game inside an Android activity by nesting the game's view in an inflated
 * layout that also gives the ad manager a container. onCreate builds the exit dialog and ad
 * manager and hands both to an AndroidListener that the Game receives. It then records an open,
 * starts Umeng analytics and checks the network. The open count kept in shared preferences ties
 * recordOpenTimes to checkNet: offline play is allowed only while that count is at most one.
 * Lifecycle callbacks pair analytics page timing with pause and resume, and onRestart counts
 * another open.
 */
package com.bridaren.toy.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.galrelio.game.baozi.Game;
import com.bridaren.toy.android.utils.AdManager;
import com.bridaren.toy.android.utils.AndroidListener;
import com.bridaren.toy.android.utils.ExitDialog;
import com.bridaren.toy.android.utils.NetWorkUtil;
import com.bridaren.toy.android.utils.SharedPreferencesUtils;
import com.umeng.analytics.MobclickAgent;

public class AndroidLauncher extends AndroidApplication {
	
	//友盟参数
	public static String U_CHANNEL_ID = "360";
	public static String U_App_KEY = "YOUR_UMENG_APP_KEY";

	ExitDialog exitDialog;
	AdManager adManager;

	public Handler handler = new Handler();

	/**
	 * Starts the analytics session with the key and channel above, then fetches the online
	 * configuration.
	 */
	public void initUMeng(){
		//初始化友盟
		MobclickAgent.onResume(this,U_App_KEY,U_CHANNEL_ID);
		MobclickAgent.updateOnlineConfig(this);
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout gameLayout= (RelativeLayout) inflater.inflate(R.layout.activity_main, null);
		RelativeLayout rl= gameLayout.findViewById(R.id.ll);
		RelativeLayout gameContentLayout= rl.findViewById(R.id.content);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		exitDialog=new ExitDialog(this);
		// The ad manager receives rl, so its ads share the container that also holds the game
		// view.
		adManager=new AdManager(this,rl);
		AndroidListener androidListener
				=new AndroidListener(exitDialog,adManager,this);

		// initializeForView returns the GL view instead of setting it as content, which lets it be
		// nested inside gameContentLayout.
		View libgdxView =initializeForView(new Game(androidListener),cfg);
		gameContentLayout.addView(libgdxView);
		setContentView(rl);

		// checkNet reads the open count after recordOpenTimes has already run for this launch.
		adManager.recordOpenTimes();
		initUMeng();
		
		checkNet();
	}

	private void checkNet(){
		// The connection type is only printed and does not affect the check.
		int type = NetWorkUtil.getAPNType(this);
		System.out.println("------------" + type);
		if (!NetWorkUtil.isNetworkConnected(this)) {
			int opentime = SharedPreferencesUtils.getSharedPreferencesByKeyInt(SharedPreferencesUtils.KeyOpenTimes, AndroidLauncher.this);
			// A count of one or less lets the game run offline with a notice; any higher count
			// warns and quits.
			if(opentime<=1){
				Toast.makeText(getApplication().getBaseContext(),"无网络，可以试玩一次", Toast.LENGTH_LONG).show();
			}else {
				Toast.makeText(getApplication().getBaseContext(), "对不起，请打开网络再玩,将再两秒后退出", Toast.LENGTH_LONG).show();
				// exit
				new Handler().postDelayed(new Runnable() {
					public void run() {
						// execute the task
						System.exit(0);
					}
				}, 2000);
			}
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to the activity from the background counts as another open.
		adManager.recordOpenTimes();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the page timing opened by onPageStart in onResume before pausing the session.
		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}
}
