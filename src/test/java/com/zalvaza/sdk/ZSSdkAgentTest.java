/*
 * Tests how ZSSdkAgent works with the shared SdkManager singleton. It checks that splash ads are
 * assembled from configured slots in a platform-order key, and that page and lifecycle events fan
 * out to registered Java and JavaScript callbacks until they are removed. It also checks when the
 * SDK-ready callback fires and what afterPermission loads. The tests write to the singleton and to
 * static config, so tearDown empties the callback lists and puts initialized and debug back to
 * true and false.
 */
package com.zalvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import app.ad.SdkManager;
import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;
import app.ads.model.AdType;
import app.core.debug.DebugConfig;
import app.core.platform.config.AppConfig;

import com.zalvaza.ad.ZSADAgent;
import com.zalvaza.ad.zu.ZUSplashAD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZSSdkAgentTest {

    /**
     * One manager object is shared by all tests, so its state carries from one test to the next.
     */
    private final SdkManager manager = SdkManager.getInstance();

    @After
    public void tearDown() {
        manager.javaCallbacks.clear();
        manager.jsCallbacks.clear();
        // Two tests set initialized to false, so it is restored for the tests that follow.
        manager.initialized = true;
        DebugConfig.debug = false;
    }

    @Test
    public void createSplashAdKeepsMatchingEntriesOncePerPlatformAndSlot() {
        // createSplashAd takes no activity, so one is set up first for the manager to hold.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.adInfos.add(new AdInfo("bu_splash", AdPlatform.BU, AdType.SPLASH, 0, ""));
        AppConfig.adInfos.add(new AdInfo("bu_splash2", AdPlatform.BU, AdType.SPLASH, 0, ""));
        ZUSplashAD ad = ZSSdkAgent.createSplashAd("", 0, 0, 100, 200, null);
        List<String> slots = new ArrayList<>();
        for (AdInfo info : ad.adParams) {
            slots.add(info.slotId);
        }
        // Expected slots: one per platform in key order, TT, BU, TX, AT, then the second BU slot
        // bu_splash2 appended.
        assertEquals(Arrays.asList("tt_splash", "bu_splash", "tx_splash", "at_splash", "bu_splash2"), slots);
        // adKey "8,1,2,6" is the platform order; codes that name no platform are skipped.
        assertEquals(Arrays.asList(AdPlatform.TT, AdPlatform.BU, AdPlatform.TX, AdPlatform.AT), ad.config);
        // From the key "2, 4,x,8", only 2 and 8 give platforms, so the order is TX then TT.
        assertEquals(Arrays.asList(AdPlatform.TX, AdPlatform.TT),
                ZSADAgent.createSplashAd(activity, "2, 4,x,8", ad.adParams, 0, 0, 1, 1, null).config);

        // A key of "none" gives no ad; so does an uninitialized manager, even with an empty key.
        assertNull(ZSSdkAgent.createSplashAd("none", 0, 0, 1, 1, null));
        manager.initialized = false;
        assertNull(ZSSdkAgent.createSplashAd("", 0, 0, 1, 1, null));
    }

    @Test
    public void pageEventsReachJavaAndJavaScriptCallbacksUntilRemoved() {
        final List<String> calls = new ArrayList<>();
        // Object methods such as equals and hashCode are answered by identity rather than
        // recorded, so calls holds only interface events and the proxy compares equal to itself.
        ZSSdkAgent.JAVAEvalCallback java = (ZSSdkAgent.JAVAEvalCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ZSSdkAgent.JAVAEvalCallback.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        // The JS callback receives a finished script string, so the method reference adds it to
        // the list unchanged.
        ZSSdkAgent.JSEvalCallback js = calls::add;
        ZSSdkAgent.onJAVAEvent(java);
        ZSSdkAgent.onJSEvent(js);

        // The Java callback gets the raw arguments, while the JS one gets a call string in which
        // the quote in p"1 is escaped.
        manager.listener.onInterstitialAdError("p\"1", 3, "err");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Setup resumes and pause pauses, which gives onShow then onHide, each sent to the Java
        // callback first and then the JS one.
        controller.pause();
        assertEquals(Arrays.asList("onInterstitialAdError[p\"1, 3, err]", "onInterstitialAdError(\"p\\\"1\",3,\"err\");",
                "onShow", "onShow();", "onHide", "onHide();"), calls);
        // The lifecycle tracking also makes the last resumed activity the manager's current one.
        assertEquals(controller.get(), manager.activity);

        ZSSdkAgent.offJAVAEvent(java);
        ZSSdkAgent.offJSEvent(js);
        manager.listener.gameLoadResult();
        // Both callbacks were removed, so the count stays at the six earlier calls.
        assertEquals(6, calls.size());
    }

    @Test
    public void sdkResultAnswersAtOnceOnlyWhenInitialized() {
        // The counter lives in an array so the lambdas can change it.
        final int[] results = new int[1];
        ZSSdkAgent.setSdkResult(() -> results[0]++);
        manager.initialized = false;
        ZSSdkAgent.setSdkResult(() -> results[0]++);
        // Only the first call, made while initialized, ran its callback at once; the second did
        // not.
        assertEquals(1, results[0]);
    }

    @Test
    public void afterPermissionLoadsConfigWhenMissingAndRequestsTheStatsId() {
        // Sets the ANDROID_ID that the expected log line reports as mid=a1b2.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        DebugConfig.debug = true;
        // With configLoaded false and adInfos empty, afterPermission has to load the config again.
        manager.configLoaded = false;
        AppConfig.adInfos = new ArrayList<>();
        ZSSdkAgent.afterPermission();
        // Runs tasks posted to the main looper, where the config load and the id answer finish.
        ShadowLooper.idleMainLooper();
        assertTrue(manager.configLoaded);
        // The loaded config holds 24 ad entries.
        assertEquals(24, AppConfig.adInfos.size());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Mta onSuccess mid=a1b2")));
    }
}
