/*
 * Listens for connectivity changes while the game is in the foreground and has NetWorkUtils check
 * the network on each one.
 */
package com.seltedor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetWorkStateReceiver extends BroadcastReceiver {
    private static NetWorkStateReceiver receiver = null;

    public static void register(Context context) {
        if (receiver == null) {
            receiver = new NetWorkStateReceiver();
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregister(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkUtils.getInstance().checkNetWork();
    }
}
