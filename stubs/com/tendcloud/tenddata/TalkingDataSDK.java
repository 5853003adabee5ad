/*
 * Stand-in for the TalkingData analytics service, which is not rebuilt. It keeps what it is given
 * and whether reporting was started.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataSDK {
	public static TalkingDataSDKConfig config = null;
	public static String appId = null;
	public static String channel = null;
	public static String custom = null;
	public static Context startedWith = null;

	public static void setConfig(TalkingDataSDKConfig sdkConfig) {
		config = sdkConfig;
	}

	public static void initSDK(Context context, String id, String channelId, String custom) {
		appId = id;
		channel = channelId;
		TalkingDataSDK.custom = custom;
	}

	/** Starts reporting; called once the player has agreed. */
	public static void startA(Context context) {
		startedWith = context;
	}
}
