/*
 * Static, process-wide holders for app credentials, channel and ad configuration. adKey and
 * adInfos start empty rather than null, while the other strings start null.
 */
package app.core.platform.config;

import app.ads.model.AdInfo;

import java.util.ArrayList;

/**
 * SDK 的应用配置，广告部分来自 SdkManager.loadConfig
 */
public class AppConfig {

    public static String appId;
    public static String secret;
    public static String channel;

    /**
     * 平台代码，逗号分隔，顺序即开屏广告优先的平台
     */
    public static String adKey = "";
    public static ArrayList<AdInfo> adInfos = new ArrayList<>();
    public static String wxAppId;
}
