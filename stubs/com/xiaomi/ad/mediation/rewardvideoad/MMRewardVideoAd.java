/*
 * Stand-in for the Xiaomi ad SDK's reward video: showing it on an activity plays it through to the
 * end, reporting shown, video complete, reward and closed.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

public class MMRewardVideoAd extends StubAd {
	private RewardVideoAdInteractionListener listener = null;

	public void setInteractionListener(RewardVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showAd(Activity activity) {
		shownOn = activity;
		MAIN.post(() -> {
			listener.onAdShown(this);
			listener.onAdVideoComplete(this);
			listener.onAdReward(this, new MMAdReward());
			listener.onAdClosed(this);
		});
	}

	public interface RewardVideoAdInteractionListener {
		void onAdShown(MMRewardVideoAd ad);

		void onAdVideoComplete(MMRewardVideoAd ad);

		void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

		void onAdError(MMRewardVideoAd ad, MMAdError error);

		void onAdClosed(MMRewardVideoAd ad);

		void onAdClicked(MMRewardVideoAd ad);

		void onAdVideoSkipped(MMRewardVideoAd ad);
	}
}
