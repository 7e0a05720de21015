/*
 * Loads a square template interstitial from the SDK and counts it as loaded only once it renders.
 * load requests one ad, attaches an interaction listener to the first ad returned and renders it;
 * onRenderSuccess stores the ad and sets ready. Every failure path, whether request error, empty
 * list or render failure, goes through loadFailed, which clears both flags and tells the latest
 * load listener. The loading flag therefore spans the request and the render, keeping at most one
 * of each in flight.
 */
package app.ads.bu;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import app.ads.base.InterstitialAdBase;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;

import java.util.List;

/**
 * 穿山甲（字节联盟）插屏模板广告，方形，边长为屏幕宽度的 80%。渲染成功即算加载完成；
 * 一条广告只展示一次，关闭后 isReady 为 false，直到下次加载成功。
 */
public class BuInterstitialAdapter extends InterstitialAdBase {

    TTAdNative adNative;
    AdSlot adSlot;
    /**
     * Assigned only on render success, so show never plays an ad that has not rendered.
     */
    TTNativeExpressAd interstitialAd;

    boolean loading;
    boolean ready;
    ADLoadListener loadListener;

    public BuInterstitialAdapter(Activity activity, String slotId, InterstitialADListener listener) {
        super(activity, slotId, listener);

        initAd();
    }

    public final void initAd() {
        // 广告位为空时 adSlot 为空，load 直接回报失败
        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        // 屏幕宽度（dp）的 80%，如 1080 px、density 3.0 时为 288 x 288
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Dividing the int pixel width by the float density yields a float, so nothing is
        // truncated before scaling; the same value is used for both sides.
        float expressWidth = dm.widthPixels / dm.density * 0.8f;

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setExpressViewAcceptedSize(expressWidth, expressWidth)
                .build();

        // Preload with no load listener; on success the outcome reaches only the interstitial
        // listener, and on failure only the log.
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
            interstitialAd.showInteractionExpressAd(activity);
        } else if (listener != null) {
            listener.showFail();
        }
    }

    @Override
    public void load(ADLoadListener adLoadListener) {
        // 每次调用都替换监听，在途请求的结果只告诉最后一个调用者
        loadListener = adLoadListener;
        if (adSlot == null) {
            if (adLoadListener != null) {
                adLoadListener.fail();
            }
            return;
        }

        if (ready) {
            if (adLoadListener != null) {
                adLoadListener.success();
            }
            return;
        }

        if (loading) {
            return;
        }
        loading = true;
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.error("穿山甲插屏加载失败 code=%d,msg=%s", code, message);
                loadFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as a failure so that loading is cleared rather
                // than left true.
                if (ads == null || ads.isEmpty()) {
                    loadFailed();
                    return;
                }
                // Only the first ad is used; any further ads in the list are ignored.
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        AdLogger.error("穿山甲插屏渲染失败 code=%d,msg=%s", code, msg);
                        loadFailed();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        interstitialAd = ad;
                        ready = true;
                        loading = false;
                        // onLoad fires before the load listener's success, so the interstitial
                        // listener hears of the ad first.
                        if (listener != null) {
                            listener.onLoad();
                        }
                        if (loadListener != null) {
                            loadListener.success();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listener != null) {
                            listener.showSuccess();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        // 展示过的广告用掉了
                        ready = false;
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                });
                // Rendering completes the load: loading stays true until onRenderSuccess or
                // onRenderFail clears it.
                ad.render();
            }
        });
    }

    /**
     * Shared failure path for request errors, empty results and render failures; it reports to
     * whichever load listener load stored last, or to no one after a preload.
     */
    void loadFailed() {
        ready = false;
        loading = false;
        if (loadListener != null) {
            loadListener.fail();
        }
    }
}
