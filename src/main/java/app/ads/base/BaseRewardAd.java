/*
 * Common base for rewarded video adapters, holding only the activity, slot id and ad listener,
 * with no layout fields because the video is shown by the ad library. The constructor stores its
 * arguments; subclasses supply loading and showing.
 */
package app.ads.base;

import android.app.Activity;

import app.ads.model.AdPlatform;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;

/**
 * 激励视频广告基类
 */
public abstract class BaseRewardAd {
    public Activity activity;
    public String slotId;
    public RewardedVideoADListener listener;

    public BaseRewardAd(Activity activity, String slotId, RewardedVideoADListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    public abstract AdPlatform getPlatform();

    public abstract boolean isReady();

    /**
     * In AtRewardAdapter a show that is not ready reports showFail to the listener instead of
     * throwing.
     */
    public abstract void show();

    public abstract void load(ADLoadListener loadListener);
}
