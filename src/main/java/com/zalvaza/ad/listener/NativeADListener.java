/*
 * Events a native ad reports to its owner: an error, loading, a size change, and whether showing
 * succeeded.
 */
package com.zalvaza.ad.listener;

/**
 * 原生广告监听
 */
public interface NativeADListener {
    void onError(int code, String msg);

    void onLoad();

    void onResize(int width, int height);

    void showSuccess();

    void showFail();
}
