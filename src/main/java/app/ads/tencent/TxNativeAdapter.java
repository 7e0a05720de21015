/*
 * Shows a native template ad from the SDK inside a FrameLayout overlaid on the activity at a pixel
 * position and size. init adds the hidden container and creates the loader, whose listener renders
 * the first ad received and, on render success, puts its view in the container. Readiness is
 * simply whether adView is set; failed clears it, ends loading and tells the latest load listener.
 * Hiding a visible container clears adView and requests a replacement.
 */
package app.ads.tencent;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.base.BaseNativeAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.NativeADListener;
import com.zalvaza.lib.util.ZSUtils;

import java.util.List;

/**
 * 广点通原生模板广告：放在叠加在页面上的 FrameLayout 里，位置和大小以像素为单位，构造时预加载
 */
public class TxNativeAdapter extends BaseNativeAd {

    NativeExpressAD nativeExpressAD;
    /**
     * 渲染好的广告，不为 null 即可展示
     */
    NativeExpressADView adView;
    FrameLayout container;
    /**
     * Shared by init and setPosition; margin changes mutate it and reassign it to the container.
     */
    FrameLayout.LayoutParams layoutParams;

    /**
     * Spans both the request and the render, so at most one of each is in progress.
     */
    boolean loading = false;
    ADLoadListener loadListener;

    public TxNativeAdapter(Activity activity, String slotId, int leftMargin, int topMargin, int width, int height, NativeADListener listener) {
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
        activity.addContentView(container, layoutParams);
        container.setVisibility(View.GONE);

        // SDK 的尺寸以 dp 为单位
        ADSize adSize = new ADSize(ZSUtils.pxToDp(activity, width), ZSUtils.pxToDp(activity, height));
        // The listener reads loadListener when each callback fires, so results reach whichever
        // listener load stored last.
        nativeExpressAD = new NativeExpressAD(activity, adSize, slotId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                AdLogger.error("广点通原生加载失败 errCode=%d,errMsg=%s", adError.getErrorCode(), adError.getErrorMsg());
                failed();
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    failed();
                    return;
                }
                // 只请求了一条，渲染成功后才算加载完成
                list.get(0).render();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                // Setting adView makes isReady true; after the swap the container holds only this
                // view.
                adView = view;
                loading = false;
                container.removeAllViews();
                container.addView(view);
                if (listener != null) {
                    listener.onLoad();
                }
                if (loadListener != null) {
                    loadListener.success();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                AdLogger.error("广点通原生渲染失败");
                failed();
            }
        });

        load(null);
    }

    /**
     * Shared failure path for request errors, empty results and render failures.
     */
    void failed() {
        adView = null;
        loading = false;
        if (loadListener != null) {
            loadListener.fail();
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TX;
    }

    @Override
    public boolean isReady() {
        return adView != null;
    }

    @Override
    public void show() {
        if (isReady()) {
            // show only toggles visibility; the position comes from params kept current by
            // setPosition.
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
            // 展示过的广告算用掉了，换一条新的；隐藏着的广告保留
            if (container.getVisibility() == View.VISIBLE) {
                // adView is cleared first because load returns early while isReady is true; the
                // old view stays in the container until a new render replaces it.
                adView = null;
                load(null);
            }
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // With no SDK object the listener is neither stored nor called.
        if (nativeExpressAD == null) {
            return;
        }
        // 只有最近一次调用的监听收到结果
        this.loadListener = loadListener;
        if (isReady()) {
            if (loadListener != null) {
                loadListener.success();
            }
            return;
        }
        // A request in flight will report to the listener just stored, so no second request is
        // sent.
        if (!loading) {
            loading = true;
            nativeExpressAD.loadAD(1);
        }
    }

    @Override
    public void setPosition(int left, int top) {
        leftMargin = left;
        topMargin = top;
        if (container != null) {
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            container.setLayoutParams(layoutParams);
        }
    }

}
