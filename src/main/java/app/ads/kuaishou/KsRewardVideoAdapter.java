/*
 * Loads and shows rewarded videos. The constructor runs initScene, which builds the scene from the
 * numeric slot id and a play config that matches the current orientation, then starts a first
 * load. KsRewardLoadListener stores the returned ad, and KsRewardInteractionListener handles
 * playback. show arms a timeout task on the handler, which the interaction listener cancels once
 * playback starts or fails.
 */
package app.ads.kuaishou;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;

import app.ads.base.BaseRewardAd;
import app.ads.model.AdPlatform;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;

public class KsRewardVideoAdapter extends BaseRewardAd {

    KsRewardVideoAd rewardVideoAd;
    KsScene scene;
    KsVideoPlayConfig playConfig;

    boolean loading = false;

    /**
     * Set by reward verification, reported on dismissal and then reset.
     */
    boolean rewarded;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the adapter.
     */
    Handler handler = new Handler();
    // Reports a failed show if playback has not started within the delay
    Runnable task = new Runnable() {
        @Override
        public void run() {
            rewardVideoAd = null;
            if (listener != null) {
                listener.showFail();
            }
        }
    };
    ADLoadListener loadListener;

    public KsRewardVideoAdapter(Activity activity, String slotId, RewardedVideoADListener listener) {
        super(activity, slotId, listener);

        initScene();
    }

    public void initScene() {
        KsLoadManager loadManager = null;
        // If the switch is off, there is no load manager or the slot id is empty, scene stays null
        // and every load reports fail.
        if (KsSwitch.getInstance().enabled) {
            loadManager = KsAdSDK.getLoadManager();
        }
        if (loadManager == null) {
            return;
        }

        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        // slotId must be a decimal number, e.g. "123" gives 123; Long.parseLong throws
        // NumberFormatException for anything else.
        scene = new KsScene.Builder(Long.parseLong(slotId))
                .build();

        boolean isLandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(isLandscape)
                .build();
        load(null);
    }

    @Override
    public boolean isReady() {
        // Ready needs a stored ad that the SDK still reports as enabled, so a stored ad that is no
        // longer enabled counts as not ready.
        return rewardVideoAd != null && rewardVideoAd.isAdEnable();
    }

    @Override
    public void show() {
        if (isReady()) {
            // The timeout is armed before showing; e.g. if playback has not started 2000 ms later,
            // the task clears the ad and reports showFail.
            handler.postDelayed(task, 2000);
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        } else {
            if (listener != null) {
                listener.showFail();
            }
        }
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.KS;
    }

    @Override
    public void load(final ADLoadListener loadListener) {
        // Each call replaces the stored listener, even while a request is in flight, so only the
        // latest caller hears the result.
        this.loadListener = loadListener;
        if (scene == null) {
            if (loadListener != null) {
                loadListener.fail();
            }
            return;
        }

        if (isReady()) {
            if (loadListener != null) {
                loadListener.success();
            }
            return;
        }

        if (!loading) {
            loading = true;
            // Cleared so that isReady is false while the request is in flight.
            rewardVideoAd = null;
            KsLoadManager loadManager = null;
            if (KsSwitch.getInstance().enabled) {
                loadManager = KsAdSDK.getLoadManager();
            }
            loadManager.loadRewardVideoAd(scene, new KsRewardLoadListener(this));
        }
    }

}
