package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the GroMore ad SDK's TTSplashAdLoadCallback (the SDK is not served by any registry): only the members this project calls. */
public interface TTSplashAdLoadCallback {
    void onSplashAdLoadSuccess();
    void onSplashAdLoadFail(AdError adError);
    void onAdLoadTimeout();
}
