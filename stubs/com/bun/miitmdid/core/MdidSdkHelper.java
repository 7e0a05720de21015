package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Stand-in for the MSA device-id SDK's MdidSdkHelper (the SDK is not served by any registry): only the members this project calls. */
public class MdidSdkHelper {
    /** Returns 0 (ok) and hands the listener, on the main looper, the device's ANDROID_ID as OAID. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(true, () -> id));
        return 0;
    }
}
