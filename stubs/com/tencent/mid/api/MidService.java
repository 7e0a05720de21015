package com.tencent.mid.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/** Stand-in for the Tencent MID stats SDK's MidService (the SDK is not served by any registry): only the members this project calls. */
public class MidService {
    /** Answers on the main looper with the device's ANDROID_ID as the id, or onFail when the device has none. */
    public static void requestMid(Context context, MidCallback callback) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id != null) {
                callback.onSuccess(id);
            } else {
                callback.onFail(-1, "no ANDROID_ID");
            }
        });
    }
}
