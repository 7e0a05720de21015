/*
 * Wraps an interstitial from the SDK whose single listener, created in initAd, drives the ready
 * and loading flags and reports to both the interstitial listener and the latest ADLoadListener.
 * load triggers a request only when no ad is ready and none is in flight, and show displays the
 * loaded ad. Closing an ad clears ready, so the next show fails until another load succeeds.
 */
package app.ads.tencent;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.base.InterstitialAdBase;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;

/**
 * 广点通插屏广告，构造时预加载
 */
public class TxInterstitialAdapter extends InterstitialAdBase {

    /**
     * Created once in initAd; null when the slot ID is empty.
     */
    UnifiedInterstitialAD interstitialAD;

    boolean loading = false;
    boolean ready = false;
    ADLoadListener loadListener;

    public TxInterstitialAdapter(Activity activity, String slotId, InterstitialADListener listener) {
        super(activity, slotId, listener);

        initAd();
    }

    public void initAd() {
        // 广告位为空时不创建 SDK 对象，之后的 load 立即失败
        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        interstitialAD = new UnifiedInterstitialAD(activity, slotId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // onLoad fires before the load listener's success.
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
            public void onNoAD(AdError adError) {
                AdLogger.error("广点通插屏加载失败 errCode=%d,errMsg=%s", adError.getErrorCode(), adError.getErrorMsg());
                ready = false;
                loading = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onADExposure() {
                // The exposure callback, not show itself, is what reports a successful show.
                if (listener != null) {
                    listener.showSuccess();
                }
            }

            @Override
            public void onADClosed() {
                // 一条广告只展示一次，关闭后要重新加载
                ready = false;
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        // Preload with no load listener; a failure then only reaches the log.
        load(null);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (ready) {
            interstitialAD.show();
        } else if (listener != null) {
            listener.showFail();
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TX;
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // 只有最近一次调用的监听收到结果
        this.loadListener = loadListener;
        // With no SDK object, load fails at once instead of staying silent.
        if (interstitialAD == null) {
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
        // A request in flight will report to the listener just stored, so loadAD is not called
        // again.
        if (!loading) {
            loading = true;
            interstitialAD.loadAD();
        }
    }

}
