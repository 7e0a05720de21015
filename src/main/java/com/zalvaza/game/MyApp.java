/*
 * Initializes the platform SDK and then the GDT action tracker when the app process starts. The
 * SDK config carries only the debug flag, so the agent fills app ID, secret and channel from
 * manifest meta-data. The tracker is started only when both of its string resources are set, and
 * it is given the channel from the same ZS_APP_CHANNEL meta-data entry.
 */
package com.zalvaza.game;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qq.gdt.action.GDTAction;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.ZSSdkAgent;
import com.zalvaza.sdk.manager.ZSSdkConfig;

/**
 *
 *  describe： 主要用于Sdk初始化
 *
 */

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SDK 初始化
        ZSSdkConfig sdkConfig = new ZSSdkConfig.Builder()
                .debug(BuildConfig.DEBUG)
                .build();
        ZSSdkAgent.initSdk(this, sdkConfig);

        // 广点通初始化
        String appId = getResources().getString(R.string.GDT_SET_ID);
        String appKey = getResources().getString(R.string.GDT_SET_APP_KEY);

        // If either resource is empty, tracker setup is skipped and only the SDK is initialized.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            String channel = "";
            try {
                ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // If the lookup fails, channel stays the empty string and is still passed through
                // getPinYinHead to init.
                channel = applicationInfo.metaData.getString("ZS_APP_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            GDTAction.init(this, appId, appKey, ZSUtils.getPinYinHead(channel));
        }

    }
}
