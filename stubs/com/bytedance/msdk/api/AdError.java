package com.bytedance.msdk.api;

/** Stand-in for the GroMore ad SDK's AdError (the SDK is not served by any registry): only the members this project calls. */
public class AdError {
    public int code;
}
