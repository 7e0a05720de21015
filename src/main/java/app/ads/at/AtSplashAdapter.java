/*
 * Wraps an AnyThink ATSplashAd that draws into a FrameLayout placed over the activity at the given
 * pixel position and size. Unlike the other adapters, the container is not hidden and nothing is
 * preloaded. Load results go only to the load listener, while the SDK's show and dismiss events go
 * to the ad listener. show passes the container to the SDK only once a load has succeeded.
 */
package app.ads.at;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import app.ads.base.BaseSplashAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.SplashADListener;

/**
 * TopOn 开屏广告，显示在 activity 内容之上的 FrameLayout 里；不预加载，由调用者 load
 */
public class AtSplashAdapter extends BaseSplashAd {

    public ATSplashAd splashAd;
    public FrameLayout container;
    /**
     * Set by a successful load and cleared only by a later load failure; showing or dismissing
     * does not clear it.
     */
    public boolean ready = false;
    public ADLoadListener loadListener;

    public AtSplashAdapter(Activity activity, String slotId, int leftMargin, int topMargin, int width, int height, SplashADListener listener) {
        super(activity, slotId, leftMargin, topMargin, width, height, listener);
        init();
    }

    public void init() {
        // 广告位为空时不创建任何对象，之后的 load 立即报失败
        if (TextUtils.isEmpty(slotId)) {
            AdLogger.error("AT 开屏广告的 id 为空");
            return;
        }

        container = new FrameLayout(activity);
        // Kept local because this class has no setPosition, so the position is fixed once init
        // runs.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        // The container stays visible and empty until the SDK draws the ad into it.
        activity.addContentView(container, layoutParams);

        splashAd = new ATSplashAd(activity, slotId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                ready = true;
                if (loadListener != null) {
                    loadListener.success();
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                AdLogger.error("AT 开屏广告加载失败: %s", adError.getFullErrorInfo());
                ready = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onAdShow(ATAdInfo adInfo) {
                if (listener != null) {
                    listener.showSuccess();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo adInfo) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.AT;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (ready) {
            // The SDK draws the ad into the overlay container made in init.
            splashAd.show(activity, container);
        } else if (listener != null) {
            listener.showFail();
        }
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // 没有进行中的保护：每次调用都发起新请求，只通知最后一个监听
        this.loadListener = loadListener;
        // An empty slot leaves splashAd null and answers the listener with fail at once.
        if (splashAd == null) {
            if (loadListener != null) {
                loadListener.fail();
            }
            return;
        }
        splashAd.loadAd();
    }
}
