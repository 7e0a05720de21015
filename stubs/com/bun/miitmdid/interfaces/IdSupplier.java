package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-id SDK's IdSupplier (the SDK is not served by any registry): only the members this project calls. */
public interface IdSupplier {
    String getOAID();
}
