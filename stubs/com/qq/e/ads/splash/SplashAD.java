package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the GDT union SDK's SplashAD (the SDK is not served by any registry): only the members this project calls. */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /** Answers on the main looper: the ad is loaded (valid for an hour). */
    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + 3600000L));
    }

    /** Puts a plain view in the container and reports it shown, then dismissed in a later post. */
    public void showAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onADPresent();
        new Handler(Looper.getMainLooper()).post(listener::onADDismissed);
    }
}
