/*
 * Loads and shows full-screen video ads behind the InterstitialAdBase interface. initAd, run by
 * the constructor, builds one ad slot from the video options and the screen orientation, creates
 * the ad object and starts a first load. TtFullVideoLoadCallback then sets ready and loading and
 * notifies the listeners. show plays a ready ad once and clears ready, and the anonymous listener
 * passes show, close and video errors on to the ad listener.
 */
package app.ad.tt;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.base.InterstitialAdBase;
import app.ads.model.AdPlatform;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;

public class TtFullVideoAdapter extends InterstitialAdBase {

    TTFullVideoAd fullVideoAd;
    AdSlot adSlot;

    boolean loading;
    ADLoadListener loadListener;
    /**
     * Set by the load callback and cleared by show or by a failed load.
     */
    boolean ready;

    TTFullVideoAdListener fullVideoListener = new TTFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            if (listener != null) {
                listener.showSuccess();
            }
        }

        @Override
        public void onFullVideoAdClick() {
        }

        @Override
        public void onFullVideoAdClosed() {
            // Closing starts no new load; the caller must call load to get the next ad.
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            // A playback error after show is reported as a failed show; show has already cleared
            // ready.
            if (listener != null) {
                listener.showFail();
            }
        }

        @Override
        public void onSkippedVideo() {
        }
    };

    public TtFullVideoAdapter(Activity activity, String slotId, InterstitialADListener listener) {
        super(activity, slotId, listener);

        initAd();
    }

    public final void initAd() {
        // With the switch off or an empty slot id, adSlot stays null, so load reports fail and
        // show reports showFail.
        if (!TtSwitch.getInstance().enabled) {
            return;
        }

        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        // The orientation is read once here and built into the slot, so later rotations do not
        // change it.
        int orientation = activity.getResources().getConfiguration().orientation;


        // Options for one network: muted autoplay, a detail page with sound, and video duration
        // bounds of 5 and 15.
        GDTExtraOption gdtOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)
                .setGDTDetailPageMuted(false)
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setGDTMaxVideoDuration(15)
                .setGDTMinVideoDuration(5)
                .setAutoPlayPolicy(0)
                .build();

        BaiduExtraOptions baiduOption = new BaiduExtraOptions.Builder()
                .setGDTExtraOption(2)
                .setCacheVideoOnlyWifi(true)
                .build();

        // Combines the per-network option sets with unmuted playback at full app volume (1f).
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1f)
                .setGDTExtraOption(gdtOption)
                .setBaiduExtraOption(baiduOption)
                .build();

        adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setSupportDeepLink(true)
                .setAdStyleType(1)
                .setRewardName("1")
                .setRewardAmount(1) //奖励的数量
                .setUserID("") //用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)
                .build();

        // The ad object is created after the slot, so load never runs with one of them but not the
        // other.
        fullVideoAd = new TTFullVideoAd(activity, slotId);

        load(null);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        if (ready) {
            // A shown ad is used up, so the next load requests a fresh one.
            ready = false;
            // fullVideoListener is passed on every show rather than registered once.
            fullVideoAd.showFullAd(activity, fullVideoListener);
        } else {
            if (listener != null) {
                listener.showFail();
            }
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TT;
    }

    @Override
    public void load(final ADLoadListener loadListener) {
        // Each call replaces the stored listener, even while a request is in flight, so only the
        // latest caller hears the result.
        this.loadListener = loadListener;
        if (adSlot == null) {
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

        // A call made during an in-flight request starts nothing; the callback answers the newly
        // stored listener.
        if (!loading) {
            loading = true;
            ready = false;

            fullVideoAd.loadFullAd(adSlot, new TtFullVideoLoadCallback(this));
        }
    }

}
