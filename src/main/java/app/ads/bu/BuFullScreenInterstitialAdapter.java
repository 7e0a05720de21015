/*
 * Adapts a full-screen video ad from the SDK to the interstitial interface. The constructor builds
 * a loader and slot for the slot ID and starts a first load; load keeps at most one request in
 * flight, and show plays the cached ad. The ready and loading flags are shared by the
 * caller-facing methods and the SDK callbacks: ready turns true when an ad arrives and false on a
 * load error or when the shown ad closes. Load results go to the most recent ADLoadListener, while
 * load, show and close events go to the interstitial listener.
 */
package app.ads.bu;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.base.InterstitialAdBase;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;

/**
 * 穿山甲（字节联盟）全屏视频，当作插屏使用（配置里 FULLSCREEN 类型的插屏）。
 * 一条广告只展示一次，关闭后 isReady 为 false，直到下次加载成功。
 */
public class BuFullScreenInterstitialAdapter extends InterstitialAdBase {

    TTAdNative adNative;
    AdSlot adSlot;
    /**
     * Last ad delivered by the SDK; it is assigned before ready turns true, so show never reads it
     * while it is null.
     */
    TTFullScreenVideoAd fullScreenAd;

    /**
     * True from issuing a request until its error or load callback, so repeated load calls do not
     * stack requests.
     */
    boolean loading;
    boolean ready;
    ADLoadListener loadListener;

    public BuFullScreenInterstitialAdapter(Activity activity, String slotId, InterstitialADListener listener) {
        super(activity, slotId, listener);

        initAd();
    }

    public final void initAd() {
        // 广告位为空时 adSlot 为空，load 直接回报失败
        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .build();

        // Preload with no load listener: a success reaches only the interstitial listener's
        // onLoad, and a failure is only logged.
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
            fullScreenAd.showFullScreenVideoAd(activity);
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

        // The request already in flight will report to the listener stored above, so no second
        // request is sent.
        if (loading) {
            return;
        }
        loading = true;
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.error("穿山甲全屏视频加载失败 code=%d,msg=%s", code, message);
                ready = false;
                loading = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.showSuccess();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // 展示过的广告用掉了
                        ready = false;
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                });
                // The flags change only after the interaction listener is attached, so every ad
                // that can be shown has its show and close callbacks wired.
                ready = true;
                loading = false;
                if (listener != null) {
                    listener.onLoad();
                }
                if (loadListener != null) {
                    loadListener.success();
                }
            }
        });
    }
}
