/*
 * Receives both stages of QbSdk pre-initialisation and only writes them to the debug log, so they
 * appear only when DebugConfig.debug is on.
 */
package app.core.platform.manager;

import app.ad.SdkManager;

import com.tencent.smtt.sdk.QbSdk;

import lib.common.util.AdLogger;

/**
 * 接收X5内核的初始化结果
 */
public class X5InitCallback implements QbSdk.PreInitCallback {

    public final SdkManager manager;

    public X5InitCallback(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCoreInitFinished() {
        AdLogger.debug("X5 onCoreInitFinished");
    }

    @Override
    public void onViewInitFinished(boolean isX5Core) {
        AdLogger.debug("X5 onViewInitFinished isX5Core=%b", isX5Core);
    }
}
