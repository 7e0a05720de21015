/*
 * Relays the result of a splash ad request to its SplashAdProvider. Success sets ready and
 * notifies the load listener, and failure clears ready and reports the failure.
 */
package app.ad.tt;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.zalvaza.ad.listener.ADLoadListener;

public class SplashLoadCallback implements TTSplashAdLoadCallback {
    public final SplashAdProvider provider;

    public SplashLoadCallback(SplashAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        SplashAdProvider.setReady(this.provider, true);
        ADLoadListener loadListener = provider.loadListener;
        if (loadListener != null) {
            loadListener.success();
        }
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        SplashAdProvider.setReady(this.provider, false);
        if (provider.loadListener != null) {
            provider.loadListener.fail();
        }
    }

    @Override
    public void onAdLoadTimeout() {
        // A timeout reports failure to the load listener but leaves the ready flag as it was.
        if (provider.loadListener != null) {
            provider.loadListener.fail();
        }
    }
}
