/*
 * Shows a banner from the ad SDK inside a FrameLayout that it adds over the activity's content.
 * The constructor runs initBanner, which builds the hidden container, the slot and the banner
 * view, then starts the first load. TtBannerLoadCallback fills the container and sets ready, and
 * show only makes the container visible once ready is true. The loading and ready flags are
 * written both here and by the callback, and setPosition keeps the margin fields in step with the
 * container's layout params.
 */
package app.ad.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.base.BannerAdBase;
import app.ads.model.AdPlatform;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.BannerADListener;

public class TtBannerAdapter extends BannerAdBase {

    TTBannerView bannerView;
    AdSlot adSlot;

    /**
     * Stops a second request while one is in flight; the load callback clears it on success or
     * failure.
     */
    boolean loading = false;
    /**
     * True from a successful load until the banner is closed or a later load fails.
     */
    boolean ready = false;
    /**
     * Listener from the latest load call; the callback reports only to this one.
     */
    ADLoadListener loadListener;
    FrameLayout container;
    private FrameLayout.LayoutParams layoutParams;

    TTAdBannerListener bannerListener = new TTAdBannerListener() {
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
        public void onAdClosed() {
            // Closing clears readiness, so the next load requests a new banner instead of
            // reporting success at once.
            ready = false;
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {
        }
    };

    public TtBannerAdapter(Activity activity, String slotId, int adIntervals, int leftMargin, int topMargin, int w, int h, BannerADListener listener) {
        super(activity, slotId, adIntervals, leftMargin, topMargin, w, h, listener);

        initBanner();
    }

    @Override
    public void show() {
        if (ready) {
            // Uses the leftMargin and topMargin fields, which setPosition keeps up to date.
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;

            container.setVisibility(View.VISIBLE);

            if (listener != null) {
                listener.showSuccess();
            }

        } else {
            if (listener != null) {
                listener.showFail();
            }
        }
    }

    @Override
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void initBanner() {
        // When the switch is off or the slot id is empty, nothing is built: adSlot stays null, so
        // load reports fail and show reports showFail.
        if (!TtSwitch.getInstance().enabled) {
            return;
        }

        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        TTAdsSdk.initUnityForBanner(activity);
        container = new FrameLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(width, height);
        activity.addContentView(container, layoutParams);
        // The margins are set after addContentView and then reapplied through setLayoutParams so
        // that they take effect on the added container.
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        container.setLayoutParams(layoutParams);
        // The container stays hidden until show, even after a load has filled it.
        container.setVisibility(View.GONE);

        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setBannerSize(6)
                .build();


        bannerView = new TTBannerView(activity, slotId);

        bannerView.setRefreshTime(30);
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setTTAdBannerListener(bannerListener);

        // The container is created before this first load because the callback writes the banner
        // view into it.
        load(null);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.TT;
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // The listener is stored before the early returns, so each call replaces the listener of
        // any request still in flight; e.g. a call with listener B while A's request loads sends
        // the result to B only.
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

        // While a request is in flight the call only records the listener, and the pending
        // callback answers it.
        if (!loading) {
            loading = true;
            ready = false;
            bannerView.loadAd(adSlot, new TtBannerLoadCallback(this));
        }
    }

    @Override
    public void setPosition(int left, int top) {
        // The margin fields are stored even when nothing was built, so a later show uses them.
        leftMargin = left;
        topMargin = top;
        if (layoutParams == null) {
            return;
        }
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        container.setLayoutParams(layoutParams);
    }

}
