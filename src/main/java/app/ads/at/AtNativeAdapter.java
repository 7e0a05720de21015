/*
 * Wraps AnyThink ATNative. Each successful request gives a NativeAd, which is rendered into a new
 * ATNativeAdView that replaces the contents of an overlay FrameLayout kept hidden until show.
 * Readiness just means a NativeAd is held. A load failure clears it, and hiding a visible ad both
 * clears it and requests the next one at once. Only one request is in flight at a time, and the
 * latest load listener hears its result.
 */
package app.ads.at;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.base.BaseNativeAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.NativeADListener;

/**
 * TopOn 原生广告：放在 activity 内容之上的 FrameLayout 里，show 之前一直隐藏，构造时预加载
 */
public class AtNativeAdapter extends BaseNativeAd {

    public ATNative atNative;
    /**
     * Null means not ready; cleared by a load failure and by hiding an ad that was on screen.
     */
    public NativeAd nativeAd;
    public FrameLayout container;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Set while makeAdRequest is pending so load never starts a second request.
     */
    public boolean loading = false;
    /**
     * Replaced on every load call, so only the latest caller is told the result.
     */
    public ADLoadListener loadListener;

    public AtNativeAdapter(Activity activity, String slotId, int leftMargin, int topMargin, int width, int height, NativeADListener listener) {
        super(activity, slotId, leftMargin, topMargin, width, height, listener);
        init();
    }

    public void init() {
        // 广告位为空时不创建任何对象，之后的 load 什么也不做
        if (TextUtils.isEmpty(slotId)) {
            AdLogger.error("AT 原生广告的 id 为空");
            return;
        }

        container = new FrameLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        activity.addContentView(container, layoutParams);
        container.setVisibility(View.GONE);

        atNative = new ATNative(activity, slotId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                loading = false;
                // A load callback can still leave no ad to take; that case goes only to the load
                // listener as a failure, and the ad listener's onLoad is skipped.
                nativeAd = atNative.getNativeAd();
                if (nativeAd == null) {
                    if (loadListener != null) {
                        loadListener.fail();
                    }
                    return;
                }
                // 广告渲染进自己的 view，替换容器里旧的广告
                ATNativeAdView adView = new ATNativeAdView(activity);
                nativeAd.renderAdContainer(adView, null);
                // Drops the previous ad's view so only the newest rendered ad is in the container.
                container.removeAllViews();
                container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    // The ad listener hears about the load before the load listener does.
                    listener.onLoad();
                }
                if (loadListener != null) {
                    loadListener.success();
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                AdLogger.error("AT 原生广告加载失败: %s", adError.getFullErrorInfo());
                loading = false;
                // Clearing the ad makes isReady false, so show reports failure until a later load
                // succeeds.
                nativeAd = null;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }
        });

        load(null);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.AT;
    }

    @Override
    public boolean isReady() {
        // Ready state comes from the held ad itself; there is no separate flag to keep in step.
        return nativeAd != null;
    }

    @Override
    public void show() {
        if (isReady()) {
            // nativeAd is only set after init built the container, so the container exists here.
            container.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.showSuccess();
            }
        } else if (listener != null) {
            listener.showFail();
        }
    }

    @Override
    public void hide() {
        if (container != null) {
            // 只有显示过的广告算用掉：丢弃并请求下一个
            if (container.getVisibility() == View.VISIBLE) {
                // The ad is cleared before load is called; otherwise load would see isReady true
                // and report success without requesting a new ad.
                nativeAd = null;
                load(null);
            }
            // Hiding a container that was never shown keeps the held ad for the next show.
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // An empty slot leaves atNative null; load returns without storing or calling the
        // listener.
        if (atNative == null) {
            return;
        }
        this.loadListener = loadListener;
        if (isReady()) {
            if (loadListener != null) {
                loadListener.success();
            }
            return;
        }
        if (!loading) {
            loading = true;
            // The result comes back through the ATNativeNetworkListener passed in init.
            atNative.makeAdRequest();
        }
    }

    @Override
    public void setPosition(int left, int top) {
        leftMargin = left;
        topMargin = top;
        // With an empty slot only the fields change, since there is no container to move.
        if (container != null) {
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            container.setLayoutParams(layoutParams);
        }
    }
}
