package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GroMore ad SDK's TTUnifiedNativeAd (the SDK is not served by any registry): only the members this project calls. */
public class TTUnifiedNativeAd {
    private final Activity activity;

    public TTUnifiedNativeAd(Activity activity, String slotId) {
        this.activity = activity;
    }

    /** Answers on the main looper with the slot's ad count of ads. */
    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new TTNativeAd(activity));
            }
            callback.onAdLoaded(ads);
        });
    }
}
