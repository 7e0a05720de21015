package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the TopOn ad SDK's ATNative (the SDK is not served by any registry): only the members this project calls. */
public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(listener::onNativeAdLoaded);
    }

    public NativeAd getNativeAd() {
        return new NativeAd();
    }
}
