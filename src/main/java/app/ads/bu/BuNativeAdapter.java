/*
 * Shows a native template ad from the SDK inside a FrameLayout overlaid on the activity at a pixel
 * position and size. init adds the container hidden and preloads; load requests one ad, renders
 * the first one returned, and on render success swaps its view into the container and sets ready.
 * show only makes the container visible, and hide hides it, dropping ready and fetching a
 * replacement if it had been visible. Load failures just clear loading and are logged.
 */
package app.ads.bu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.base.BaseNativeAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.NativeADListener;
import com.zalvaza.lib.util.ZSUtils;

import java.util.List;

/**
 * 穿山甲（字节联盟）原生模板广告，放在叠加到页面上的 FrameLayout 里；位置和大小以像素为单位。
 * 渲染成功即算加载完成；和 TT 原生一样，load 不回报给加载监听。
 */
public class BuNativeAdapter extends BaseNativeAd {

    TTAdNative adNative;
    AdSlot adSlot;
    FrameLayout container;
    /**
     * One params instance is shared by init, show and setPosition, so margin changes are applied
     * by mutating it and reassigning it to the container.
     */
    FrameLayout.LayoutParams layoutParams;

    /**
     * loading spans both the request and the render; ready means the container already holds a
     * rendered ad.
     */
    boolean loading = false;
    boolean ready = false;

    public BuNativeAdapter(Activity activity, String slotId, int leftMargin, int topMargin, int width, int height, NativeADListener listener) {
        super(activity, slotId, leftMargin, topMargin, width, height, listener);

        init();
    }

    public void init() {
        // 广告位为空时不创建任何 SDK 对象，load 什么也不做
        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        container = new FrameLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        // The container is added on top of the activity's existing content.
        activity.addContentView(container, layoutParams);
        // 先隐藏，同时预加载第一条广告
        container.setVisibility(View.GONE);

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setExpressViewAcceptedSize(ZSUtils.pxToDp(activity, width), ZSUtils.pxToDp(activity, height))
                .build();

        load(null);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.BU;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (ready) {
            // Copies the recorded margins onto the shared params before showing, so the container
            // appears at the last position given.
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            container.setLayoutParams(layoutParams);
            container.setVisibility(View.VISIBLE);
            // showSuccess is reported as soon as the container becomes visible, not from an SDK
            // impression callback.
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
            // 展示过的广告算用掉了，换一条新的；隐藏着的广告保留
            if (container.getVisibility() == View.VISIBLE) {
                ready = false;
                // ready is cleared first because load returns at once while ready is true.
                load(null);
            }
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // 至多一个请求在途，已加载的广告不被替换
        if (adSlot == null || ready || loading) {
            return;
        }
        loading = true;
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.error("穿山甲原生广告加载失败 code=%d,msg=%s", code, message);
                // Only loading is cleared: load runs only when ready is false, so ready stays
                // false and nothing but the log records the failure.
                loading = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    loading = false;
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AdLogger.error("穿山甲原生广告渲染失败 code=%d,msg=%s", code, msg);
                        loading = false;
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Removing old views first keeps exactly one rendered ad in the container,
                        // replacing the one hidden after use.
                        container.removeAllViews();
                        container.addView(view);
                        ready = true;
                        loading = false;
                        if (listener != null) {
                            listener.onLoad();
                        }
                    }
                });
                ad.render();
            }
        });
    }

    @Override
    public void setPosition(int left, int top) {
        // 记下新位置，之后的 show 也用它
        leftMargin = left;
        topMargin = top;
        // layoutParams is null only when the slot ID was empty; then just the fields change.
        if (layoutParams != null) {
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            container.setLayoutParams(layoutParams);
        }
    }
}
