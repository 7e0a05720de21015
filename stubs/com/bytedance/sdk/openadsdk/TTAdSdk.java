package com.bytedance.sdk.openadsdk;

/** Stand-in for the ByteDance union (Pangle) ad SDK's TTAdSdk (the SDK is not served by any registry): only the members this project calls. */
public class TTAdSdk {
    private static TTAdManager adManager;

    public static TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }
}
