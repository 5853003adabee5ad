/*
 * Starts Tencent Bugly crash reporting for the game.
 */
package com.seltedor.utils;

import com.belsanex.glzpxmddz.mi.App;
import com.belsanex.glzpxmddz.mi.BuildConfig;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Lazily created on the first getInstance call and reused afterwards; there is no per-instance
 * state, so every caller ends up on the same crash-reporter setup.
 */
public class BuglyUtils {
    private static BuglyUtils instance = null;
    private static String appId = "YOUR_BUGLY_APP_ID";

    public static BuglyUtils getInstance() {
        if (instance == null) {
            instance = new BuglyUtils();
        }
        return instance;
    }

    public void initBugly() {
        // Bugly is handed the application context rather than the activity, and BuildConfig.DEBUG
        // is passed as its debug flag.
        CrashReport.initCrashReport(App.getInstance().getContext().getApplicationContext(), appId, BuildConfig.DEBUG);
    }
}
