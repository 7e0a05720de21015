/*
 * Common base for interstitial adapters, holding only the activity, slot id and ad listener, with
 * no layout fields because the ad library shows the ad. The constructor stores its arguments;
 * subclasses supply loading and showing.
 */
package app.ads.base;

import android.app.Activity;

import app.ads.model.AdPlatform;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;

/**
 * 插屏广告基类
 */
public abstract class InterstitialAdBase {
    public Activity activity;
    public String slotId;
    public InterstitialADListener listener;

    public InterstitialAdBase(Activity activity, String slotId, InterstitialADListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    public abstract AdPlatform getPlatform();

    public abstract boolean isReady();

    /**
     * In AtInterstitialAdapter a show that is not ready reports showFail instead of throwing.
     */
    public abstract void show();

    public abstract void load(ADLoadListener loadListener);
}
