package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the GroMore ad SDK's TTInterstitialAdLoadCallback (the SDK is not served by any registry): only the members this project calls. */
public interface TTInterstitialAdLoadCallback {
    void onInterstitialLoadFail(AdError adError);
    void onInterstitialLoad();
}
