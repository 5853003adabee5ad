/*
 * Stand-in for the Xiaomi ad SDK's request settings; the setters keep the activity and the
 * container that the ad is shown with.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
	public boolean supportDeeplink;
	public int imageWidth;
	public int imageHeight;
	public int viewWidth;
	public int viewHeight;
	public int rewardCount;
	public Orientation interstitialOrientation;
	public Activity activity;
	public ViewGroup container;

	public enum Orientation {
		ORIENTATION_HORIZONTAL
	}

	public void setBannerActivity(Activity activity) {
		this.activity = activity;
	}

	public void setInsertActivity(Activity activity) {
		this.activity = activity;
	}

	public void setRewardVideoActivity(Activity activity) {
		this.activity = activity;
	}

	public void setSplashActivity(Activity activity) {
		this.activity = activity;
	}

	public void setBannerContainer(ViewGroup container) {
		this.container = container;
	}

	public void setSplashContainer(ViewGroup container) {
		this.container = container;
	}

	public void setTemplateContainer(ViewGroup container) {
		this.container = container;
	}
}
