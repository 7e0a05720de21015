package com.bytedance.msdk.api.reward;

/** Stand-in for the GroMore ad SDK's RewardItem (the SDK is not served by any registry): only the members this project calls. */
public interface RewardItem {
    boolean rewardVerify();
}
