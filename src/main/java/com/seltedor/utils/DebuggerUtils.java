/*
 * A release build that finds itself debuggable kills its own process.
 */
package com.seltedor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.belsanex.glzpxmddz.mi.BuildConfig;

public class DebuggerUtils {
    private static final String TAG = "DebuggerUtils";

    public static void checkDebuggableInNotDebugModel(Context context) {
        // Only release builds are checked, since a debug build is debuggable by design. The bit is
        // read from the installed app's ApplicationInfo, which can disagree with BuildConfig.
        if (!BuildConfig.DEBUG && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.e(TAG, "release build is debuggable, exit");
            // Ends the process at once; no code after this line runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
