package com.qq.gdt.action;

import android.content.Context;

/** Stand-in for the GDT action SDK's GDTAction (the SDK is not served by any registry): only the members this project calls. */
public class GDTAction {
    public static String appId;
    public static String appKey;
    public static String channel;

    public static void init(Context context, String appId, String appKey, String channel) {
        GDTAction.appId = appId;
        GDTAction.appKey = appKey;
        GDTAction.channel = channel;
    }
}
