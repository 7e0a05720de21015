/*
 * Events a banner ad reports to its owner: an error, loading, a size change, and whether showing
 * succeeded.
 */
package com.zalvaza.ad.listener;

/**
 * 横幅广告监听
 */
public interface BannerADListener {
    void onError(int code, String msg);

    void onLoad();

    void onResize(int width, int height);

    void showSuccess();

    void showFail();
}
