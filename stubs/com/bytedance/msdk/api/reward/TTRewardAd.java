package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

/** Stand-in for the GroMore ad SDK's TTRewardAd (the SDK is not served by any registry): only the members this project calls. */
public class TTRewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTRewardAd(Activity activity, String slotId) {
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        handler.post(callback::onRewardVideoAdLoad);
    }

    /** Reports the ad shown, then in a later post the reward verified and the ad closed. */
    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        handler.post(listener::onRewardedAdShow);
        handler.post(() -> {
            listener.onRewardVerify(() -> true);
            listener.onRewardedAdClosed();
        });
    }
}
