/*
 * Wraps a banner view from the SDK in a FrameLayout overlaid on the activity at a pixel position
 * and size, kept hidden until show. The banner's listener, created once in initBanner, updates the
 * ready and loading flags and reports to the banner listener and the latest ADLoadListener. load
 * only triggers a request when nothing is ready or in flight; show and hide just toggle the
 * container's visibility, and setPosition moves it.
 */
package app.ads.tencent;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.base.BannerAdBase;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.BannerADListener;

/**
 * 广点通横幅广告：放在叠加在页面上的 FrameLayout 里，构造时预加载，show 之前保持隐藏
 */
public class TxBannerAdapter extends BannerAdBase {

    UnifiedBannerView bannerView;
    FrameLayout container;
    FrameLayout.LayoutParams layoutParams;

    boolean loading = false;
    /**
     * ready stays true across hide and show, so the same banner can be shown repeatedly until the
     * SDK reports it closed.
     */
    boolean ready = false;
    ADLoadListener loadListener;

    public TxBannerAdapter(Activity activity, String slotId, int adIntervals, int leftMargin, int topMargin, int width, int height, BannerADListener listener) {
        super(activity, slotId, adIntervals, leftMargin, topMargin, width, height, listener);

        initBanner();
    }

    public void initBanner() {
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

        // The callbacks read the loadListener field when they fire, so a result reaches whichever
        // listener load stored last.
        bannerView = new UnifiedBannerView(activity, slotId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                AdLogger.error("广点通横幅加载失败 errCode=%d,errMsg=%s", adError.getErrorCode(), adError.getErrorMsg());
                ready = false;
                loading = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onADReceive() {
                ready = true;
                loading = false;
                if (listener != null) {
                    listener.onLoad();
                }
                if (loadListener != null) {
                    loadListener.success();
                }
            }

            @Override
            public void onADClosed() {
                // 用户关掉后需要重新加载才能再展示
                ready = false;
            }
        });
        // The banner view sits in the hidden container before the first request, so a received ad
        // is already in place when show runs.
        container.addView(bannerView);

        load(null);
    }

    @Override
    public void show() {
        if (ready) {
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
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TX;
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // bannerView is null only when the slot ID was empty; then the listener is neither stored
        // nor called.
        if (bannerView == null) {
            return;
        }
        // 只有最近一次调用的监听收到结果
        this.loadListener = loadListener;
        if (ready) {
            if (loadListener != null) {
                loadListener.success();
            }
            return;
        }
        // A request in flight will report to the listener just stored, so loadAD is not called
        // again.
        if (!loading) {
            loading = true;
            bannerView.loadAD();
        }
    }

    @Override
    public void setPosition(int left, int top) {
        leftMargin = left;
        topMargin = top;
        // container and layoutParams are created together, so a non-null container means the
        // params exist.
        if (container != null) {
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            container.setLayoutParams(layoutParams);
        }
    }

}
