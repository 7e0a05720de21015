package com.qq.e.comm.util;

/** Stand-in for the GDT union SDK's AdError (the SDK is not served by any registry): only the members this project calls. */
public class AdError {
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
