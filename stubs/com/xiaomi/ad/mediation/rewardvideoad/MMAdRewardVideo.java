/*
 * Stand-in for the Xiaomi ad SDK's reward video loader.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;

public class MMAdRewardVideo extends StubAdLoader {
	public MMAdRewardVideo(Context context, String posId) {
		super(context, posId);
	}

	/**
	 * Ignores the config, while the real SDK sends it with the ad request.
	 */
	public void load(MMAdConfig config, RewardVideoAdListener listener) {
		answer(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()), listener::onRewardVideoAdLoadError);
	}

	public interface RewardVideoAdListener {
		void onRewardVideoAdLoadError(MMAdError error);

		void onRewardVideoAdLoaded(MMRewardVideoAd ad);
	}
}
