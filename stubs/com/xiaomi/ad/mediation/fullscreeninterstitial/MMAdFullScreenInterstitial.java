/*
 * Stand-in for the Xiaomi ad SDK's interstitial loader.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;

public class MMAdFullScreenInterstitial extends StubAdLoader {
	public MMAdFullScreenInterstitial(Context context, String posId) {
		super(context, posId);
	}

	/**
	 * Ignores the config, while the real SDK sends it with the ad request.
	 */
	public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
		answer(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
				listener::onFullScreenInterstitialAdLoadError);
	}

	public interface FullScreenInterstitialAdListener {
		void onFullScreenInterstitialAdLoadError(MMAdError error);

		void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
	}
}
