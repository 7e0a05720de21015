/*
 * Wraps an AnyThink ATRewardVideoAd for one slot and preloads in the constructor. load reports
 * success when ready, fails at once when no SDK object exists, and otherwise starts at most one
 * request. The SDK listener marks a reward when it is earned. On close it passes that flag to the
 * ad listener, clears it and starts the next load, so a new video is fetched after every viewing.
 * A play failure clears ready without reloading.
 */
package app.ads.at;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.base.BaseRewardAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;

/**
 * TopOn 激励视频广告，构造时预加载，关闭后报告是否得到奖励并加载下一个
 */
public class AtRewardAdapter extends BaseRewardAd {

    public ATRewardVideoAd rewardAd;
    /**
     * Cleared by a load failure, a play failure or a close; show needs it.
     */
    public boolean ready = false;
    /**
     * Guards against a second request while one is in flight.
     */
    public boolean loading = false;
    /**
     * 本次展示是否得到奖励，关闭时报告后清零
     */
    public boolean rewarded = false;
    /**
     * Replaced on every load call; the reload after a close passes null, which drops any earlier
     * caller's listener.
     */
    public ADLoadListener loadListener;

    public AtRewardAdapter(Activity activity, String slotId, RewardedVideoADListener listener) {
        super(activity, slotId, listener);
        init();
    }

    public void init() {
        // 广告位为空时不创建任何对象，之后的 load 立即报失败
        if (TextUtils.isEmpty(slotId)) {
            AdLogger.error("AT 激励视频的 id 为空");
            return;
        }

        rewardAd = new ATRewardVideoAd(activity, slotId);
        rewardAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                loading = false;
                ready = true;
                // Unlike the other adapters, the load listener is told before the ad listener's
                // onLoad.
                if (loadListener != null) {
                    loadListener.success();
                }
                if (listener != null) {
                    listener.onLoad();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                AdLogger.error("AT 激励视频加载失败: %s", adError.getFullErrorInfo());
                loading = false;
                ready = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                if (listener != null) {
                    listener.showSuccess();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                AdLogger.error("AT 激励视频播放失败: %s", adError.getFullErrorInfo());
                // A play failure clears ready and starts no reload, so the next show fails until a
                // load call succeeds.
                ready = false;
                if (listener != null) {
                    listener.showFail();
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                ready = false;
                if (listener != null) {
                    // The ad listener gets the reward flag before it is reset, so a close after
                    // onReward reports true and a close without it reports false.
                    listener.onClose(rewarded);
                }
                rewarded = false;
                // Starts fetching the next video at once, with no load listener attached.
                load(null);
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                rewarded = true;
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
        // rewardAd exists whenever ready is true, because only its own listener sets ready.
        if (ready) {
            rewardAd.show(activity);
        } else if (listener != null) {
            listener.showFail();
        }
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // Stored before the checks, so the latest caller hears any pending result.
        this.loadListener = loadListener;
        if (rewardAd == null) {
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
        // While a request is in flight only the stored listener changes.
        if (!loading) {
            loading = true;
            rewardAd.load();
        }
    }
}
