/*
 * Stand-in for the QQ sign-in SDK; the sign-in service is not rebuilt. login starts the QQ
 * sign-in screen for a result under the SDK's request code, and onActivityResultData answers that
 * code alone: RESULT_OK with the screen's response JSON completes, any other result cancels.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	public static final int REQUEST_LOGIN = 11101;
	public static final String ACTION_LOGIN = "com.tencent.open.LOGIN";
	public static final String KEY_RESPONSE = "key_response";
	public static boolean isPermissionGranted = false;
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public static void setIsPermissionGranted(boolean granted) {
		isPermissionGranted = granted;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		Intent intent = new Intent(ACTION_LOGIN).putExtra("appid", appId).putExtra("scope", scope);
		activity.startActivityForResult(intent, REQUEST_LOGIN);
		return 0;
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_LOGIN) {
			return false;
		}
		if (resultCode != Activity.RESULT_OK || data == null) {
			listener.onCancel();
			return true;
		}
		try {
			listener.onComplete(new JSONObject(data.getStringExtra(KEY_RESPONSE)));
		} catch (JSONException e) {
			listener.onError(new UiError(-4, "bad response", e.getMessage()));
		}
		return true;
	}
}
