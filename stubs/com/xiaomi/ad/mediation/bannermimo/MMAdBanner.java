/*
 * Stand-in for the Xiaomi ad SDK's banner loader: a fill is one banner for the request's container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends StubAdLoader {
	public MMAdBanner(Context context, String posId) {
		super(context, posId);
	}

	public void load(MMAdConfig config, BannerAdListener listener) {
		answer(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config))),
				listener::onBannerAdLoadError);
	}

	public interface BannerAdListener {
		void onBannerAdLoaded(List<MMBannerAd> ads);

		void onBannerAdLoadError(MMAdError error);
	}
}
