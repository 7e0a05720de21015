/*
 * Receives the outcome of one full-video load, writes it back into TtFullVideoAdapter's ready and
 * loading flags and then notifies the listeners.
 */
package app.ad.tt;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

public class TtFullVideoLoadCallback implements TTFullVideoAdLoadCallback {

    private final TtFullVideoAdapter adapter;

    public TtFullVideoLoadCallback(TtFullVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        adapter.ready = false;
        adapter.loading = false;
        if (adapter.loadListener != null) {
            adapter.loadListener.fail();
        }
    }

    @Override
    public void onFullVideoCached() {
    }

    @Override
    public void onFullVideoAdLoad() {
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
