package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;

/** Stand-in for the GroMore ad SDK's TTSplashAd (the SDK is not served by any registry): only the members this project calls. */
public class TTSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TTSplashAdListener listener;

    public TTSplashAd(Activity activity, String slotId) {
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** Answers success on the main looper, well within any timeout. */
    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeoutMillis) {
        handler.post(callback::onSplashAdLoadSuccess);
    }

    /** Puts a plain View into the container, reports it shown, then dismissed in a later post. */
    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
        handler.post(listener::onAdShow);
        handler.post(listener::onAdDismiss);
    }
}
