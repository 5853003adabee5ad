/*
 * Asks the system for one runtime permission on behalf of the game's Lua side; the answer arrives
 * through Glzp.onRequestPermissionsResult.
 */
package com.seltedor.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.belsanex.glzpxmddz.mi.App;
import com.seltedor.utils.ToolUtils;

public class PermissionUtilsV2 {
    public static final int REQUEST_CODE = 0x2c01;
    private static String requested = "";
    private static int succFunc = -1;
    private static int failFunc = -1;

    public static void requestPermission(String permission, int succ, int fail) {
        Activity activity = App.getInstance().getContext();
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ToolUtils.getInstance().runLuaFunc(succ, permission);
            return;
        }
        requested = permission;
        succFunc = succ;
        failFunc = fail;
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // A request that the system cancelled comes back with empty arrays, and counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        ToolUtils.getInstance().runLuaFunc(granted ? succFunc : failFunc, requested);
    }
}
