package com.bytedance.msdk.api.nativeAd;

import android.view.View;

/** Stand-in for the GroMore ad SDK's TTNativeExpressAdListener (the SDK is not served by any registry): only the members this project calls. */
public interface TTNativeExpressAdListener {
    void onAdClick();
    void onAdShow();
    void onRenderFail(View view, String msg, int code);
    void onRenderSuccess(View view, float width, float height);
}
