package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Stand-in for the TopOn ad SDK's ATBannerView (the SDK is not served by any registry): only the members this project calls. */
public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** Answers success on the main looper; the banner is this plain view. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(listener::onBannerLoaded);
    }
}
