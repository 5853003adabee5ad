/*
 * Glzp.onCreate pre-initialises TalkingData; initSdk, called once the player has agreed, starts
 * its reporting.
 */
package com.seltedor.utils;

import com.belsanex.glzpxmddz.mi.App;
import com.tendcloud.tenddata.TalkingDataSDK;

public class TalkingDataUtils {
    private static TalkingDataUtils instance = null;

    public static TalkingDataUtils getInstance() {
        if (instance == null) {
            instance = new TalkingDataUtils();
        }
        return instance;
    }

    public void initSdk() {
        TalkingDataSDK.startA(App.getInstance().getContext());
    }
}
