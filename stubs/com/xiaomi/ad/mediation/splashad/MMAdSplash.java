/*
 * Stand-in for the Xiaomi ad SDK's splash: a fill puts an orange block over the whole splash
 * container and reports it shown; after the splash time it is taken away and reported dismissed.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;
import com.xiaomi.ad.mediation.StubAdLoader;

public class MMAdSplash extends StubAdLoader {
	public static final long SPLASH_MILLIS = 3000;

	public MMAdSplash(Context context, String posId) {
		super(context, posId);
	}

	public void load(MMAdConfig config, SplashAdInteractionListener listener) {
		answer(() -> {
			View view = StubAd.place(config.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT), 0xFFE65100);
			listener.onAdShow();
			MAIN.postDelayed(() -> {
				config.container.removeView(view);
				listener.onAdDismissed();
			}, SPLASH_MILLIS);
		}, listener::onError);
	}

	public interface SplashAdInteractionListener {
		void onAdClicked();

		void onAdShow();

		void onAdSkip();

		void onAdDismissed();

		void onError(MMAdError error);
	}
}
