package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Stand-in for the GroMore ad SDK's TTNativeAd (the SDK is not served by any registry): only the members this project calls. */
public class TTNativeAd {
    private final Context context;
    private TTNativeExpressAdListener listener;

    TTNativeAd(Context context) {
        this.context = context;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /** Renders a plain View and hands it to the listener on the main looper. */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRenderSuccess(new View(context), 0, 0));
    }
}
