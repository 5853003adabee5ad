/*
 * Stand-in for the GME voice chat SDK's wrapper, which is not rebuilt. loadSdkLibrary stands for
 * loading its native library; the wrapper keeps its context and whether initOpensdk ran.
 */
package com.gme.av.wrapper;

import android.content.Context;

public class OpensdkGameWrapper {
	public static boolean libraryLoaded = false;
	public final Context context;
	public boolean initialised = false;

	public static void loadSdkLibrary() {
		libraryLoaded = true;
	}

	public OpensdkGameWrapper(Context context) {
		this.context = context;
	}

	public void initOpensdk() {
		initialised = true;
	}
}
