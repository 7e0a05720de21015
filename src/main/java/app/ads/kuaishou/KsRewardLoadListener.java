/*
 * Handles the result of one rewarded video request. It keeps the first returned ad in the adapter,
 * attaches a KsRewardInteractionListener to it and notifies the listeners, or it clears the ad and
 * reports failure.
 */
package app.ads.kuaishou;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

public class KsRewardLoadListener implements KsLoadManager.RewardVideoAdListener {

    private final KsRewardVideoAdapter adapter;

    public KsRewardLoadListener(KsRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String msg) {
        if (adapter.loadListener != null) {
            adapter.loadListener.fail();
        }
        adapter.rewardVideoAd = null;
        adapter.loading = false;
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // A null or empty list counts as a failure, the same as onError.
        if (list == null || list.isEmpty()) {
            adapter.rewardVideoAd = null;
            if (adapter.loadListener != null) {
                adapter.loadListener.fail();
            }
        } else {
            // Only the first ad is kept; any others in the list are dropped.
            adapter.rewardVideoAd = list.get(0);
            adapter.rewardVideoAd.setRewardAdInteractionListener(new KsRewardInteractionListener(adapter));
            if (adapter.loadListener != null) {
                // Here the load listener hears success before the ad listener's onLoad, the
                // reverse of the order in the other load callbacks.
                adapter.loadListener.success();
            }
            if (adapter.listener != null) {
                adapter.listener.onLoad();
            }
        }
        // Cleared on both branches so that the next load can issue a request.
        adapter.loading = false;
    }

}
