package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the GroMore ad SDK's TTRewardedAdLoadCallback (the SDK is not served by any registry): only the members this project calls. */
public interface TTRewardedAdLoadCallback {
    void onRewardVideoLoadFail(AdError adError);
    void onRewardVideoCached();
    void onRewardVideoAdLoad();
}
