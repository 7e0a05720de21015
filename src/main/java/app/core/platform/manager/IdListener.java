/*
 * Receives the OAID result from the mobile security alliance identifier SDK and only logs it
 * through AdLogger.debug, so nothing is printed unless DebugConfig.debug is on.
 */
package app.core.platform.manager;

import app.ad.SdkManager;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import lib.common.util.AdLogger;

/**
 * 接收移动安全联盟SDK给出的OAID
 */
public class IdListener implements IIdentifierListener {

    public final SdkManager manager;

    public IdListener(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // The supplier can be null, so the OAID is read only when one is given.
        AdLogger.debug("isSupport=%b,oaid=%s", isSupport, supplier == null ? null : supplier.getOAID());
    }
}
