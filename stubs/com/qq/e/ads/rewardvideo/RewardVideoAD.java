package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the GDT union SDK's RewardVideoAD (the SDK is not served by any registry): only the members this project calls. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: the ad is loaded. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(listener::onADLoad);
    }

    /** Reports the ad shown, then in a later post the reward and the close. */
    public void showAD() {
        listener.onADShow();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onReward();
            listener.onADClose();
        });
    }
}
