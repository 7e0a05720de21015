package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

/** Stand-in for the GroMore ad SDK's TTFullVideoAdLoadCallback (the SDK is not served by any registry): only the members this project calls. */
public interface TTFullVideoAdLoadCallback {
    void onFullVideoLoadFail(AdError adError);
    void onFullVideoCached();
    void onFullVideoAdLoad();
}
