package com.bytedance.msdk.api.interstitial;

/** Stand-in for the GroMore ad SDK's TTInterstitialAdListener (the SDK is not served by any registry): only the members this project calls. */
public interface TTInterstitialAdListener {
    void onInterstitialShow();
    void onInterstitialAdClick();
    void onInterstitialClosed();
    void onAdOpened();
    void onAdLeftApplication();
}
