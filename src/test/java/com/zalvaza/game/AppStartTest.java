/*
 * Runs the app's launch through SplashActivity under Robolectric and checks which screen opens
 * next and which splash ad events fire before it. launch() grants permissions, creates the splash
 * screen, and swaps a printing proxy in as the listener of the ad and of each of its adapters. It
 * then drives the lifecycle and three seconds of main looper time and reads the started intent.
 * The first test launches twice in one app, so the second launch counts as a later one. Other
 * tests cover a restart keeping the ad, denied permissions with the back key, and SDK setup at app
 * start.
 */
package com.zalvaza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import app.ad.SdkManager;
import app.ads.base.BaseSplashAd;
import app.core.platform.config.AppConfig;

import com.qq.gdt.action.GDTAction;
import com.zalvaza.ad.listener.SplashADListener;
import com.zalvaza.ad.zu.ZUSplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, as a phone runs it: MyApp is created, then the launcher SplashActivity is launched
 * with its permissions granted and its lifecycle and main looper driven until it opens the next
 * screen. The README's start command runs this class; it prints each screen and splash ad event.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Printed lines in order; the first test compares this list and clears it between its two
     * launches.
     */
    private final List<String> events = new ArrayList<>();

    private void print(String line) {
        System.out.println(line);
        events.add(line);
    }

    private String launch() throws Exception {
        // Granted before the screen exists; with none granted, the screen requests them with code
        // 1024, as the denied-permission test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        print("screen: SplashActivity");
        // Only create() runs here, so the ad's listeners can be replaced before start() and
        // resume() run.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        // The field is private, so reflection reads it; when it is null no proxy is installed, and
        // the launch prints only screens.
        Field field = SplashActivity.class.getDeclaredField("ad");
        field.setAccessible(true);
        final ZUSplashAD ad = (ZUSplashAD) field.get(controller.get());
        if (ad != null) {
            // Reports every splash ad event, then hands it on to the screen's own listener.
            final SplashADListener screen = ad.adListener;
            // Prints each call by method name, then forwards it with the same arguments to the
            // saved listener so the screen still gets every event.
            SplashADListener reporter = (SplashADListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[]{SplashADListener.class}, (proxy, method, args) -> {
                        print("splash ad: " + method.getName());
                        return method.invoke(screen, args);
                    });
            ad.adListener = reporter;
            // Each adapter has its own listener field, so each is also pointed at the proxy, and
            // events an adapter reports are printed too.
            for (BaseSplashAd adapter : ad.adList) {
                adapter.listener = reporter;
            }
        }
        controller.start().resume().visible();
        // Runs posted tasks and those delayed up to three seconds; the ad's load, show and close
        // and the move to the next screen must all fall inside that window.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // The full class name is returned for the assert, while only the part after the last dot
        // is printed, e.g. com.zalvaza.game.MainActivity prints as MainActivity.
        String screen = next.getComponent().getClassName();
        print("screen: " + screen.substring(screen.lastIndexOf('.') + 1));
        return screen;
    }

    @Test
    public void firstLaunchOpensGameAtOnceLaterLaunchShowsSplashAdFirst() throws Exception {
        System.out.println("-- first launch");
        assertEquals(MainActivity.class.getName(), launch());
        // The event list is the failure message, so a failing run shows which splash ad lines
        // appeared.
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("splash ad")));

        // The app instance is the same, so state stored by the first launch carries over and this
        // launch is a later one.
        events.clear();
        System.out.println("-- later launch");
        assertEquals(MainActivity.class.getName(), launch());
        // Load, show and close must all arrive, in that order, before the next screen opens.
        assertEquals("[screen: SplashActivity, splash ad: loadSuccess, splash ad: showSuccess, splash ad: onClose, screen: MainActivity]",
                events.toString());
    }

    @Test
    public void comingBackFromTheSplashAdsScreenKeepsThatAd() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Stores the entered flag the splash screen reads; commit writes it at once, before setup
        // creates the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_info", 0).edit().putBoolean("is_first_enter", false).commit();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Object ad = ReflectionHelpers.getField(controller.get(), "ad");
        // The ad object from before the pause must still be the one held after the restart.
        controller.pause().stop().restart();
        assertSame(ad, ReflectionHelpers.getField(controller.get(), "ad"));
    }

    @Test
    public void deniedPermissionsGoOnBackIsSwallowedAndNoAdWaitsTwoSeconds() {
        // No permissions are granted here, so setup leaves the screen waiting on its permission
        // request.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        // Back during the request is consumed, so onKeyDown returns true and the screen stays.
        assertTrue(first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Both requested permissions are denied, and the screen still opens MainActivity.
        first.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A later launch whose config has no splash slot opens the game 2 s after the request.
        AppConfig.adInfos = new ArrayList<>();
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drops intents queued earlier in this test, so the reads below see only what the later
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(later).getLastRequestedPermission();
        later.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // At 1.9 s nothing has started; another 0.1 s reaches 2 s and the game opens, which pins
        // the delay between 1.9 s and 2 s.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(later).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appStartInitsSdkFromManifest() {
        // The app was created before the test ran, so this asserts the SDK setup and config load
        // done at app start, with no call made here.
        assertTrue(SdkManager.getInstance().isInitialized());
        assertEquals("zs_app_0001", AppConfig.appId);
        assertEquals("应用宝", AppConfig.channel);
        assertTrue(SdkManager.getInstance().configLoaded);
        // The GDT channel is the pinyin initials of the manifest's channel.
        assertEquals("yyb", GDTAction.channel);
    }
}
