/*
 * Holds process-wide SDK state in one shared instance: the application, the current activity, two
 * status flags, results handed in from outside, and two callback lists. loadConfig parses the
 * bundled ad config asset into AppConfig. Only when parsing succeeds does it set configLoaded and
 * call onConfigLoaded, which enables the platform switches the configured slots use, registers the
 * WeChat API once and, after permissions, requests a MID. listener passes each callback event
 * twice: first to every registered Java callback through reflection, then as a JavaScript call
 * string from toJavaScript to every JS callback.
 */
package app.ad;

import android.app.Activity;
import android.app.Application;

import app.ad.tt.TtSwitch;
import app.ads.baidu.BaiduSwitch;
import app.ads.kuaishou.KsSwitch;
import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;
import app.ads.model.AdType;
import app.core.platform.config.AppConfig;
import app.stats.MidListener;
import app.wechat.WeChatHolder;

import com.tencent.mid.api.MidService;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvaza.sdk.ZSSdkAgent;

import lib.common.util.AdLogger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

/**
 * SDK 的运行状态
 */
public class SdkManager {

    /**
     * 随应用发布的广告配置
     */
    public static final String CONFIG_ASSET = "ad_config.json";

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static SdkManager instance;

    /**
     * Must be set before loadConfig, which reads assets through it and hands it to WXAPIFactory
     * and MidService.
     */
    public Application application;
    /**
     * 最近创建或回到前台的页面，由 LifecycleCallbacks 维护
     */
    public Activity activity;
    /**
     * Only read back through isInitialized.
     */
    public boolean initialized = false;
    /**
     * True only after loadConfig has parsed the whole asset and filled AppConfig.
     */
    public boolean configLoaded = false;

    public ZSSdkAgent.Authorize authorize;
    public ZSSdkAgent.GameLoadResult gameLoadResult;
    public ZSSdkAgent.SdkResult sdkResult;

    /**
     * Both lists are copied before each delivery, so a callback may add or remove entries while an
     * event is being sent.
     */
    public ArrayList<ZSSdkAgent.JSEvalCallback> jsCallbacks = new ArrayList<>();
    public ArrayList<ZSSdkAgent.JAVAEvalCallback> javaCallbacks = new ArrayList<>();

    /**
     * 页面监听：每个事件交给 onJAVAEvent 加入的回调，并以一行 JavaScript（如 onBannerAdLoad(1);）交给
     * onJSEvent 加入的回调
     */
    public final ZSSdkAgent.JAVAEvalCallback listener = (ZSSdkAgent.JAVAEvalCallback) Proxy.newProxyInstance(
            ZSSdkAgent.JAVAEvalCallback.class.getClassLoader(), new Class[]{ZSSdkAgent.JAVAEvalCallback.class},
            new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // toString, equals and hashCode on the proxy are answered by this handler
                    // object and never reach the registered callbacks.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // Iterating a copy keeps a callback that changes javaCallbacks from raising
                    // ConcurrentModificationException mid-loop.
                    for (ZSSdkAgent.JAVAEvalCallback callback : new ArrayList<>(javaCallbacks)) {
                        // Each Java callback gets the same interface method with the same
                        // arguments; an exception from one stops the loop and leaves the proxy
                        // call, so later callbacks and the JS callbacks miss that event.
                        method.invoke(callback, args);
                    }
                    // The string is built once per event and the same text goes to every JS
                    // callback.
                    String js = toJavaScript(method.getName(), args);
                    for (ZSSdkAgent.JSEvalCallback callback : new ArrayList<>(jsCallbacks)) {
                        callback.onCallJS(js);
                    }
                    return null;
                }
            });

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Produces name(arg,...); with Strings quoted and escaped by JSONObject.quote, Maps written as
     * JSON objects and anything else in its toString form, null becoming the word null. Example:
     * "onBannerAdLoad" with {1} gives onBannerAdLoad(1); and "f" with {"a", 2} gives f("a",2);
     * while null or empty args give name();.
     */
    public static String toJavaScript(String name, Object[] args) {
        StringBuilder js = new StringBuilder(name).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            Object arg = args[i];
            if (i > 0) {
                js.append(',');
            }
            if (arg instanceof String) {
                js.append(JSONObject.quote((String) arg));
            } else if (arg instanceof Map) {
                js.append(new JSONObject((Map) arg));
            } else {
                js.append(arg);
            }
        }
        return js.append(");").toString();
    }

    /**
     * 读取广告配置到 AppConfig，然后调用 onConfigLoaded
     */
    public void loadConfig(boolean afterPermission) {
        try {
            InputStream in = application.getAssets().open(CONFIG_ASSET);
            // The \A delimiter makes Scanner return the whole stream as one token; an empty asset
            // makes next() throw, which ends in the catch below.
            JSONObject config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            ArrayList<AdInfo> adInfos = new ArrayList<>();
            // adInfos, platform, type, slotId, adId and adKey are required. A missing one throws
            // before the first assignment to AppConfig, so a bad config leaves AppConfig
            // unchanged.
            JSONArray array = config.getJSONArray("adInfos");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                AdPlatform platform = AdPlatform.getType(item.getInt("platform"));
                // 不支持的平台代码得到 null，跳过
                if (platform != null) {
                    // price defaults to 0 when a slot omits it.
                    adInfos.add(new AdInfo(item.getString("slotId"), platform, AdType.getType(item.getInt("type")),
                            item.optDouble("price", 0), item.getString("adId")));
                }
            }
            AppConfig.adKey = config.getString("adKey");
            AppConfig.adInfos = adInfos;
            // wxAppId is optional, so optString is used here and no exception is thrown.
            AppConfig.wxAppId = config.optString("wxAppId");
        } catch (Exception e) {
            AdLogger.error("广告配置读取失败:" + e);
            // On failure configLoaded stays false and onConfigLoaded is not called, so no switch
            // is enabled and no WeChat registration happens.
            return;
        }
        configLoaded = true;
        onConfigLoaded(afterPermission);
    }

    /**
     * 打开配置中用到的平台，注册微信；权限申请之后再请求统计id
     */
    public void onConfigLoaded(boolean afterPermission) {
        // Needs AppConfig.adInfos to be non-null, as it is after a successful loadConfig. Switches
        // are only turned on here, so duplicate slots for one platform are harmless; other
        // platforms enable nothing.
        for (AdInfo adInfo : AppConfig.adInfos) {
            if (adInfo.platform == AdPlatform.TT) {
                TtSwitch.getInstance().enabled = true;
            } else if (adInfo.platform == AdPlatform.KS) {
                KsSwitch.getInstance().enabled = true;
            } else if (adInfo.platform == AdPlatform.BXM) {
                // BaiduSwitch is created here the first time a BXM slot is seen.
                if (BaiduSwitch.instance == null) {
                    BaiduSwitch.instance = new BaiduSwitch();
                }
                BaiduSwitch.instance.enabled = true;
            }
        }
        // The null check makes repeated calls register only once, for example one call before
        // permissions and one after. registered keeps the result of registerApp.
        if (WeChatHolder.api == null) {
            WeChatHolder.api = WXAPIFactory.createWXAPI(application, AppConfig.wxAppId, true);
            WeChatHolder.registered = WeChatHolder.api.registerApp(AppConfig.wxAppId);
        }
        // The MID request waits until the caller reports that permissions have been handled.
        if (afterPermission) {
            MidService.requestMid(application, new MidListener());
        }
    }
}
