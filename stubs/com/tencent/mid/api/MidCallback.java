package com.tencent.mid.api;

/** Stand-in for the Tencent MID stats SDK's MidCallback (the SDK is not served by any registry): only the members this project calls. */
public interface MidCallback {
    void onFail(int errCode, String msg);
    void onSuccess(Object mid);
}
