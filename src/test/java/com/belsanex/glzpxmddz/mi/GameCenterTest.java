/*
 * Checks XiaoMiUtils's game-center calls against a stub MiCommplatform whose result codes, account
 * and recorded requests the tests set and read: login results and toasts, payment, order report,
 * exit, opening the market review page, and the JSON packing helper.
 */
package com.belsanex.glzpxmddz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.seltedor.xiaomi.XiaoMiUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class GameCenterTest extends GameTest {
	/**
	 * A payment request as Lua sends it. amount is a JSON number, and miBuyInfoVersion is a
	 * numeric string that has to reach the service as the int 2.
	 */
	private static final String PAY = "{\"cpOrderId\":\"o-1\",\"cpUserInfo\":\"u\",\"amount\":600,\"miBuyInfoVersion\":\"2\",\"purchaseName\":\"gold\"}";

	/** What the login's handlers got, marked succ or fail. */
	private String login(int code, MiAccountInfo account) {
		// Sets the stub's login code and account, registers handlers 1 and 2 that tag what they
		// receive, runs miLogin, and joins the results with "|". An empty string means neither
		// handler ran.
		MiCommplatform.getInstance().loginCode = code;
		MiCommplatform.getInstance().account = account;
		List<String> got = new ArrayList<>();
		Cocos2dxLuaJavaBridge.registerLuaFunction(1, s -> got.add("succ " + s));
		Cocos2dxLuaJavaBridge.registerLuaFunction(2, s -> got.add("fail " + s));
		XiaoMiUtils.miLogin(1, 2);
		idle();
		return String.join("|", got);
	}

	@Test
	public void loginGivesTheAccountOrTheFailure() throws Exception {
		initSdk();
		MiAccountInfo panda = new MiAccountInfo("42", "s-1", "panda");
		// Code 0 with an account sends uid, session and nikeName to the success handler and shows
		// no toast.
		assertEquals("succ {\"uid\":\"42\",\"session\":\"s-1\",\"nikeName\":\"panda\"}", login(0, panda));
		assertEquals(0, ShadowToast.shownToastCount());
		// Code 0 without an account fails with resultCode -102 and a toast.
		assertEquals(-102, new JSONObject(login(0, null).replace("fail ", "")).getInt("resultCode"));
		assertEquals("获取 uid and token 失败", ShadowToast.getTextOfLatestToast());
		// Codes -12 and -18006 call no handler. -12 shows the cancel toast; -18006 shows none, so
		// the count stays at 2.
		assertEquals("", login(-12, panda));
		assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());
		assertEquals("", login(-18006, panda));
		assertEquals(2, ShadowToast.shownToastCount());
		// Code -7 fails with -7 as resultCode and the login-error toast.
		assertEquals(-7, new JSONObject(login(-7, panda).replace("fail ", "")).getInt("resultCode"));
		assertEquals("登录异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paymentIsUnpaidUnlessTheServiceSaysPaid() throws Exception {
		initSdk();
		List<String> succ = lua(3);
		List<String> fail = lua(4);
		// With the stub's starting pay code, the purchase fails. The fields handed to the service
		// are checked first, including an empty extraInfo.
		XiaoMiUtils.miUniPay(PAY, 3, 4);
		idle();
		MiBuyInfo info = MiCommplatform.getInstance().lastBuyInfo;
		assertEquals(Arrays.asList("o-1", "u", 600, 2, "gold", true), Arrays.asList(info.cpOrderId, info.cpUserInfo,
				info.amount, info.miBuyInfoVersion, info.purchaseName, info.extraInfo.isEmpty()));
		assertEquals(Collections.singletonList("{\"desc\":\"购买失败\"}"), fail);

		// payCode is private in the stub, so reflection sets it to 0, which is the code that leads
		// to the success handler.
		java.lang.reflect.Field payCode = MiCommplatform.class.getDeclaredField("payCode");
		payCode.setAccessible(true);
		payCode.setInt(MiCommplatform.getInstance(), 0);
		XiaoMiUtils.miUniPay(PAY, 3, 4);
		idle();
		assertEquals(Collections.singletonList("{\"desc\":\"购买成功\"}"), succ);
	}

	@Test
	public void aDeliveredOrderIsReported() throws Exception {
		initSdk();
		// Only cpOrderId is given; the order is reported as delivered with a fixed message.
		XiaoMiUtils.reportOrder("{\"cpOrderId\":\"o-9\"}");
		MiReportOrder order = MiCommplatform.getInstance().lastOrder;
		assertEquals(Arrays.asList("o-9", true, "发货成功"), Arrays.asList(order.cpOrderId, order.delivery, order.errMsg));
	}

	@Test
	public void onlyAConfirmedExitKillsTheGame() {
		initSdk();
		// Exit code 10002 leaves the process alive, and 10001 kills it.
		MiCommplatform.getInstance().exitCode = 10002;
		XiaoMiUtils.miAppExit();
		idle();
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		MiCommplatform.getInstance().exitCode = 10001;
		XiaoMiUtils.miAppExit();
		idle();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void marketReviewOpensTheMarketOrFails() {
		initSdk();
		// With checkActivities on, startActivity throws when no activity can handle the intent,
		// and openMarketComment turns that into the fail message.
		shadowOf(glzp.getApplication()).checkActivities(true);
		List<String> succ = lua(5);
		List<String> fail = lua(6);
		XiaoMiUtils.openMarketComment(5, 6);
		idle();
		assertEquals(Collections.singletonList("跳转评论失败"), fail);

		// Registering the market's detail activity with a VIEW filter for the market scheme lets
		// the same call succeed; the success handler gets an empty string.
		ComponentName market = new ComponentName("com.xiaomi.market", "com.xiaomi.market.ui.AppDetailActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		shadowOf(glzp.getPackageManager()).addActivityIfNotPresent(market);
		shadowOf(glzp.getPackageManager()).addIntentFilterForActivity(market, filter);
		XiaoMiUtils.openMarketComment(5, 6);
		idle();
		Intent opened = shadowOf(glzp).getNextStartedActivity();
		// The link carries the app's package id, back=true and ref=app_comment, and the intent is
		// limited to the market's package.
		assertEquals("market://details?id=com.belsanex.glzpxmddz.mi&back=true&ref=app_comment", opened.getDataString());
		assertEquals("com.xiaomi.market", opened.getPackage());
		assertEquals(Collections.singletonList(""), succ);
	}

	@Test
	public void packageJsonDataKeepsOneValuePerKey() throws Exception {
		// The first pair becomes resultMsg and resultCode, and the second pair is added as given.
		JSONObject failure = new JSONObject(XiaoMiUtils.packageJsonData("x", 7, "k", "v"));
		assertEquals(Arrays.asList("x", "v", 7), Arrays.asList(failure.get("resultMsg"), failure.get("k"), failure.get("resultCode")));
		// An extra pair keyed resultCode does not replace the code 7.
		assertEquals(7, new JSONObject(XiaoMiUtils.packageJsonData("x", 7, "resultCode", "v")).getInt("resultCode"));
		// With two string pairs that share a key, only the later value is left.
		assertEquals("{\"a\":\"2\"}", XiaoMiUtils.packageJsonData("a", "1", "a", "2"));
	}
}
