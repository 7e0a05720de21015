package com.bytedance.msdk.api.fullVideo;

/** Stand-in for the GroMore ad SDK's TTFullVideoAdListener (the SDK is not served by any registry): only the members this project calls. */
public interface TTFullVideoAdListener {
    void onFullVideoAdShow();
    void onFullVideoAdClick();
    void onFullVideoAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onSkippedVideo();
}
