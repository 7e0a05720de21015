/*
 * Handles the result of a native ad request made by NativeAdProvider.load. It stores the first
 * returned ad and starts rendering it, or clears the stored ad when nothing usable came back.
 */
package app.ad.tt;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;

import java.util.List;

public class NativeAdLoadCallback implements TTNativeAdLoadCallback {
    public final NativeAdProvider provider;

    public NativeAdLoadCallback(NativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdLoaded(List<TTNativeAd> nativeAd) {
        // Cleared before either branch so a later load call is not blocked, whether the list is
        // empty or not.
        NativeAdProvider.setLoading(provider, false);
        if (nativeAd == null || nativeAd.size() == 0) {
            provider.nativeAd = null;
            return;
        }
        provider.nativeAd = nativeAd.get(0);
        provider.nativeAd.setTTNativeAdListener(new NativeRenderListener(provider));
        provider.nativeAd.render();
    }

    @Override
    public void onAdLoadedFial(AdError adError) {
        NativeAdProvider.setLoading(provider, false);
        provider.nativeAd = null;
    }
}
