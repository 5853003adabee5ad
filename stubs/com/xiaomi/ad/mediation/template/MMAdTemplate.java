/*
 * Stand-in for the Xiaomi ad SDK's template (feed) ad loader: a fill is one ad for the request's
 * container.
 */
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate extends StubAdLoader {
	public MMAdTemplate(Context context, String posId) {
		super(context, posId);
	}

	public void load(MMAdConfig config, TemplateAdListener listener) {
		answer(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config))),
				listener::onTemplateAdLoadError);
	}

	public interface TemplateAdListener {
		void onTemplateAdLoadError(MMAdError error);

		void onTemplateAdLoaded(List<MMTemplateAd> ads);
	}
}
