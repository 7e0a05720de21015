package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK's AdError (the SDK is not served by any registry): only the members this project calls. */
public class AdError {
    private String fullErrorInfo;

    public String getFullErrorInfo() {
        return fullErrorInfo;
    }
}
