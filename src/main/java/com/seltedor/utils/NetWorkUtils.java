/*
 * Keeps the current network type ("wifi", "mobile" or "none") and sends each change to the game's
 * event handler as {"netType": type}. Nothing is sent while the game is paused; resuming checks at
 * once, so a change made in the background is reported on return.
 */
package com.seltedor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.belsanex.glzpxmddz.mi.App;

public class NetWorkUtils {
    private static final String TAG = "NetWorkUtils";
    private static NetWorkUtils instance = null;
    private String netType = "none";
    private boolean paused = false;

    public static NetWorkUtils getInstance() {
        if (instance == null) {
            instance = new NetWorkUtils();
        }
        return instance;
    }

    public static void init() {
        getInstance().netType = currentNetType();
    }

    private static String currentNetType() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public void checkNetWork() {
        if (paused) {
            return;
        }
        String type = currentNetType();
        if (!type.equals(netType)) {
            Log.i(TAG, "network changed to " + type);
            netType = type;
            ToolUtils.getInstance().runRegisterEventFunc(Utils.packageJsonData("netType", type));
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        checkNetWork();
    }
}
