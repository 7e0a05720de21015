/*
 * Events a splash ad reports: load outcome, show outcome, and its close.
 */
package com.zalvaza.ad.listener;

/**
 * 开屏广告监听
 */
public interface SplashADListener {
    void loadSuccess();

    void showSuccess();

    void loadFail();

    void showFail();

    void onClose();
}
