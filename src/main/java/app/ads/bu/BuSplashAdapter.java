/*
 * Loads a splash ad from the SDK and shows it by placing its view in a FrameLayout overlaid on the
 * activity at a pixel position and size. init builds only the container and slot. Each load sends
 * a request with a 3000 ms timeout and reports to the latest ADLoadListener; success stores the ad
 * and sets ready. show swaps the splash view into the container, after which the SDK callbacks
 * report display, skip and countdown end to the splash listener.
 */
package app.ads.bu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.base.BaseSplashAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.SplashADListener;

/**
 * 穿山甲（字节联盟）开屏广告，show 时把开屏视图放进叠加到页面上的 FrameLayout。
 * 和 TT 开屏一样构造时不预加载，由调用方 load。
 */
public class BuSplashAdapter extends BaseSplashAd {

    TTAdNative adNative;
    AdSlot adSlot;
    TTSplashAd splashAd;
    /**
     * Added to the activity in init and never hidden here; it stays empty until show adds the
     * splash view.
     */
    FrameLayout container;

    /**
     * Set when an ad loads and cleared only by a load error; showing or closing the ad leaves it
     * true.
     */
    boolean ready;
    ADLoadListener loadListener;

    public BuSplashAdapter(Activity activity, String slotId, int leftMargin, int topMargin, int width, int height, SplashADListener listener) {
        super(activity, slotId, leftMargin, topMargin, width, height, listener);

        init();
    }

    public void init() {
        // 广告位为空时 adSlot 为空，load 直接回报失败
        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        container = new FrameLayout(activity);
        // The params are local, so the container's position and size are fixed once init runs.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        activity.addContentView(container, layoutParams);

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .build();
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
        if (!ready) {
            if (listener != null) {
                listener.showFail();
            }
            return;
        }
        // 视图显示出来时 SDK 回调 onAdShow
        container.removeAllViews();
        container.addView(splashAd.getSplashView());
    }

    @Override
    public void load(ADLoadListener adLoadListener) {
        // 没有在途判断：每次调用都发起新请求，只通知最后一个监听
        loadListener = adLoadListener;
        if (adSlot == null) {
            if (adLoadListener != null) {
                adLoadListener.fail();
            }
            return;
        }

        // 最后一个参数是加载超时（毫秒），超时回调 onTimeout
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.error("穿山甲开屏加载失败 code=%d,msg=%s", code, message);
                ready = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            // A timeout reports failure but leaves ready and splashAd unchanged, so an ad from an
            // earlier load stays showable.
            @Override
            public void onTimeout() {
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                splashAd = ad;
                // 跳过和倒计时结束都算关闭
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        if (listener != null) {
                            listener.showSuccess();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (listener != null) {
                            listener.onClose();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                });
                // Set after the interaction listener is attached, so a shown ad always has its
                // show and close callbacks wired.
                ready = true;
                if (loadListener != null) {
                    loadListener.success();
                }
            }
        }, 3000);
    }
}
