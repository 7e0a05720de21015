package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

/** Stand-in for the TopOn ad SDK's ATRewardVideoAd (the SDK is not served by any registry): only the members this project calls. */
public class ATRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(listener::onRewardedVideoAdLoaded);
    }

    /** Reports the ad shown, then in a later post the reward and the ad closed. */
    public void show(Activity activity) {
        handler.post(() -> listener.onRewardedVideoAdPlayStart(new ATAdInfo()));
        handler.post(() -> {
            listener.onReward(new ATAdInfo());
            listener.onRewardedVideoAdClosed(new ATAdInfo());
        });
    }
}
