/*
 * Wraps an AnyThink ATBannerView in a FrameLayout laid over the activity content at the given
 * pixel position and size, hidden until show. The constructor builds the view and starts the first
 * load. The SDK listener keeps ready and loading up to date and reports to both the ad listener
 * and the latest load listener. A user close clears ready and hides the container again, and
 * nothing here reloads, so a caller must load before the next show can succeed.
 */
package app.ads.at;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.base.BannerAdBase;
import app.ads.model.AdPlatform;
import lib.common.util.AdLogger;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.BannerADListener;

/**
 * TopOn 横幅广告：放在 activity 内容之上的 FrameLayout 里，show 之前一直隐藏，构造时预加载
 */
public class AtBannerAdapter extends BannerAdBase {

    public ATBannerView bannerView;
    public FrameLayout container;
    public FrameLayout.LayoutParams layoutParams;
    /**
     * True from a successful load until a failure or a user close; show needs it.
     */
    public boolean ready = false;
    /**
     * Set while a request is in flight so load never starts a second one.
     */
    public boolean loading = false;
    /**
     * Replaced on every load call, even with null, so only the latest caller hears the pending
     * result.
     */
    public ADLoadListener loadListener;

    public AtBannerAdapter(Activity activity, String slotId, int adIntervals, int leftMargin, int topMargin, int width, int height, BannerADListener listener) {
        super(activity, slotId, adIntervals, leftMargin, topMargin, width, height, listener);
        init();
    }

    public void init() {
        // 广告位为空时不创建任何对象，之后的 load 什么也不做
        if (TextUtils.isEmpty(slotId)) {
            AdLogger.error("AT 横幅广告的 id 为空");
            return;
        }

        container = new FrameLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        // The same layoutParams object is kept in a field so setPosition can change it and apply
        // it again.
        activity.addContentView(container, layoutParams);
        container.setVisibility(View.GONE);

        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(slotId);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                loading = false;
                ready = true;
                // The ad listener is told about the load before the load listener is.
                if (listener != null) {
                    listener.onLoad();
                }
                if (loadListener != null) {
                    loadListener.success();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                AdLogger.error("AT 横幅广告加载失败: %s", adError.getFullErrorInfo());
                loading = false;
                // Nothing retries after a failure; the next load call sends a new request.
                ready = false;
                if (loadListener != null) {
                    loadListener.fail();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo adInfo) {
                // 用户关掉后 show 报失败，直到再次加载成功
                ready = false;
                container.setVisibility(View.GONE);
            }
        });
        // The banner fills the whole container, so the container's size and margins set where it
        // appears.
        container.addView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Preloads with no load listener; success is reported only through the ad listener's
        // onLoad.
        load(null);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.AT;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
        // ready is only set by the listener created in init, so when it is true the container
        // exists.
        if (ready) {
            container.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.showSuccess();
            }
        } else if (listener != null) {
            listener.showFail();
        }
    }

    @Override
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void load(ADLoadListener loadListener) {
        // An empty slot leaves bannerView null; the call returns without storing the listener or
        // calling it.
        if (bannerView == null) {
            return;
        }
        this.loadListener = loadListener;
        // An ad that is already loaded is reported at once without a new request.
        if (ready) {
            if (loadListener != null) {
                loadListener.success();
            }
            return;
        }
        // While a request is in flight the new listener is stored but no second request starts; it
        // hears the pending result.
        if (!loading) {
            loading = true;
            bannerView.loadAd();
        }
    }

    @Override
    public void setPosition(int left, int top) {
        leftMargin = left;
        topMargin = top;
        // With an empty slot only the fields change, since there is no container to move.
        if (container != null) {
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            container.setLayoutParams(layoutParams);
        }
    }
}
