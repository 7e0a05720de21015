package com.bytedance.msdk.api.banner;

/** Stand-in for the GroMore ad SDK's TTAdBannerListener (the SDK is not served by any registry): only the members this project calls. */
public interface TTAdBannerListener {
    void onAdShow();
    void onAdClicked();
    void onAdClosed();
    void onAdOpened();
    void onAdLeftApplication();
}
