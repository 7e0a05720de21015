/*
 * Receives the result of one banner load for TtBannerAdapter. It swaps the SDK banner view into
 * the adapter's container and updates the adapter's ready and loading flags, then notifies the
 * listeners.
 */
package app.ad.tt;

import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;

public class TtBannerLoadCallback implements TTAdBannerLoadCallBack {

    private final TtBannerAdapter adapter;

    public TtBannerLoadCallback(TtBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        // Clears any earlier banner, so a failed reload leaves the container empty.
        adapter.container.removeAllViews();
        adapter.ready = false;
        adapter.loading = false;
        if (adapter.loadListener != null) {
            adapter.loadListener.fail();
        }
    }

    @Override
    public void onAdLoaded() {
        // Replaces the previous children so that only the newest banner view is in the container.
        adapter.container.removeAllViews();
        if (adapter.bannerView != null) {
            View bannerAdView = adapter.bannerView.getBannerView();

            if (bannerAdView != null) {
                adapter.container.addView(bannerAdView);
            }
        }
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
