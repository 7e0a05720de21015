/*
 * Passes the playback events of one rewarded video back into KsRewardVideoAdapter. It cancels the
 * adapter's pending show-timeout task when playback starts or errors, and it records the reward
 * flag on verification. On dismissal it reports the close with that flag, resets the state and
 * starts loading the next ad.
 */
package app.ads.kuaishou;

import com.kwad.sdk.api.KsRewardVideoAd;

public class KsRewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    private final KsRewardVideoAdapter adapter;

    public KsRewardInteractionListener(KsRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onPageDismiss() {
        if (adapter.listener != null) {
            // The flag is read before it is reset, so the close report carries whether the reward
            // was verified.
            adapter.listener.onClose(adapter.rewarded);
        }
        adapter.rewarded = false;
        adapter.rewardVideoAd = null;
        // rewardVideoAd is cleared first, so load does not treat the dismissed ad as ready.
        adapter.load(null);
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        // Cancelling the timeout keeps the task from sending a second showFail.
        adapter.handler.removeCallbacks(adapter.task);
        if (adapter.listener != null) {
            adapter.listener.showFail();
        }
        adapter.rewardVideoAd = null;
    }

    @Override
    public void onVideoPlayEnd() {
    }

    @Override
    public void onVideoPlayStart() {
        adapter.handler.removeCallbacks(adapter.task);
        if (adapter.listener != null) {
            adapter.listener.showSuccess();
        }
    }

    @Override
    public void onRewardVerify() {
        adapter.rewarded = true;
    }

}
