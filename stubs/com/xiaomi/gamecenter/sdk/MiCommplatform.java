/*
 * Stand-in for the Xiaomi game center SDK, a sign-in and billing service that is not rebuilt. It
 * answers each call later on the main thread, never inside the call. Login answers with the code
 * and the account held for the signed-in user (-102 with nobody signed in); payment always answers
 * unpaid; an order report is kept; exit answers with the code of its exit dialog.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

public class MiCommplatform {
	private static MiCommplatform instance = null;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int payCode = -18003;
	public boolean userAgreed = false;
	/** The signed-in user, null for nobody, and the code that a login answers with. */
	public MiAccountInfo account = null;
	public int loginCode = 0;
	public MiBuyInfo lastBuyInfo = null;
	public MiReportOrder lastOrder = null;
	/** 10001: the player confirmed the exit dialog. */
	public int exitCode = 10001;

	public static MiCommplatform getInstance() {
		if (instance == null) {
			instance = new MiCommplatform();
		}
		return instance;
	}

	public void onUserAgreed(Activity activity) {
		userAgreed = true;
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		final MiAccountInfo session = account;
		final int code = session == null ? -102 : loginCode;
		handler.post(() -> listener.finishLoginProcess(code, session));
	}

	public void miUniPay(Activity activity, MiBuyInfo miBuyInfo, final OnPayProcessListener listener) {
		lastBuyInfo = miBuyInfo;
		handler.post(() -> listener.finishPayProcess(payCode));
	}

	public void miReportOrder(MiReportOrder miReportOrder) {
		lastOrder = miReportOrder;
	}

	public void miAppExit(Activity activity, final OnExitListner listener) {
		final int code = exitCode;
		handler.post(() -> listener.onExit(code));
	}
}
