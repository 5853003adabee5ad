/*
 * Stand-in for the Xiaomi ad SDK's logger; it writes to the Android log.
 */
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
