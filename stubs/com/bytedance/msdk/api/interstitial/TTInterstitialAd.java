package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

/** Stand-in for the GroMore ad SDK's TTInterstitialAd (the SDK is not served by any registry): only the members this project calls. */
public class TTInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String slotId) {
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        handler.post(callback::onInterstitialLoad);
    }

    /** Reports the ad shown, then closed in a later post. */
    public void showAd(Activity activity) {
        handler.post(listener::onInterstitialShow);
        handler.post(listener::onInterstitialClosed);
    }
}
