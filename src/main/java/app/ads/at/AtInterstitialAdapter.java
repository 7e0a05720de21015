/*
 * Wraps an AnyThink ATInterstitial for one slot and preloads in the constructor. load reports
 * success at once when an ad is ready, fails at once when no SDK object exists, and otherwise
 * starts a request unless one is already in flight. The SDK listener updates ready and loading and
 * reports to the ad listener and the last load listener. A close clears ready without reloading,
 * so the caller must load again before the next show.
 */
package app.ads.at;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.base.InterstitialAdBase;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;

/**
 * TopOn 插屏广告，构造时预加载
 */
public class AtInterstitialAdapter extends InterstitialAdBase {

    public ATInterstitial interstitialAd;
    /**
     * Cleared by a load failure or a close; show needs it.
     */
    public boolean ready = false;
    /**
     * Guards against starting a second request while one is in flight.
     */
    public boolean loading = false;
    /**
     * 每次 load 都会替换，进行中的加载只通知最后一个调用者
     */
    public ADLoadListener loadListener;

    public AtInterstitialAdapter(Activity activity, String slotId, InterstitialADListener listener) {
        super(activity, slotId, listener);
        init();
    }

    public void init() {
        // 广告位为空时不创建任何对象，之后的 load 立即报失败
        if (TextUtils.isEmpty(slotId)) {
            AdLogger.error("AT 插屏广告的 id 为空");
            return;
        }

        interstitialAd = new ATInterstitial(activity, slotId);
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                ready = true;
                loading = false;
                // The ad listener hears about the load before the load listener does.
                if (listener != null) {
                    listener.onLoad();
                }
                if (loadListener != null) {
                    loadListener.success();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                AdLogger.error("AT 插屏广告加载失败: %s", adError.getFullErrorInfo());
                ready = false;
                loading = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo adInfo) {
                if (listener != null) {
                    // showSuccess comes from the SDK once the ad is shown, not from show itself,
                    // so a show that fails inside the SDK reports nothing here.
                    listener.showSuccess();
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo adInfo) {
                // 展示过的广告用掉了，下次 show 之前要重新加载
                ready = false;
                if (listener != null) {
                    listener.onClose();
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
        return ready;
    }

    @Override
    public void show() {
        // interstitialAd exists whenever ready is true, because ready is only set by its own
        // listener.
        if (ready) {
            interstitialAd.show(activity);
        } else if (listener != null) {
            listener.showFail();
        }
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // The listener is stored before the checks, so a later SDK result still reaches the latest
        // caller.
        this.loadListener = loadListener;
        // Unlike the banner and native adapters, an empty slot answers the load listener with fail
        // at once.
        if (interstitialAd == null) {
            if (loadListener != null) {
                loadListener.fail();
            }
            return;
        }
        if (ready) {
            if (loadListener != null) {
                loadListener.success();
            }
            return;
        }
        // While a request is in flight only the stored listener changes; it hears the result
        // already on the way.
        if (!loading) {
            loading = true;
            interstitialAd.load();
        }
    }
}
