package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's KsAdSDK (the SDK is not served by any registry): only the members this project calls. */
public class KsAdSDK {
    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
