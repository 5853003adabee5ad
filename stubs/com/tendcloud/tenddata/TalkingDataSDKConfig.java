/*
 * Stand-in for the TalkingData analytics SDK's settings; nothing is set on it here.
 */
package com.tendcloud.tenddata;

public class TalkingDataSDKConfig {
}
