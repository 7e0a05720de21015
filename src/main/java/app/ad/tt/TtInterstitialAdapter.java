/*
 * Loads and shows interstitial image ads. The constructor runs initAd, which sizes a square slot
 * from the screen width, attaches the show listener and starts a first load.
 * TtInterstitialLoadCallback sets ready and loading, and show uses up a ready ad.
 */
package app.ad.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.ads.base.InterstitialAdBase;
import app.ads.model.AdPlatform;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;

public class TtInterstitialAdapter extends InterstitialAdBase {

    TTInterstitialAd interstitialAd;
    AdSlot adSlot;

    boolean loading;
    ADLoadListener loadListener;
    boolean ready;

    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            if (listener != null) {
                listener.showSuccess();
            }
        }

        @Override
        public void onInterstitialAdClick() {
        }

        @Override
        public void onInterstitialClosed() {
            // Closing starts no new load; the caller must call load for the next ad.
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLeftApplication() {
        }
    };

    public TtInterstitialAdapter(Activity activity, String slotId, InterstitialADListener listener) {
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

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        // Screen width in dp
        float expressViewWidth = (int) (dm.widthPixels / dm.density);

        // Uses 80% of the width for both sides of a square; e.g. 1080 px at density 3.0 gives 360
        // dp, which yields a 288 by 288 image size.
        float expressWidth = expressViewWidth * 0.8f;

        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize((int) expressWidth, (int) expressWidth)
                .build();
        interstitialAd = new TTInterstitialAd(activity, slotId);
        // Registered once here, whereas the full-video adapter passes its listener on each show.
        interstitialAd.setTTAdInterstitialListener(interstitialListener);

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
            interstitialAd.showAd(activity);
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

        // ready is not cleared here; it is already false whenever this branch runs, because the
        // ready case returned above.
        if (!loading) {
            loading = true;

            interstitialAd.loadAd(adSlot, new TtInterstitialLoadCallback(this));
        }
    }

}
