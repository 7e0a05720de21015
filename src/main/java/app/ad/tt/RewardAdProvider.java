/*
 * Loads and shows rewarded video ads one at a time. init builds the slot and starts a load;
 * RewardedLoadCallback sets ready and clears loading, and show plays the ad only when ready is
 * set. The anonymous listener forwards show and failure events and records whether the reward was
 * verified. When the ad closes, it passes that result to the caller, resets it and starts loading
 * the next ad.
 */
package app.ad.tt;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;

import app.ads.base.BaseRewardAd;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

/**
 * 穿山甲激励视频广告
 */
public class RewardAdProvider extends BaseRewardAd {

    public TTRewardAd rewardAd;
    public AdSlot adSlot;
    /**
     * 是否加载成功
     */
    public boolean ready = false;
    /**
     * 是否正在加载中
     */
    public boolean loading = false;
    public ADLoadListener loadListener;
    /**
     * 奖励是否验证通过
     */
    public boolean rewardVerified;
    /**
     * Passed to showRewardAd each time show runs, and reads and writes this provider's fields
     * through the static setters.
     */
    public TTRewardedAdListener adListener = new TTRewardedAdListener() {
        @Override
        public void onRewardClick() {

        }

        @Override
        public void onRewardedAdShow() {
            if (listener != null) {
                listener.showSuccess();
            }
        }

        @Override
        public void onRewardedAdClosed() {
            // ready is cleared before onClose, so a show call from the caller's close handler
            // reports failure instead of replaying the closed ad.
            setReady(RewardAdProvider.this, false);
            if (listener!=null){
                listener.onClose(rewardVerified);
            }
            // Reset only after onClose has read it, so the verification result of one viewing does
            // not carry into the next.
            setRewardVerified(RewardAdProvider.this, false);
            // Fetches a replacement ad; ready was just cleared, so load does not return early on
            // it.
            load(null);
        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onVideoError() {
            setReady(RewardAdProvider.this, false);
            if (listener != null) {
                listener.showFail();
            }
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Recorded here and reported only when the ad closes; a closed ad with no verify event
            // reports the reset value false.
            setRewardVerified(RewardAdProvider.this, rewardItem.rewardVerify());
        }
    };

    public RewardAdProvider(Activity activity, String uuid, RewardedVideoADListener listener) {
        super(activity, uuid, listener);
        init();
    }

    public static boolean setReady(RewardAdProvider provider, boolean ready) {
        provider.ready = ready;
        return ready;
    }

    public static boolean setLoading(RewardAdProvider provider, boolean loading) {
        provider.loading = loading;
        return loading;
    }

    public static boolean setRewardVerified(RewardAdProvider provider, boolean rewardVerified) {
        provider.rewardVerified = rewardVerified;
        return rewardVerified;
    }

    public void init() {
        if (!TtSwitch.getInstance().enabled) {
            AdLogger.error("新穿山甲没有初始化");
            return;
        }

        if (TextUtils.isEmpty(this.slotId)) {
            AdLogger.error("激励视频的id为空");
            return;
        }

        if (listener == null) {
            AdLogger.warn("没有设置监听");
        }

        this.rewardAd = new TTRewardAd(activity, this.slotId);

        TTVideoOption option = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0.0f)
                .build();

        // Orientation is read once, when the slot is built.
        Configuration configuration = activity.getResources().getConfiguration();

        adSlot = new AdSlot.Builder()
                .setTTVideoOption(option)
                .setSupportDeepLink(true)
                .setRewardName("1") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("") //用户ID
                .setMediaExtra("media_extra") //用户透传的信息
                .setOrientation(configuration.orientation)
                .build();

        this.load(null);


    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TT;
    }

    @Override
    public void show() {
        if (ready) {
            rewardAd.showRewardAd(activity, adListener);
        } else {
            if (listener != null) {
                listener.showFail();
            }
        }
    }

    @Override
    public void load(ADLoadListener adLoadListener) {
        // Stored for RewardedLoadCallback, which reports the outcome to whichever listener the
        // latest load call passed, even null.
        loadListener = adLoadListener;
        // Without a slot, because the switch was off or the id was empty in init, the caller is
        // told of failure at once.
        if (adSlot == null) {
            if (adLoadListener != null) {
                adLoadListener.fail();
            }
            return;
        }
        // An ad that is already loaded counts as success without a new request.
        if (ready) {
            if (adLoadListener != null) {
                adLoadListener.success();
            }

            return;
        }

        //avoid loading twice
        if (!loading) {
            loading = true;
            rewardAd.loadRewardAd(adSlot, new RewardedLoadCallback(this));
        }

    }
}
