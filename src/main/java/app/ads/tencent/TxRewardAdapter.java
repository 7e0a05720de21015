/*
 * Wraps the com.qq.e reward video SDK object behind BaseRewardAd and starts a preload as soon as
 * it is constructed. The loading and ready flags track the one SDK request: load either answers at
 * once or starts loadAD, and the SDK callbacks set the flags and notify two listeners. The latest
 * ADLoadListener hears the load outcome, and the ad's own listener hears load, show and close.
 * After each close it reports and clears the rewarded flag, then preloads again with no load
 * listener.
 */
package app.ads.tencent;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.base.BaseRewardAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;

/**
 * 广点通激励视频广告，构造时预加载，关闭后报告是否得到奖励并加载下一条
 */
public class TxRewardAdapter extends BaseRewardAd {

    /**
     * Stays null when slotId is empty, and load and show then fail instead of calling the SDK.
     */
    RewardVideoAD rewardVideoAD;

    /**
     * True from the loadAD call until onADLoad or onError, so repeated load calls do not start a
     * second request.
     */
    boolean loading = false;
    /**
     * Set by onADLoad and cleared on close or error. show plays the ad only while this is true.
     */
    boolean ready = false;
    /**
     * 本次展示是否得到奖励，关闭时报告后清掉
     */
    boolean rewarded = false;
    ADLoadListener loadListener;

    public TxRewardAdapter(Activity activity, String slotId, RewardedVideoADListener listener) {
        super(activity, slotId, listener);

        init();
    }

    public void init() {
        // 广告位为空时不创建 SDK 对象，之后的 load 立即失败
        if (TextUtils.isEmpty(slotId)) {
            AdLogger.error("激励视频的id为空");
            return;
        }

        rewardVideoAD = new RewardVideoAD(activity, slotId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                loading = false;
                ready = true;
                if (loadListener != null) {
                    loadListener.success();
                }
                if (listener != null) {
                    listener.onLoad();
                }
            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.showSuccess();
                }
            }

            @Override
            public void onReward() {
                rewarded = true;
            }

            @Override
            public void onADClose() {
                // 展示过的广告用掉了：先清 ready，报告奖励结果后重置，再预加载下一条
                ready = false;
                if (listener != null) {
                    listener.onClose(rewarded);
                }
                rewarded = false;
                // Passing null also replaces loadListener, so an earlier caller's listener does
                // not hear this preload's result.
                load(null);
            }

            @Override
            public void onError(AdError adError) {
                AdLogger.error("广点通激励视频出错 errCode=%d,errMsg=%s", adError.getErrorCode(), adError.getErrorMsg());
                // 加载中出错算加载失败，否则是播放出错
                boolean wasLoading = loading;
                loading = false;
                ready = false;
                if (wasLoading) {
                    if (loadListener != null) {
                        loadListener.fail();
                    }
                } else if (listener != null) {
                    listener.showFail();
                }
            }
        });

        load(null);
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
    public void show() {
        // Without a loaded ad the SDK is not touched and the listener gets showFail. This also
        // covers the case with no SDK object, because ready can then never become true.
        if (ready) {
            rewardVideoAD.showAD();
        } else if (listener != null) {
            listener.showFail();
        }
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // 只有最近一次调用的监听收到结果
        this.loadListener = loadListener;
        if (rewardVideoAD == null) {
            if (loadListener != null) {
                loadListener.fail();
            }
            return;
        }
        // An ad already waiting answers success at once, without a new request.
        if (ready) {
            if (loadListener != null) {
                loadListener.success();
            }
            return;
        }
        // A call made while a request is pending only swaps the listener. For example, load(a)
        // followed by load(b) before onADLoad means only b gets success.
        if (!loading) {
            loading = true;
            rewardVideoAD.loadAD();
        }
    }

}
