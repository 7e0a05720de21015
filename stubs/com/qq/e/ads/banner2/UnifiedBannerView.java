package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Stand-in for the GDT union SDK's UnifiedBannerView (the SDK is not served by any registry): only the members this project calls. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** Answers on the main looper: the ad is received. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(listener::onADReceive);
    }
}
