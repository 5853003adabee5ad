/*
 * Hands results and device events to the game's Lua side. Per-call handlers run once and are
 * released; one registered event handler gets the orientation, the link the game was opened with,
 * the battery level and the network type, each as a one-key JSON object. All Lua calls run on the
 * GL thread.
 */
package com.seltedor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ToolUtils {
    private static final String TAG = "ToolUtils";
    private static ToolUtils instance = null;
    /**
     * Lua handler id for device events; -1 means none has been registered, and events are then
     * dropped.
     */
    private static int _funcId = -1;
    private Cocos2dxActivity gameContext = null;
    private BroadcastReceiver batteryReceiver = null;

    public static ToolUtils getInstance() {
        if (instance == null) {
            instance = new ToolUtils();
        }
        return instance;
    }

    public void init(Cocos2dxActivity gameContext) {
        this.gameContext = gameContext;
    }

    //调用lua函数 调用后释放
    public void runLuaFunc(final int funcId, final String str) {
        gameContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcId, str);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(funcId);
            }
        });
    }

    //调用lua函数 不释放
    public void runLuaFuncNoRemove(final int funcId, final String str) {
        gameContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcId, str);
            }
        });
    }

    //注册设备事件回调
    public static void registerEventFunc(int nHandler) {
        _funcId = nHandler;
    }

    public void runRegisterEventFunc(String str) {
        if (_funcId != -1) {
            runLuaFuncNoRemove(_funcId, str);
        }
    }

    public void doOrientationChangeCallback(String orientation) {
        runRegisterEventFunc(Utils.packageJsonData("orientation", orientation));
    }

    /**
     * Sends the link of the current intent, once: it is cleared from the intent, so a later resume
     * does not send it again. Returns "" when there is none.
     */
    public String getUri() {
        Intent intent = gameContext.getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            return "";
        }
        intent.setData(null);
        Log.i(TAG, "opened with " + uri);
        runRegisterEventFunc(Utils.packageJsonData("uri", uri.toString()));
        return uri.toString();
    }

    //电池电量监听 只注册一次
    public void initBattery() {
        if (batteryReceiver != null) {
            return;
        }
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                runRegisterEventFunc(Utils.packageJsonData("battery", level * 100 / scale));
            }
        };
        gameContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void stopBattery() {
        if (batteryReceiver == null) {
            return;
        }
        gameContext.unregisterReceiver(batteryReceiver);
        batteryReceiver = null;
    }
}
