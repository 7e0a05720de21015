package com.anythink.nativead.api;

import android.view.View;

/** Stand-in for the TopOn ad SDK's NativeAd (the SDK is not served by any registry): only the members this project calls. */
public class NativeAd {
    /** Puts a plain View into the ad view. */
    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        adView.addView(new View(adView.getContext()));
    }
}
