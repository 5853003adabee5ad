/*
 * Stand-in for the Xiaomi ad SDK's interstitial: showing it on an activity reports it shown, then
 * closed.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.StubAd;

public class MMFullScreenInterstitialAd extends StubAd {
	private FullScreenInterstitialAdInteractionListener listener = null;

	public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
		this.listener = listener;
	}

	/**
	 * Draws nothing and reports closed right after shown; the real SDK shows a full-screen ad.
	 */
	public void showAd(Activity activity) {
		shownOn = activity;
		MAIN.post(() -> {
			listener.onAdShown(this);
			listener.onAdClosed(this);
		});
	}

	public void onDestroy() {
		destroy();
	}

	public interface FullScreenInterstitialAdInteractionListener {
		void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

		void onAdShown(MMFullScreenInterstitialAd ad);

		void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

		void onAdVideoComplete(MMFullScreenInterstitialAd ad);

		void onAdClosed(MMFullScreenInterstitialAd ad);

		void onAdClicked(MMFullScreenInterstitialAd ad);
	}
}
