package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

/** Stand-in for the GroMore ad SDK's TTFullVideoAd (the SDK is not served by any registry): only the members this project calls. */
public class TTFullVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTFullVideoAd(Activity activity, String slotId) {
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        handler.post(callback::onFullVideoAdLoad);
    }

    /** Reports the ad shown, then closed in a later post. */
    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        handler.post(listener::onFullVideoAdShow);
        handler.post(listener::onFullVideoAdClosed);
    }
}
