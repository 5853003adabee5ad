/*
 * Shared part of the Xiaomi ad service stand-in's loaded ads. An ad that shows in a container is a
 * plain solid block with the word AD; destroying an ad takes its view away.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class StubAd {
	protected static final Handler MAIN = new Handler(Looper.getMainLooper());
	public View view = null;
	public Activity shownOn = null;
	public boolean destroyed = false;

	public static View place(ViewGroup container, ViewGroup.LayoutParams params, int color) {
		TextView text = new TextView(container.getContext());
		text.setText("AD");
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(color);
		text.setGravity(Gravity.CENTER);
		container.addView(text, params);
		return text;
	}

	public void destroy() {
		destroyed = true;
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
