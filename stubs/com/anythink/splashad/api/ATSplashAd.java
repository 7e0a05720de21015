package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the TopOn ad SDK's ATSplashAd (the SDK is not served by any registry): only the members this project calls. */
public class ATSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(listener::onAdLoaded);
    }

    /** Puts a plain View into the container, reports it shown, then dismissed in a later post. */
    public void show(Activity activity, ViewGroup container) {
        container.addView(new View(container.getContext()));
        handler.post(() -> listener.onAdShow(new ATAdInfo()));
        handler.post(() -> listener.onAdDismiss(new ATAdInfo()));
    }
}
