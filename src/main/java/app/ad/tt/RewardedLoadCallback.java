/*
 * Reports the outcome of a rewarded ad request back to its RewardAdProvider. It updates the
 * provider's ready and loading flags and notifies the listener stored by the latest load call.
 */
package app.ad.tt;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

public class RewardedLoadCallback implements TTRewardedAdLoadCallback {
    public final RewardAdProvider provider;

    public RewardedLoadCallback(RewardAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        if (provider.loadListener != null) {
            provider.loadListener.fail();
        }
        RewardAdProvider.setReady(provider, false);
        RewardAdProvider.setLoading(provider, false);
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoAdLoad() {
        // Flags are updated before the listeners run, so a listener that calls show at once finds
        // the ad ready.
        RewardAdProvider.setLoading(provider, false);
        RewardAdProvider.setReady(provider, true);
        if (provider.loadListener != null) {
            provider.loadListener.success();
        }
        if (provider.listener != null) {
            provider.listener.onLoad();
        }
    }

}
