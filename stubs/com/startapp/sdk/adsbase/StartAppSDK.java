package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for the ad network's SDK entry point: it only keeps the app id it is given. */
public class StartAppSDK {

    public static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
