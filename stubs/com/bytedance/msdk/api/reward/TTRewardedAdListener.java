package com.bytedance.msdk.api.reward;

/** Stand-in for the GroMore ad SDK's TTRewardedAdListener (the SDK is not served by any registry): only the members this project calls. */
public interface TTRewardedAdListener {
    void onRewardClick();
    void onRewardedAdShow();
    void onRewardedAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onSkippedVideo();
    void onRewardVerify(RewardItem rewardItem);
}
