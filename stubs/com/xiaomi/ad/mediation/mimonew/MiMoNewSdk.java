/*
 * Stand-in for the Xiaomi ad mediation SDK; the ad service is not rebuilt. init answers success
 * later on the main thread, and the personalised-ads flag is kept.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
	public static boolean personalizedAdEnabled = true;

	public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
			IMediationConfigInitListener listener) {
		new Handler(Looper.getMainLooper()).post(listener::onSuccess);
	}

	public static void setPersonalizedAdEnabled(boolean enabled) {
		personalizedAdEnabled = enabled;
	}
}
