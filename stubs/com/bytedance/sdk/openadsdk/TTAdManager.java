package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ByteDance union (Pangle) ad SDK's TTAdManager (the SDK is not served by any registry): only the members this project calls. */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
