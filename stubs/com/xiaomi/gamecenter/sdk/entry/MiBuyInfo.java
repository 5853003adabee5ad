/*
 * Stand-in for the Xiaomi game center SDK's purchase; it keeps what the setters are given.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
	public String cpOrderId;
	public String cpUserInfo;
	public int amount;
	public int miBuyInfoVersion;
	public String purchaseName;
	public Bundle extraInfo;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCpUserInfo(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setMiBuyInfoVersion(int miBuyInfoVersion) {
		this.miBuyInfoVersion = miBuyInfoVersion;
	}

	public void setPurchaseName(String purchaseName) {
		this.purchaseName = purchaseName;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}
}
