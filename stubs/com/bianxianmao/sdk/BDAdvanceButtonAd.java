package com.bianxianmao.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

/** Stand-in for the BXM ad SDK's BDAdvanceButtonAd (the SDK is not served by any registry): only the members this project calls. */
public class BDAdvanceButtonAd {
    private final Activity activity;
    private final ViewGroup container;
    private BDAdvanceButtonListener listener;

    public BDAdvanceButtonAd(Activity activity, ViewGroup container, String slotId) {
        this.activity = activity;
        this.container = container;
    }

    public void setBdAdvanceButtonListener(BDAdvanceButtonListener listener) {
        this.listener = listener;
    }

    /** Puts a plain button into the container and reports it shown on the main looper. */
    public void loadAd() {
        container.addView(new Button(activity));
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
    }
}
