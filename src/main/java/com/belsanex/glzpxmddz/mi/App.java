/*
 * Keeps one shared App that stores the running game activity and uses it to start the app's
 * service libraries. Glzp.onCreate passes itself to init, and initSdk then reads that stored
 * activity, so init must run first. initSdk also fills Glzp.gameWrapper.
 */
package com.belsanex.glzpxmddz.mi;

import com.gme.av.wrapper.OpensdkGameWrapper;
import com.seltedor.utils.BuglyUtils;
import com.seltedor.utils.DebuggerUtils;
import com.seltedor.utils.NetWorkUtils;
import com.seltedor.utils.TalkingDataUtils;
import com.seltedor.xiaomi.XiaoMiUtils;
import com.tencent.TencentUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.fmod.FMOD;

public class App {
	public static String EXTRA_MESSAGE = "com.belsanex.glzpxmddz.mi.App";
	public static App instance = null;
	private Cocos2dxActivity gameContext = null;

	/**
	 * Creates the shared instance on the first call. This is not synchronized, so the first call
	 * is expected from a single thread.
	 */
	public static App getInstance() {
		if (instance == null) {
			instance = new App();
		}
		return instance;
	}

	/**
	 * Writes through the static instance rather than this, so getInstance must have run before
	 * this call.
	 */
	public void init(Cocos2dxActivity gameContext) {
		instance.gameContext = gameContext;
	}

	public Cocos2dxActivity getContext() {
		return instance.gameContext;
	}

	public static void initSdk() {
		// 网络监听
		NetWorkUtils.getInstance();
		NetWorkUtils.init();

		// bugly
		BuglyUtils.getInstance().initBugly();
		// 初始化 PSNative
		PSNative.init(instance.gameContext);
		PSNetwork.init(instance.gameContext);

		Glzp.gameWrapper = new OpensdkGameWrapper(instance.gameContext);
		// 在GL线程中初始化 Opensdk
		instance.gameContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Glzp.gameWrapper.initOpensdk();
			}
		});

		FMOD.init(instance.gameContext);

		TencentUtils.getInstance();
		TencentUtils.setIsPermissionGranted();

		TalkingDataUtils.getInstance().initSdk();
		XiaoMiUtils.getInstance().initSdk();

		// 非debug模式下检查应用是否可调试
		DebuggerUtils.checkDebuggableInNotDebugModel(instance.gameContext.getApplicationContext());
	}
}
