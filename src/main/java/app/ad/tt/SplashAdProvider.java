/*
 * Loads a splash ad into a FrameLayout placed over the activity content and shows it there. init
 * builds the container at the given margins and size, the splash ad with its event listener, and
 * the slot, but it does not load. The caller must call load, and show works only once
 * SplashLoadCallback has set ready. Show, dismiss and skip events are forwarded to the caller's
 * listener, with dismiss and skip both reported as a close.
 */
package app.ad.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.SplashADListener;

import app.ads.base.BaseSplashAd;
import app.ads.model.AdPlatform;

/**
 * 穿山甲开屏广告
 */
public class SplashAdProvider extends BaseSplashAd {
    public TTSplashAd splashAd;
    public AdSlot adSlot;
    public FrameLayout container;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * Set by SplashLoadCallback through setReady; show checks it before displaying.
     */
    public boolean ready;

    /**
     * Listener from the latest load call, read by SplashLoadCallback to report success or failure.
     */
    public ADLoadListener loadListener;

    public TTSplashAdListener adListener = new TTSplashAdListener() {
        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.showSuccess();
            }
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdDismiss() {
            if (listener!=null){
                listener.onClose();
            }
        }

        @Override
        public void onAdSkip() {
            if (listener != null) {
                listener.onClose();
            }
        }
    };

    public static boolean setReady(SplashAdProvider provider, boolean ready) {
        provider.ready = ready;
        return provider.ready;
    }


    public SplashAdProvider(Activity activity, String uuid, int marginLeft, int marginTop, int width, int height, SplashADListener listener) {
        super(activity, uuid, marginLeft, marginTop, width, height, listener);
        init();
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TT;
    }

    @Override
    public void show() {
        if (!ready) {
            if (listener != null) {
                listener.showFail();
            }
            return;
        }
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    public void init() {
        if (!TtSwitch.getInstance().enabled) {
            return;
        }

        if (TextUtils.isEmpty(this.slotId)) {
            return;
        }

        container = new FrameLayout(activity);
        // Created with wrap-content params, then given the fixed margins and size; setLayoutParams
        // applies the changes after the container is already attached.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        activity.addContentView(container, layoutParams);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.width = width;
        layoutParams.height = height;
        container.setLayoutParams(layoutParams);

        splashAd = new TTSplashAd(activity, this.slotId);
        splashAd.setTTAdSplashListener(adListener);

        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();


    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void load(ADLoadListener adLoadListener) {
        loadListener = adLoadListener;
        // init leaves adSlot null when the switch is off or the slot id is empty, and splashAd is
        // null in the same cases, so load reports failure instead of touching splashAd.
        if (adSlot == null) {
            if (adLoadListener != null) {
                adLoadListener.fail();
            }
            return;
        }

        splashAd.loadAd(adSlot, new SplashLoadCallback(this), 3000);

    }


}
