/*
 * Events an interstitial ad reports: an error, loading, load success or failure, show success or
 * failure, and closing.
 */
package com.zalvaza.ad.listener;

/**
 * 插屏广告监听
 */
public interface InterstitialADListener {
    void onError(int code, String msg);

    void onLoad();

    void loadSuccess();

    void loadFail();

    void showSuccess();

    void showFail();

    void onClose();
}
