package com.belsanex.glzpxmddz.mi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.seltedor.utils.NetWorkStateReceiver;
import com.seltedor.utils.NetWorkUtils;
import com.seltedor.utils.ToolUtils;
import com.seltedor.xiaomi.XiaoMiUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the game as a phone does: Glzp launched from the launcher in a fresh process. The game's
 * Lua side is played by functions registered in the Lua bridge stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<Glzp> controller;
	protected Glzp glzp;

	@Before
	public void launch() throws Exception {
		// The statics of the previous test's process are dropped, as a new process would have them.
		for (Class<?> c : new Class<?>[] { ToolUtils.class, NetWorkUtils.class, XiaoMiUtils.class, MiCommplatform.class }) {
			set(c, "instance", null);
		}
		set(NetWorkStateReceiver.class, "receiver", null);
		set(ToolUtils.class, "_funcId", -1);
		set(XiaoMiUtils.class, "_funcId", -1);
		set(XiaoMiUtils.class, "isInitAd", false);
		set(XiaoMiUtils.class, "mContainer", null);
		controller = Robolectric.buildActivity(Glzp.class, launcherIntent()).setup();
		glzp = controller.get();
	}

	protected static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}

	/** App.initSdk as the game's Lua calls it, with the SDKs' answers delivered. */
	protected static void initSdk() {
		App.initSdk();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A Lua function under this handler id, which keeps every string it is called with. */
	protected static List<String> lua(int handler) {
		List<String> got = new ArrayList<>();
		Cocos2dxLuaJavaBridge.registerLuaFunction(handler, got::add);
		return got;
	}

	/** The active network becomes one of this type, or none for -1. */
	protected void connect(int type) {
		ConnectivityManager manager = (ConnectivityManager) glzp.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	protected static void set(Class<?> c, String name, Object value) throws Exception {
		Field field = c.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected static Object get(Class<?> c, String name) throws Exception {
		Field field = c.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}
}
