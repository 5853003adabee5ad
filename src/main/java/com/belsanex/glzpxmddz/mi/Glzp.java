/*
 * Main game activity. It sets up a full-screen window, keeps only one launched copy, and hands
 * itself to App and the helper singletons so they can reach it. Resume and pause switch the
 * network receiver and battery tracking on and off in pairs. Results from other activities,
 * permission prompts and orientation changes are forwarded to the helpers. The native SDK library
 * loads with the class, before any instance exists.
 */
package com.belsanex.glzpxmddz.mi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.gme.av.wrapper.OpensdkGameWrapper;
import com.seltedor.utils.ApkDownloader;
import com.seltedor.utils.FileUtils;
import com.seltedor.utils.ImageCrop;
import com.seltedor.utils.NetWorkStateReceiver;
import com.seltedor.utils.NetWorkUtils;
import com.seltedor.utils.ToolUtils;
import com.seltedor.utils.permission.PermissionUtilsV2;
import com.tencent.TencentUtils;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tendcloud.tenddata.TalkingDataSDKConfig;

import java.security.Security;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Glzp extends Cocos2dxActivity {

	/**
	 * Set only after the duplicate-launch check passes, so a duplicate copy that finishes itself
	 * never replaces it.
	 */
	public static Glzp instance = null;
	static OpensdkGameWrapper gameWrapper;
	static {
		// Runs once when the class loads, before onCreate and before App.initSdk creates the
		// wrapper.
		OpensdkGameWrapper.loadSdkLibrary();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// A window feature cannot be requested once content exists, so the title and full-screen
		// flags are set before super.onCreate builds the content. Short-edges mode lets the layout
		// extend into a display cutout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// On Android 9 and later, each process that uses WebView needs its own data directory.
			// A secondary process therefore gets its process name as a suffix, and this must
			// happen before any WebView use in that process.
			String processName = getCurrentProcessName();
			if (!getPackageName().equals(processName))
				WebView.setDataDirectorySuffix(processName);
		}
		super.onCreate(savedInstanceState);

		// If the launcher starts the app while a task is already running, this new copy closes
		// itself and the existing one comes to the front.
		if (!isTaskRoot()) {
			Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
            	Log.i("Glzp", "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                finish();
                return;
            }
        }

		instance = this;
		// 初始化App.java
		App.getInstance().init(instance);
		ToolUtils.getInstance().init(instance);
		ApkDownloader.init();
		FileUtils.init();

		// A value of zero for both keys turns off caching of successful and failed DNS lookups.
		Security.setProperty("networkaddress.cache.ttl", "0");
		Security.setProperty("networkaddress.cache.negative.ttl", "0");

		ToolUtils.getInstance().initBattery();

		ImageCrop.getInstance();
		ImageCrop.init(instance);
		ImageCrop.getInstance().sendInformation(instance);

		TalkingDataSDKConfig config = new TalkingDataSDKConfig();
		TalkingDataSDK.setConfig(config);
		TalkingDataSDK.initSDK(this, "YOUR_TALKINGDATA_APP_ID", "zp001", "");

	}

	@Override
	protected void onResume() {
		ToolUtils.getInstance().getUri();
		// Paired with the unregister in onPause, so the receiver listens only while the activity
		// is in the foreground.
		NetWorkStateReceiver.register(this);
		super.onResume();

		ToolUtils.getInstance().initBattery();
		// 网络相关
		NetWorkUtils.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		NetWorkStateReceiver.unregister(this);
		super.onPause();

		// 关闭电池统计
		ToolUtils.getInstance().stopBattery();

		// 网络相关
		NetWorkUtils.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that created
		// the activity.
		setIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Tencent.onActivityResultData(requestCode, resultCode, data, TencentUtils.getInstance());
		ImageCrop.getInstance();
		ImageCrop.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Every orientation other than landscape, including undefined, is reported as portrait.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.i("Glzp", "==>> change orientation to ORIENTATION_LANDSCAPE");
			ToolUtils.getInstance().doOrientationChangeCallback("ORIENTATION_LANDSCAPE");
		} else {
			Log.i("Glzp", "==>> change orientation to ORIENTATION_PORTRAIT");
			ToolUtils.getInstance().doOrientationChangeCallback("ORIENTATION_PORTRAIT");
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.i("glzp", "onRequestPermissionsResult === glzp >>>> ");

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionUtilsV2.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/* 获取当前进程名 */
	private String getCurrentProcessName() {
		// Scans the running processes for this pid. If none matches, the empty string is returned.
		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (pid == process.pid) {
				processName = process.processName;
			}
		}
		return processName;
	}

}
