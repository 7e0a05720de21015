/*
 * Receives rendering events for a stored native ad. On success it swaps the rendered view into the
 * provider's container and reports the load; on failure it logs and drops the ad.
 */
package app.ad.tt;

import android.view.View;

import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.zalvaza.ad.listener.NativeADListener;

import lib.common.util.AdLogger;

public class NativeRenderListener implements TTNativeExpressAdListener {
    public final NativeAdProvider provider;

    public NativeRenderListener(NativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdClick() {
        //广告被点击
    }

    @Override
    public void onAdShow() {
        //广告被显示

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        //广告error回调
        AdLogger.error("errCode=%d,errMsg=%s", code, msg);
        // Clearing the ad makes isReady false, so the next load call requests a new one.
        provider.nativeAd = null;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        //广告渲染成功回调

        provider.container.removeAllViews();
        provider.container.addView(view);

        NativeADListener listener = provider.listener;
        if (listener != null) {
            listener.onLoad();
        }

    }
}
