/*
 * Checks Glzp's start-up under Robolectric, building on the launch that GameTest's @Before
 * performs. The first test covers what exists right after create: window flags, the game folders
 * and the battery receiver. It then covers the SDK start-up that App.initSdk queues on the main
 * looper. Two narrower tests cover a second launcher start while the game's task already runs, and
 * the debuggable check in a release build, which ends the process as ShadowProcess records it.
 */
package com.belsanex.glzpxmddz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.view.Window;
import android.view.WindowManager;

import com.gme.av.wrapper.OpensdkGameWrapper;
import com.seltedor.utils.DebuggerUtils;
import com.seltedor.utils.FileUtils;
import com.seltedor.utils.ToolUtils;
import com.seltedor.xiaomi.XiaoMiUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.File;
import java.security.Security;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.fmod.FMOD;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

public class GlzpTest extends GameTest {

	/** The start: the README's start command runs this and prints what came up. */
	@Test
	public void launchesFromTheLauncherAndStartsEverySdk() throws Exception {
		WindowManager.LayoutParams lp = glzp.getWindow().getAttributes();
		assertEquals("com.belsanex.glzpxmddz.mi", glzp.getPackageName());
		assertTrue(glzp.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// Window flags are a bit set that may hold other flags too, so each flag is tested by
		// masking, not by equality.
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
		// The static instance and App's context must both be this launched activity, not another
		// instance or the application.
		assertSame(glzp, Glzp.instance);
		assertSame(glzp, App.getInstance().getContext());
		File game = new File(glzp.getFilesDir(), "game");
		assertTrue(new File(game, "apk").isDirectory() && new File(game, "image").isDirectory());
		// Exactly one receiver answers battery changes, so a second registration during start-up
		// would make the count 2.
		assertEquals(1, shadowOf(glzp.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
		assertEquals("YOUR_TALKINGDATA_APP_ID", TalkingDataSDK.appId);
		// Both DNS cache lifetimes are the string "0", which tells Java not to cache lookups,
		// failed ones included.
		assertEquals("0", Security.getProperty("networkaddress.cache.ttl"));
		assertEquals("0", Security.getProperty("networkaddress.cache.negative.ttl"));

		// The voice SDK's native library is already loaded by launch alone, before initSdk runs.
		assertTrue(OpensdkGameWrapper.libraryLoaded);

		// Handler 5 collects every event the Java side sends to Lua, and it is registered before
		// the network is set.
		List<String> events = lua(5);
		ToolUtils.registerEventFunc(5);
		connect(ConnectivityManager.TYPE_WIFI);
		// initSdk only posts its work to the main looper, so the GME wrapper stays uninitialised
		// until idle runs that work.
		App.initSdk();
		assertFalse(Glzp.gameWrapper.initialised);
		idle();
		assertTrue(Glzp.gameWrapper.initialised);
		assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
		assertSame(glzp, PSNative.activity);
		assertSame(glzp, PSNetwork.activity);
		assertSame(glzp, FMOD.context);
		assertTrue(Tencent.isPermissionGranted);
		assertSame(glzp, TalkingDataSDK.startedWith);
		assertTrue(MiCommplatform.getInstance().userAgreed);
		assertEquals(true, get(XiaoMiUtils.class, "isInitAd"));
		// None of the SDK start-up steps ended the process.
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// A pause and resume with the Wi-Fi network unchanged must send nothing to handler 5.
		controller.pause().resume();
		idle();
		assertEquals("initSdk read the network, so a resume finds no change", Collections.emptyList(), events);

		System.out.println("Glzp up: " + glzp.getPackageName() + " " + BuildConfig.VERSION_NAME + ", full screen, game folder "
				+ FileUtils.getGameDir() + ", after initSdk: Bugly " + CrashReport.getAppID() + ", GME wrapper initialised "
				+ Glzp.gameWrapper.initialised + ", TalkingData " + TalkingDataSDK.appId + " started, Xiaomi consent "
				+ MiCommplatform.getInstance().userAgreed);
	}

	@Test
	public void aSecondLaunchWhileTheTaskRunsFinishesItself() {
		// A launcher intent whose activity is not the task root stands for tapping the icon while
		// the game's task is running.
		ActivityController<Glzp> second = Robolectric.buildActivity(Glzp.class, launcherIntent());
		shadowOf(second.get()).setIsTaskRoot(false);
		// create alone is enough, because Glzp finishes itself within onCreate, and the first
		// activity stays the static instance.
		second.create();
		assertTrue(second.get().isFinishing());
		assertSame(glzp, Glzp.instance);
	}

	@Test
	public void aDebuggableReleaseBuildKillsItself() {
		ApplicationInfo info = glzp.getApplicationInfo();
		// The check only applies outside debug mode, so this fails first if the build under test
		// is a debug build.
		assertFalse(BuildConfig.DEBUG);
		// Clearing FLAG_DEBUGGABLE shows that the check leaves a normal release app running;
		// setting the flag afterwards must kill the process.
		info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		DebuggerUtils.checkDebuggableInNotDebugModel(glzp);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		DebuggerUtils.checkDebuggableInNotDebugModel(glzp);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
