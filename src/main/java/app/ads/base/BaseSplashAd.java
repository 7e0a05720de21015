/*
 * Common base for splash adapters, holding the activity, slot id, pixel position and size, and the
 * ad listener. The constructor only stores its arguments. There is no hide or setPosition, so
 * AtSplashAdapter fixes its layout once in init.
 */
package app.ads.base;

import android.app.Activity;

import app.ads.model.AdPlatform;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.SplashADListener;

/**
 * 开屏广告基类，位置和大小以像素为单位
 */
public abstract class BaseSplashAd {
    public Activity activity;
    public String slotId;
    public int leftMargin;
    public int topMargin;
    public int width;
    public int height;
    public SplashADListener listener;

    public BaseSplashAd(Activity activity, String slotId, int leftMargin, int topMargin, int width, int height, SplashADListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public abstract AdPlatform getPlatform();

    public abstract boolean isReady();

    public abstract void show();

    /**
     * In AtSplashAdapter each call sends a new request, with no in-flight guard.
     */
    public abstract void load(ADLoadListener loadListener);
}
