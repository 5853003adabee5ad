/*
 * QQ sign-in for the game's Lua side. The result comes back through Glzp.onActivityResult, which
 * hands it to Tencent.onActivityResultData with this object as listener.
 */
package com.tencent;

import android.util.Log;

import com.belsanex.glzpxmddz.mi.App;
import com.seltedor.utils.ToolUtils;
import com.seltedor.xiaomi.XiaoMiUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class TencentUtils implements IUiListener {
    private static final String TAG = "TencentUtils";
    private static TencentUtils instance = null;
    private static String appId = "YOUR_QQ_APP_ID";
    /**
     * Handler ids from the latest login. Each callback sends to one of them through runLuaFunc,
     * which releases that handler after the call.
     */
    private static int succFunc = -1;
    private static int failFunc = -1;

    public static TencentUtils getInstance() {
        if (instance == null) {
            instance = new TencentUtils();
        }
        return instance;
    }

    //用户已同意 QQ SDK 的隐私协议
    public static void setIsPermissionGranted() {
        Tencent.setIsPermissionGranted(true);
    }

    //QQ登录
    public static void login(int succ, int fail) {
        succFunc = succ;
        failFunc = fail;
        // A new Tencent instance is made on every login. The shared singleton is the listener, so
        // its callbacks use whichever handlers the latest login stored.
        Tencent.createInstance(appId, App.getInstance().getContext())
                .login(App.getInstance().getContext(), "all", getInstance());
    }

    @Override
    public void onComplete(Object response) {
        // The response is sent as its string form; the tests read openid from it as JSON.
        ToolUtils.getInstance().runLuaFunc(succFunc, response.toString());
    }

    @Override
    public void onError(UiError error) {
        // Following XiaoMiUtils.packageJsonData, the message and code become resultMsg and
        // resultCode, and the detail is added under the errorDetail key.
        ToolUtils.getInstance().runLuaFunc(failFunc,
                XiaoMiUtils.packageJsonData(error.errorMessage, error.errorCode, "errorDetail", error.errorDetail));
    }

    @Override
    public void onCancel() {
        ToolUtils.getInstance().runLuaFunc(failFunc, "用户取消登录");
    }

    @Override
    public void onWarning(int code) {
        // Warnings are only logged. No Lua handler runs, so the login's handlers are neither
        // called nor released.
        Log.w(TAG, "warning " + code);
    }
}
