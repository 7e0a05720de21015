/*
 * Events a rewarded video reports. onClose carries whether the reward was earned during that
 * showing, as TxRewardAdapter passes it on each close.
 */
package com.zalvaza.ad.listener;

/**
 * 激励视频广告监听
 */
public interface RewardedVideoADListener {
    void onError(int code, String msg);

    void onLoad();

    void loadSuccess();

    void loadFail();

    void showSuccess();

    void showFail();

    void onClose(boolean rewarded);
}
