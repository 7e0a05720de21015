/*
 * Receives the outcome of one interstitial load, writes it into TtInterstitialAdapter's ready and
 * loading flags and notifies the listeners.
 */
package app.ad.tt;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

public class TtInterstitialLoadCallback implements TTInterstitialAdLoadCallback {

    private final TtInterstitialAdapter adapter;

    public TtInterstitialLoadCallback(TtInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        // Clearing loading lets the next load call issue a fresh request.
        adapter.ready = false;
        adapter.loading = false;
        if (adapter.loadListener != null) {
            adapter.loadListener.fail();
        }
    }

    @Override
    public void onInterstitialLoad() {
        adapter.ready = true;
        adapter.loading = false;
        // The ad listener hears onLoad before the load listener hears success.
        if (adapter.listener != null) {
            adapter.listener.onLoad();
        }

        if (adapter.loadListener != null) {
            adapter.loadListener.success();
        }
    }

}
