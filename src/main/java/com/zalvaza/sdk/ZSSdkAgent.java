/*
 * Static entry point between the app and the SdkManager singleton. Each method reads or writes
 * fields on SdkManager.getInstance() or the AppConfig statics. initSdk must run first, as MyApp
 * does in onCreate. It fills AppConfig from the given config or from manifest meta-data. Only when
 * an app ID and channel are present does it start device-ID lookup, X5 setup, config loading and
 * lifecycle tracking, and then mark the manager initialized. createSplashAd returns null before
 * that, and setSdkResult fires its callback at once only after it. The nested interfaces are
 * callbacks the app registers for authorization, game-load, JS and page events.
 */
package com.zalvaza.sdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.ads.model.AdInfo;
import app.core.debug.DebugConfig;
import app.core.platform.config.AppConfig;
import app.ad.AdCache;
import app.core.platform.manager.IdListener;
import app.core.platform.manager.LifecycleCallbacks;
import app.ad.SdkManager;
import app.core.platform.manager.X5InitCallback;

import lib.common.util.AdLogger;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.zalvaza.ad.ZSADAgent;
import com.zalvaza.ad.listener.SplashADListener;
import com.zalvaza.ad.zu.ZUSplashAD;
import com.zalvaza.sdk.manager.ZSSdkConfig;

import java.util.ArrayList;
import java.util.Map;

/**
 *
 * 注释： 游戏平台接口
 *
 */

public class ZSSdkAgent {

    /**
     * 初始SDK接口，未在配置中给出的参数从清单的meta-data中读取
     */
    public static void initSdk(Application application, ZSSdkConfig sdkConfig) {
        SdkManager manager = SdkManager.getInstance();
        // Config values overwrite the AppConfig statics. A null config keeps the existing values
        // and leaves the debug flag unchanged.
        if (sdkConfig != null) {
            AppConfig.appId = sdkConfig.getAppId();
            AppConfig.secret = sdkConfig.getSecret();
            AppConfig.channel = sdkConfig.getChannel();
            DebugConfig.debug = sdkConfig.isDebug();
        }
        // Stored before the later steps, because MdidSdkHelper.InitSdk reads it from the manager.
        manager.application = application;
        try {
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            // Each meta-data key fills only a value the config left empty, so a value passed in
            // the config takes precedence over the manifest.
            if (TextUtils.isEmpty(AppConfig.appId)) {
                AppConfig.appId = applicationInfo.metaData.getString("ZS_APP_ID");
            }
            if (TextUtils.isEmpty(AppConfig.channel)) {
                AppConfig.channel = applicationInfo.metaData.getString("ZS_APP_CHANNEL");
            }
            if (TextUtils.isEmpty(AppConfig.secret)) {
                AppConfig.secret = applicationInfo.metaData.getString("ZS_APP_SECRET");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing app ID or channel only logs an error and leaves initialized unset.
        // createSplashAd then returns null, and setSdkResult will not call back immediately. A
        // missing secret only logs a warning.
        if (TextUtils.isEmpty(AppConfig.appId)) {
            AdLogger.error("ZS_APP_ID为空");
        } else if (TextUtils.isEmpty(AppConfig.channel)) {
            AdLogger.error("ZS_APP_CHANNEL为空");
        } else {
            if (TextUtils.isEmpty(AppConfig.secret)) {
                AdLogger.warn("ZS_APP_SECRET为空，可能影响数据获取");
            }
            try {
                // Failures in the device-ID SDK are caught so the remaining setup still runs.
                MdidSdkHelper.InitSdk(manager.application, true, new IdListener(manager));
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdLogger.debug("initX5");
            QbSdk.initX5Environment(application, new X5InitCallback(manager));
            // Loads with false here; afterPermission later loads with true if the config has not
            // loaded yet.
            manager.loadConfig(false);
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(manager));
            // Set last; createSplashAd and setSdkResult gate on isInitialized().
            manager.initialized = true;
        }
    }

    public static void initSdk(Application application){
    	// With a null config, AppConfig keeps its current values and any empty ones are read from
    	// meta-data.
    	initSdk(application, null);
    }

    /**
     * 权限申请完成后调用
     */
    public static void afterPermission() {
        // If the config has already arrived, its handler runs now with true; otherwise a load is
        // started with true.
        SdkManager manager = SdkManager.getInstance();
        if (manager.configLoaded) {
            manager.onConfigLoaded(true);
        } else {
            manager.loadConfig(true);
        }
    }

    /**
     * 设置授权接口，在自定义的授权中实现交互之后的操作
     */
    public static void setAuthorize(Authorize authorize) {
        // A later call replaces the handler stored on the singleton.
        SdkManager.getInstance().authorize = authorize;
    }

    /**
     * 游戏加载完成之后的回调
     */
    public static void setGameLoad(GameLoadResult gameLoadResult) {
        SdkManager.getInstance().gameLoadResult = gameLoadResult;
    }


    /**
     * 广告SDK创建开屏广告
     */
    public static ZUSplashAD createSplashAd(String adId, int x, int y, int width, int height, SplashADListener listener) {
        // A null listener is only logged; creation continues.
        if (listener == null) {
            AdLogger.warn("here==========");
        }

        // The result is discarded; the call only obtains the cache singleton before any ad is
        // built.
        AdCache.getInstance();

        if (!SdkManager.getInstance().isInitialized()) {
            AdLogger.error("请先初始化SDK");
            return null;
        }

        ArrayList<AdInfo> adInfos = new ArrayList<>();

        // Keeps the entries whose adId matches, in config order, and drops any with the same
        // platform and slotId as one already kept. For example, entries (p1,s1), (p1,s1) and
        // (p2,s1) give (p1,s1) and (p2,s1).
        for (int i = 0; i < AppConfig.adInfos.size(); i++) {
            AdInfo adInfo = AppConfig.adInfos.get(i);
            if (adInfo.adId.equals(adId)) {

                // 同一平台同一广告位只保留一个
                boolean isContains = false;
                for (int j = 0; j < adInfos.size(); j++) {
                    if (adInfo.platform == adInfos.get(j).platform && adInfo.slotId.equals(adInfos.get(j).slotId)) {
                        isContains = true;
                        break;
                    }
                }

                if (!isContains) {
                    adInfos.add(adInfo);
                }
            }
        }

        // No matching entry returns null; SplashActivity treats that as no ad and falls back to
        // its delayed jump.
        if (adInfos.size() == 0) {
            AdLogger.error("开屏广告的adUnitId错误");
            return null;
        }

        // The ad is built for the activity currently stored on the manager, using the shared
        // adKey.
        return ZSADAgent.createSplashAd(SdkManager.getInstance().activity, AppConfig.adKey, adInfos, x, y, width, height, listener);
    }

    /**
     * 授权接口
     *
     */
    public interface Authorize {
        /**
         * Receives the authorization way plus a result callback through which the implementer
         * reports the outcome.
         */
        void onAuthorize(String way, AuthorizeResult authorizeResult);
    }

    /**
     * 授权接口返回回调
     *
     */
    public interface AuthorizeResult {
        void result(int code, String data);
    }


    /**
     * 设置sdk初始化的结果，已初始化时立即回调
     */
    public static void setSdkResult(SdkResult sdkResult) {
        SdkManager manager = SdkManager.getInstance();
        // Stored even before initialization, replacing any earlier callback; passing null clears
        // it without a call.
        manager.sdkResult = sdkResult;
        if (manager.isInitialized() && sdkResult != null) {
            sdkResult.onResult();
        }
    }

    /**
     * SDK初始化接口
     *
     */
    public interface SdkResult {
        void onResult();
    }

    /**
     * 游戏加载结果
     */
    public interface GameLoadResult {
        void onResult();
    }

    /**
     * 设置游戏监听事件
     *
     */
    public interface JSEvalCallback {
        void onCallJS(String js);
    }

    public static void onJSEvent(JSEvalCallback callback) {
        SdkManager.getInstance().jsCallbacks.add(callback);
    }

    /**
     * Removal uses equals, so pass the same object that was registered with onJSEvent.
     */
    public static void offJSEvent(JSEvalCallback callback) {
        SdkManager.getInstance().jsCallbacks.remove(callback);
    }

    /**
     * 设置页面监听事件
     *
     */
    public interface JAVAEvalCallback {
        /**
         * Implementers must provide every method. Rewarded and interstitial callbacks identify ads
         * by a string, while native and banner callbacks use an int id.
         */
        void onShow();
        void onHide();
        void onLogin(Map<String, String> data);
        void onClipBoardData(String data);

        void onGamePortalListener(int port, int statusCode);
        void onGamePortalData(int port, String data);

        void gameLoadResult();

        void onNetworkStatusChange(boolean status, String showText);

        void onRewardedVideoAdLoad(String data);
        void onRewardedVideoAdError(String data, int resultCode, String resultStr);
        void rewardedVideoAdLoad(String data, boolean result);
        void rewardedVideoAdShow(String data, boolean result);
        void onRewardedVideoAdClose(String data, boolean isInterrupted);

        void onInterstitialAdLoad(String data);
        void onInterstitialAdError(String data, int resultCode, String resultStr);
        void interstitialAdLoad(String data, boolean result);
        void interstitialAdShow(String data, boolean result);
        void onInterstitialAdClose(String data);

        void onNativeAdLoad(int data);
        void onNativeAdError(int data, int resultCode, String resultStr);
        void onNativeAdResize(int data, int width, int height);
        void nativeAdShow(int id, boolean result);

        void onBannerAdLoad(int data);
        void onBannerAdError(int data, int resultCode, String resultStr);
        void onBannerAdResize(int data, int width, int height);
        void bannerAdShow(int id, boolean result);

        void onAuthorize(String type, int stepType, String code, String openId);
    }

    /**
     * 设置页面执行的监听事件
     *
     */
    public static void onJAVAEvent(JAVAEvalCallback callback) {
        // Registers the listener on the manager singleton; pass the same object to offJAVAEvent to
        // stop receiving events.
        SdkManager.getInstance().javaCallbacks.add(callback);
    }

    /**
     * 移除页面执行的监听事件
     *
     */
    public static void offJAVAEvent(JAVAEvalCallback callback) {
        SdkManager.getInstance().javaCallbacks.remove(callback);
    }
}
