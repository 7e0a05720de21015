/*
 * Loads and shows a rewarded video from the SDK, reporting whether the reward was verified when
 * the ad closes. load keeps at most one request in flight and sends results to the latest
 * ADLoadListener; a loaded ad is held in rewardAd with ready set. The verify callback records its
 * outcome in rewardVerified during playback, and onAdClose passes that value to the listener,
 * resets it and preloads the next ad. A video error clears ready and reports a show failure
 * without reloading.
 */
package app.ads.bu;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.base.BaseRewardAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;

/**
 * 穿山甲（字节联盟）激励视频。奖励结果保留到广告关闭时回报，关闭后预加载下一条。
 */
public class BuRewardAdapter extends BaseRewardAd {

    TTAdNative adNative;
    AdSlot adSlot;
    TTRewardVideoAd rewardAd;

    boolean loading;
    boolean ready;
    /**
     * 奖励是否验证通过
     */
    boolean rewardVerified;
    ADLoadListener loadListener;

    public BuRewardAdapter(Activity activity, String slotId, RewardedVideoADListener listener) {
        super(activity, slotId, listener);

        init();
    }

    public void init() {
        // 广告位为空时 adSlot 为空，load 直接回报失败
        if (TextUtils.isEmpty(slotId)) {
            AdLogger.error("激励视频的id为空");
            return;
        }

        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .build();

        // Preload with no load listener; a success is reported only through the reward listener's
        // onLoad.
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
            rewardAd.showRewardVideoAd(activity);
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

        // The in-flight request reports to the listener just stored, so no second request is made.
        if (loading) {
            return;
        }
        loading = true;
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.error("穿山甲激励视频加载失败 code=%d,msg=%s", code, message);
                ready = false;
                loading = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (listener != null) {
                            listener.showSuccess();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // 展示过的广告用掉了：回报奖励结果后清零，再预加载下一条
                        ready = false;
                        if (listener != null) {
                            listener.onClose(rewardVerified);
                        }
                        // Reset after reporting so that the next ad reports false unless its own
                        // verify callback says otherwise.
                        rewardVerified = false;
                        // ready was just cleared and loading is already false, so this sends a new
                        // request with no load listener.
                        load(null);
                    }

                    @Override
                    public void onVideoError() {
                        // No reload here: after a video error a new ad arrives only when the
                        // caller calls load again.
                        ready = false;
                        if (listener != null) {
                            listener.showFail();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Each callback overwrites the flag, so the last one before close wins;
                        // amount and name are not kept.
                        rewardVerified = rewardVerify;
                    }
                });
                ready = true;
                loading = false;
                // Here the load listener hears success before the reward listener's onLoad.
                if (loadListener != null) {
                    loadListener.success();
                }
                if (listener != null) {
                    listener.onLoad();
                }
            }
        });
    }
}
