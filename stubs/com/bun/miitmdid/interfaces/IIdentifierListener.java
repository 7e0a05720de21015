package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-id SDK's IIdentifierListener (the SDK is not served by any registry): only the members this project calls. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
