/*
 * Common base for banner adapters. The constructor only stores its arguments, and subclasses
 * supply loading, showing, hiding and moving. AtBannerAdapter and BuBannerAdapter keep their own
 * readiness state and lay their container out from the stored margins and size. adIntervals is
 * stored here, but neither of those two adapters reads it.
 */
package app.ads.base;

import android.app.Activity;

import app.ads.model.AdPlatform;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.BannerADListener;

/**
 * 横幅广告基类，位置和大小以像素为单位
 */
public abstract class BannerAdBase {
    public Activity activity;
    public String slotId;
    public int adIntervals;
    /**
     * Updated by setPosition in both adapters, so these fields always hold the last requested
     * position.
     */
    public int leftMargin;
    public int topMargin;
    /**
     * Read once by the adapters when they build their container; changing them later does not
     * resize anything.
     */
    public int width;
    public int height;
    public BannerADListener listener;

    public BannerAdBase(Activity activity, String slotId, int adIntervals, int leftMargin, int topMargin, int width, int height, BannerADListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.adIntervals = adIntervals;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public abstract AdPlatform getPlatform();

    public abstract boolean isReady();

    public abstract void show();

    public abstract void hide();

    /**
     * Implementations differ in how they use the listener: AtBannerAdapter calls it back, while
     * BuBannerAdapter never calls it.
     */
    public abstract void load(ADLoadListener loadListener);

    public abstract void setPosition(int left, int top);
}
