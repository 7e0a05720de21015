package com.bytedance.msdk.api.splash;

/** Stand-in for the GroMore ad SDK's TTSplashAdListener (the SDK is not served by any registry): only the members this project calls. */
public interface TTSplashAdListener {
    void onAdShow();
    void onAdClicked();
    void onAdDismiss();
    void onAdSkip();
}
