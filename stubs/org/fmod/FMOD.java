/*
 * Stand-in for the FMOD audio engine, which is not rebuilt; it keeps the context it is given.
 */
package org.fmod;

import android.content.Context;

public class FMOD {
	public static Context context = null;

	public static void init(Context gameContext) {
		context = gameContext;
	}
}
