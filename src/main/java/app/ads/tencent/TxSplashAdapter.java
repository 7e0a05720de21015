/*
 * Adds an empty FrameLayout with the given pixel position and size over the activity content
 * during construction, then creates the com.qq.e SplashAD with a 3000 ms fetch timeout. load calls
 * fetchAdOnly, and the onADLoaded or onNoAD callback sets ready and tells the latest
 * ADLoadListener. show renders the fetched ad into that container. Present and dismiss are passed
 * to the splash listener as showSuccess and onClose.
 */
package app.ads.tencent;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.ads.base.BaseSplashAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.SplashADListener;

/**
 * 广点通开屏广告：只拉取不展示，show 时放进叠加在页面上的 FrameLayout，位置和大小以像素为单位
 */
public class TxSplashAdapter extends BaseSplashAd {

    SplashAD splashAD;
    /**
     * Added to the activity's content view in init and kept for the adapter's life, even before
     * any ad is fetched.
     */
    FrameLayout container;

    boolean ready = false;
    ADLoadListener loadListener;

    public TxSplashAdapter(Activity activity, String slotId, int leftMargin, int topMargin, int width, int height, SplashADListener listener) {
        super(activity, slotId, leftMargin, topMargin, width, height, listener);

        init();
    }

    public void init() {
        // 广告位为空时不创建 SDK 对象，之后的 load 立即失败
        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        container = new FrameLayout(activity);
        // The margins offset the box from the top-left of the content frame. For example,
        // leftMargin 0, topMargin 10, width 300 and height 100 give a 300×100 px box starting 10
        // px below the top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        activity.addContentView(container, layoutParams);

        // 最后一个参数是拉取超时（毫秒），超时由 onNoAD 报告
        splashAD = new SplashAD(activity, slotId, new com.qq.e.ads.splash.SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                // Only onNoAD clears ready again. Showing or dismissing the ad leaves it set.
                ready = true;
                if (loadListener != null) {
                    loadListener.success();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.error("广点通开屏加载失败 errCode=%d,errMsg=%s", adError.getErrorCode(), adError.getErrorMsg());
                ready = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onADPresent() {
                if (listener != null) {
                    listener.showSuccess();
                }
            }

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onClose();
                }
            }
        }, 3000);
        // 与穿山甲开屏一样不预加载，由调用方 load
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TX;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (!ready) {
            if (listener != null) {
                listener.showFail();
            }
            return;
        }
        // splashAD is non-null here, because ready can only be set by its own callback.
        splashAD.showAd(container);
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // 每次调用都发起新的请求，只有最近一次的监听收到结果
        this.loadListener = loadListener;
        // Null when slotId was empty, since init returned before building the container and the
        // SDK object.
        if (splashAD == null) {
            if (loadListener != null) {
                loadListener.fail();
            }
            return;
        }
        splashAD.fetchAdOnly();
    }

}
