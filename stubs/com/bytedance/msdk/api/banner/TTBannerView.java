package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;

/** Stand-in for the GroMore ad SDK's TTBannerView (the SDK is not served by any registry): only the members this project calls. */
public class TTBannerView {
    private final Activity activity;
    private View bannerView;

    public TTBannerView(Activity activity, String slotId) {
        this.activity = activity;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
    }

    /** Answers success on the main looper; the banner is then a plain View. */
    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            bannerView = new View(activity);
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return bannerView;
    }
}
