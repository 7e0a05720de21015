package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK's ATNativeNetworkListener (the SDK is not served by any registry): only the members this project calls. */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
