/*
 * Stand-in for the engine's network helper PSNetwork; it keeps the activity it is given.
 */
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNetwork {
	public static Activity activity = null;

	public static void init(Activity context) {
		activity = context;
	}
}
