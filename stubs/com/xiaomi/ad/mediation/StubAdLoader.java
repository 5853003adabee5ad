/*
 * Shared part of the Xiaomi ad service stand-in's loaders; the ad service is not rebuilt. A load
 * is answered later on the main thread: a non-empty position id fills one ad, an empty one
 * answers a load error.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class StubAdLoader {
	protected static final Handler MAIN = new Handler(Looper.getMainLooper());
	protected final Context context;
	protected final String posId;

	protected StubAdLoader(Context context, String posId) {
		this.context = context;
		this.posId = posId;
	}

	public void onCreate() {
	}

	protected void answer(Runnable fill, Consumer<MMAdError> error) {
		if (posId.isEmpty()) {
			MAIN.post(() -> error.accept(new MMAdError(-100, "empty position id")));
		} else {
			MAIN.post(fill);
		}
	}
}
