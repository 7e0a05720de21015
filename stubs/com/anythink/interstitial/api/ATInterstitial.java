package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the TopOn ad SDK's ATInterstitial (the SDK is not served by any registry): only the members this project calls. */
public class ATInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(listener::onInterstitialAdLoaded);
    }

    /** Reports the ad shown, then closed in a later post. */
    public void show(Activity activity) {
        handler.post(() -> listener.onInterstitialAdShow(new ATAdInfo()));
        handler.post(() -> listener.onInterstitialAdClose(new ATAdInfo()));
    }
}
