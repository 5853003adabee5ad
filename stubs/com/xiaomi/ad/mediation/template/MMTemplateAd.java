/*
 * Stand-in for the Xiaomi ad SDK's template (feed) ad: showing puts a green block in the middle of
 * its container and reports it shown.
 */
package com.xiaomi.ad.mediation.template;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAd;

public class MMTemplateAd extends StubAd {
	private final MMAdConfig config;

	MMTemplateAd(MMAdConfig config) {
		this.config = config;
	}

	public void showAd(TemplateAdInteractionListener listener) {
		view = place(config.container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER), 0xFF2E7D32);
		MAIN.post(listener::onAdShow);
	}

	public interface TemplateAdInteractionListener {
		void onAdLoaded();

		void onError(MMAdError error);

		void onAdShow();

		void onAdRenderFailed();

		void onAdDismissed();

		void onAdClicked();
	}
}
