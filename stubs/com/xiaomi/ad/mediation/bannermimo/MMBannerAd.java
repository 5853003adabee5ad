/*
 * Stand-in for the Xiaomi ad SDK's banner: showing puts a blue block of the request's view size at
 * the bottom of its container and reports it shown.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StubAd;

public class MMBannerAd extends StubAd {
	private final MMAdConfig config;

	MMBannerAd(MMAdConfig config) {
		this.config = config;
	}

	public void show(AdBannerActionListener listener) {
		view = place(config.container, new FrameLayout.LayoutParams(config.viewWidth, config.viewHeight,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL), 0xFF1565C0);
		MAIN.post(listener::onAdShow);
	}

	public interface AdBannerActionListener {
		void onAdClicked();

		void onAdDismissed();

		void onAdShow();

		void onAdRenderFail(int reason, String message);
	}
}
