package com.bytedance.msdk.api;

import android.app.Activity;

/** Stand-in for the GroMore ad SDK's TTAdsSdk (the SDK is not served by any registry): only the members this project calls. */
public class TTAdsSdk {
    public static void initUnityForBanner(Activity activity) {
    }
}
