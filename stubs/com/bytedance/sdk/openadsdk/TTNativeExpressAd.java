package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the ByteDance union (Pangle) ad SDK's TTNativeExpressAd (the SDK is not served by any registry): only the members this project calls.
 * render() answers on the main looper with a plain View; an interstitial show reports shown, then dismissed in a later post.
 */
public class TTNativeExpressAd {
    private final AdSlot adSlot;
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.view = new View(context);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view, adSlot.expressViewWidth, adSlot.expressViewHeight);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        final AdInteractionListener interactionListener = (AdInteractionListener) listener;
        interactionListener.onAdShow(view, 0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                interactionListener.onAdDismiss();
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The listener of an interstitial express ad. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onAdDismiss();
    }
}
