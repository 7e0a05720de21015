/*
 * Shows one native ad in a fixed-size FrameLayout laid over the activity content, and keeps at
 * most one ad on hand. init builds the slot and a hidden container, then requests an ad;
 * NativeAdLoadCallback stores the returned ad, and NativeRenderListener puts its rendered view
 * into the container. isReady turns true as soon as an ad is stored, before its render finishes.
 * show sets the stored margins and makes the container visible, and hiding a visible ad drops it
 * and requests a fresh one.
 */
package app.ad.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.NativeADListener;
import com.zalvaza.lib.util.ZSUtils;

import app.ads.base.BaseNativeAd;
import app.ads.model.AdPlatform;

public class NativeAdProvider extends BaseNativeAd {

    public TTUnifiedNativeAd unifiedAd;
    public FrameLayout container;
    public AdSlot adSlot;
    public FrameLayout.LayoutParams layoutParams;
    public TTNativeAd nativeAd;
    /**
     * 是否在加载中
     */
    public boolean loading = false;

    public NativeAdProvider(Activity activity, String uuid, int marginLeft, int marginTop, int width, int height, NativeADListener listener) {
        super(activity, uuid, marginLeft, marginTop, width, height, listener);
        init();
    }

    /**
     * 设置是否在加载中的标志
     *
     * @param provider 广告
     * @param loading  是否在加载中
     */
    public static boolean setLoading(NativeAdProvider provider, boolean loading) {
        // Static so the load callback can reset the flag; returns the value it was given.
        provider.loading = loading;
        return loading;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TT;
    }

    @Override
    public void show() {
        if (this.isReady()) {
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            container.setVisibility(View.VISIBLE);
            if (this.listener != null) {
                this.listener.showSuccess();
            }
        } else if (this.listener != null) {
            this.listener.showFail();
        }
    }

    @Override
    public void hide() {
        if (container != null) {
            if (container.getVisibility() == View.VISIBLE) {
                // Dropping the shown ad makes isReady false, so the load call below is not skipped
                // and fetches a replacement for the next show.
                nativeAd = null;
                this.load(null);
            }
            container.setVisibility(View.GONE);
        }

    }

    public void init() {
        // When the switch is off or the slot id is empty, adSlot and layoutParams stay null, so
        // load and setPosition do nothing and show reports failure.
        if (!TtSwitch.getInstance().enabled) {
            return;
        }

        if (TextUtils.isEmpty(this.slotId)) {
            return;
        }

        this.unifiedAd = new TTUnifiedNativeAd(activity, this.slotId);

        // Width and height are pixels for the container but are converted to dp for the requested
        // image size.
        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(1)
                .setAdCount(1)
                .setImageAdSize(ZSUtils.pxToDp(activity, width), ZSUtils.pxToDp(activity, height))
                .build();

        container = new FrameLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(width, height);
        activity.addContentView(container, layoutParams);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        container.setLayoutParams(layoutParams);
        container.setVisibility(View.GONE);
        this.load(null);


    }

    @Override
    public boolean isReady() {
        return nativeAd != null;
    }


    @Override
    public void load(ADLoadListener loadListener) {
        if (adSlot == null) {
            return;
        }

        if (isReady()) {
            return;
        }

        if (loading) {
            return;
        }

        // Cleared by NativeAdLoadCallback on either outcome, so load calls made while a request is
        // running are ignored by the check above.
        loading = true;
        unifiedAd.loadAd(adSlot, new NativeAdLoadCallback(this));

    }

    @Override
    public void setPosition(int leftMargin, int topMargin) {
        // Kept in the fields too, since show() applies them again.
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        if (layoutParams == null) {
            return;
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        container.setLayoutParams(layoutParams);
    }


}
