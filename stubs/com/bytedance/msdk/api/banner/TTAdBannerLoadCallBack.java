package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the GroMore ad SDK's TTAdBannerLoadCallBack (the SDK is not served by any registry): only the members this project calls. */
public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);
    void onAdLoaded();
}
