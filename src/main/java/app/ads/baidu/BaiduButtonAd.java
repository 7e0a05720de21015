/*
 * Places a button-style ad in a FrameLayout added over the activity's content and lets callers
 * show, hide and move it. The constructor runs initAd, which creates the switch instance if
 * needed, builds the container, hands it to the SDK ad object, registers a listener and calls
 * load. Readiness is set by load itself as soon as the request is issued and is cleared only by
 * the SDK's onAdFailed callback.
 */
package app.ads.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.base.BaseNativeAd;
import app.ads.model.AdPlatform;

import com.bianxianmao.sdk.BDAdvanceButtonAd;
import com.bianxianmao.sdk.BDAdvanceButtonListener;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.NativeADListener;

public class BaiduButtonAd extends BaseNativeAd {

    /**
     * Set when the request is issued; nothing in this class clears it, so later calls issue no new
     * request.
     */
    boolean loading = false;
    /**
     * True from the first issued request until onAdFailed.
     */
    private boolean adReady;

    BDAdvanceButtonAd buttonAd;

    private FrameLayout container;
    private FrameLayout.LayoutParams layoutParams;

    public BaiduButtonAd(Activity activity, String slotId, int leftMargin, int topMargin, int w, int h, NativeADListener listener) {
        super(activity, slotId, leftMargin, topMargin, w, h, listener);

        initAd();
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.BXM;
    }

    @Override
    public void show() {
        if (adReady) {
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

    public final void initAd() {
        // BaiduSwitch has no accessor, so the shared instance is created here on first use.
        if (BaiduSwitch.instance == null) {
            BaiduSwitch.instance = new BaiduSwitch();
        }

        if (!BaiduSwitch.instance.enabled) {
            return;
        }

        if (TextUtils.isEmpty(slotId)) {
            return;
        }

        // The container is never set to GONE here, so it is visible from the moment it is created;
        // show only re-applies VISIBLE.
        container = new FrameLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(width, height);
        activity.addContentView(container, layoutParams);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        container.setLayoutParams(layoutParams);

        // The SDK renders into the container passed here.
        buttonAd = new BDAdvanceButtonAd(activity, container, slotId);
        buttonAd.setBdAdvanceButtonListener(new BDAdvanceButtonListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onActivityClosed() {

            }

            @Override
            public void onAdFailed() {
                // This is the only path that clears readiness; a later load then reports fail,
                // because loading stays set.
                adReady = false;
            }
        });

        load(null);
    }

    @Override
    public boolean isReady() {
        return adReady;
    }

    @Override
    public void load(final ADLoadListener loadListener) {
        if (adReady) {
            if (loadListener != null) {
                loadListener.success();
            }
            return;
        }

        if (!loading) {
            if (buttonAd != null) {
                loading = true;
                buttonAd.loadAd();
                // Readiness is set right after the request is issued, without waiting for a load
                // result.
                adReady = true;
            }
        }
        // The result is reported before returning: e.g. the first call on an enabled ad reports
        // success at once, while a call with no buttonAd reports fail.
        if (loadListener != null) {
            if (adReady) {
                loadListener.success();
            } else {
                loadListener.fail();
            }
        }
    }

    @Override
    public void setPosition(int left, int top) {
        // The margin fields keep the values given to the constructor; only the container moves.
        if (layoutParams == null) {
            return;
        }
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        container.setLayoutParams(layoutParams);
    }

}
