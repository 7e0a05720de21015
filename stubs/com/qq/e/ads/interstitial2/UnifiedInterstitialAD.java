package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the GDT union SDK's UnifiedInterstitialAD (the SDK is not served by any registry): only the members this project calls. */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: the ad is received. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(listener::onADReceive);
    }

    /** Reports the ad shown, then closed in a later post. */
    public void show() {
        listener.onADExposure();
        new Handler(Looper.getMainLooper()).post(listener::onADClosed);
    }
}
