/*
 * Drives the combined ZU ads (splash, interstitial, banner, native, rewarded video) over entries
 * picked from the shipped config by adId, with an order list of platforms that decides which shows
 * first. Each ad is built, and its load round settles as the main looper idles. Then tagAdapters
 * swaps every adapter's public listener field for a proxy whose entries start with the adapter's
 * platform, so the events show which platform served each show. The tests also reach into adList,
 * adLoadListener and adapters' container views to check timeouts, fallback and positioning.
 */
package com.zalvaza.ad.zu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ad.tt.SplashAdProvider;
import app.ad.tt.TtFullVideoAdapter;
import app.ads.baidu.BaiduButtonAd;
import app.ads.bu.BuFullScreenInterstitialAdapter;
import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;
import app.ads.model.AdType;
import app.core.platform.config.AppConfig;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.BannerADListener;
import com.zalvaza.ad.listener.InterstitialADListener;
import com.zalvaza.ad.listener.NativeADListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;
import com.zalvaza.ad.listener.SplashADListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The combined ads' rules over the shipped config: load rounds, show rotation and fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class ZUAdsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private <T> T rec(Class<T> type, String prefix) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Arguments, when present, follow the name in Arrays.toString form, e.g.
            // "onClose[true]"; every event from one test goes into the shared events list.
            events.add(prefix + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    /** Gives each adapter a listener that names its platform. */
    private void tagAdapters(List<?> adapters, Class<?> type) throws Exception {
        for (Object adapter : adapters) {
            // getField and getMethod find public members only, so each adapter must expose a
            // public listener field and a public getPlatform method.
            Field field = adapter.getClass().getField("listener");
            // The prefix is getPlatform's value plus a colon, e.g. "TX:", which the later
            // assertions expect.
            field.set(adapter, rec(type, adapter.getClass().getMethod("getPlatform").invoke(adapter) + ":"));
        }
    }

    private static ArrayList<AdInfo> entries(String adId) {
        ArrayList<AdInfo> list = new ArrayList<>();
        for (AdInfo info : AppConfig.adInfos) {
            // Matches on adId alone, whatever the entry's platform or type.
            if (info.adId.equals(adId)) {
                list.add(info);
            }
        }
        return list;
    }

    private static ArrayList<AdPlatform> order(AdPlatform... platforms) {
        return new ArrayList<>(Arrays.asList(platforms));
    }

    private void idle() {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void splashReportsFirstSuccessOnceAndShowsTheFirstConfiguredPlatform() throws Exception {
        // Construction starts loading right away; after idling, the first success is reported once
        // as loadSuccess.
        ZUSplashAD ad = new ZUSplashAD(activity, order(AdPlatform.TX, AdPlatform.TT), entries(""), 0, 0, 100, 100, rec(SplashADListener.class, ""));
        idle();
        assertEquals(Arrays.asList("loadSuccess"), events);
        tagAdapters(ad.adList, SplashADListener.class);
        // With TX ordered before TT, the TX adapter shows and then closes.
        ad.show();
        idle();
        assertEquals(Arrays.asList("loadSuccess", "TX:showSuccess", "TX:onClose"), events);
    }

    @Test
    public void splashFailsOnceWhenAllFailOrAfterTwoSeconds() throws Exception {
        ArrayList<AdInfo> empty = new ArrayList<>(Arrays.asList(new AdInfo("", AdPlatform.BU, AdType.SPLASH, 0, ""),
                new AdInfo("", AdPlatform.TT, AdType.SPLASH, 0, "")));
        // Made on a thread with no looper: the ads are built on the UI thread.
        Thread background = new Thread(() -> new ZUSplashAD(activity, order(), empty, 0, 0, 1, 1, rec(SplashADListener.class, "empty:")));
        background.start();
        background.join();
        // Keeps only the first matching entry, whose adapter is cast to SplashAdProvider below.
        ZUSplashAD slow = new ZUSplashAD(activity, order(), new ArrayList<>(entries("").subList(0, 1)), 0, 0, 1, 1, rec(SplashADListener.class, "slow:"));
        // The SDK's answer never reaches the round, so only the timeout can end it.
        ((SplashAdProvider) slow.adList.get(0)).loadListener = null;
        // After 1900 ms the slow round is still open; the next 200 ms pass the two-second limit
        // and slow reports loadFail.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("empty:loadFail"), events);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The timeout ends the round: a late answer is not reported.
        slow.adLoadListener.success();
        slow.adLoadListener.fail();
        assertEquals(Arrays.asList("empty:loadFail", "slow:loadFail"), events);
    }

    @Test
    public void interstitialLoadRoundReportsOnceAndShowRotatesThenFallsBack() throws Exception {
        ZUInterstitialAD ad = new ZUInterstitialAD(activity, order(AdPlatform.TX, AdPlatform.TT), entries("interstitial"), rec(InterstitialADListener.class, ""));
        assertEquals(TtFullVideoAdapter.class, ad.adList.get(1).getClass());
        assertEquals(BuFullScreenInterstitialAdapter.class, ad.adList.get(3).getClass());
        idle();
        // Clears the construction-time load result so only the explicit load is checked.
        events.clear();
        ad.load();
        // Adapters that are already loaded let load report success at once, without idling.
        assertEquals(Arrays.asList("loadSuccess"), events);

        tagAdapters(ad.adList, InterstitialADListener.class);
        events.clear();
        // Each show goes to the next ready platform in order: the first to TX, the second to TT,
        // and each closes once the looper idles.
        ad.show();
        idle();
        ad.show();
        idle();
        assertEquals(Arrays.asList("TX:showSuccess", "TX:onClose", "TT:showSuccess", "TT:onClose"), events);
        ad.adList.get(1).show();
        idle();
        // A shown TT ad is used up, so the next load asks for a fresh one.
        assertFalse(ad.adList.get(0).isReady() || ad.adList.get(1).isReady());

        // Both entries have empty slots, so the load round reports loadFail and the show that
        // follows finds nothing ready and reports showFail.
        ZUInterstitialAD failing = new ZUInterstitialAD(activity, order(AdPlatform.KS), new ArrayList<>(Arrays.asList(
                new AdInfo("", AdPlatform.TX, AdType.INTERSTITIAL, 0, ""), new AdInfo("", AdPlatform.AT, AdType.INTERSTITIAL, 0, ""))),
                rec(InterstitialADListener.class, "failing:"));
        events.clear();
        failing.load();
        failing.show();
        assertEquals(Arrays.asList("failing:loadFail", "failing:showFail"), events);
    }

    @Test
    public void bannerShowsByRotationMovesAndHidesEveryAdapter() throws Exception {
        ZUBannerAD ad = new ZUBannerAD(activity, order(AdPlatform.AT, AdPlatform.TT), entries("banner"), 0, 10, 20, 300, 100, rec(BannerADListener.class, ""));
        // A listener given while the TT banner's first load is in flight hears its result.
        ad.adList.get(0).load(rec(ADLoadListener.class, "tt:"));
        idle();
        // A listener given after the load finished gets success straight away, without idling.
        ad.adList.get(0).load(rec(ADLoadListener.class, "ready:"));
        assertTrue(events.containsAll(Arrays.asList("tt:success", "ready:success")));
        tagAdapters(ad.adList, BannerADListener.class);
        events.clear();
        // Two shows rotate from AT to TT, following the order list.
        ad.show();
        ad.show();
        assertEquals(Arrays.asList("AT:showSuccess", "TT:showSuccess"), events);

        ad.setPosition(30, 40);
        // The next shows keep the new position.
        ad.show();
        ad.show();
        ad.hide();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Four shows leave four containers in the content view; hide makes each GONE, and all
        // carry left margin 30, including the two shown before setPosition.
        assertEquals(4, content.getChildCount());
        for (int i = 0; i < content.getChildCount(); i++) {
            View container = content.getChildAt(i);
            assertEquals(30, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin);
            assertEquals(View.GONE, container.getVisibility());
        }
        // A shown TT banner moves at once.
        ad.adList.get(0).show();
        idle();
        ad.adList.get(0).setPosition(50, 60);
        idle();
        assertEquals(50, ((View) ReflectionHelpers.getField(ad.adList.get(0), "container")).getLeft());
    }

    @Test
    public void nativeTakesBaiduButtonOnlyForButtonEntriesAndMovesAtOnce() {
        ZUNativeAD ad = new ZUNativeAD(activity, order(), entries("native"), 0, 0, 200, 100, rec(NativeADListener.class, ""));
        assertEquals(BaiduButtonAd.class, ad.adList.get(4).getClass());
        idle();
        ad.show();
        idle();
        assertEquals("showSuccess", events.get(events.size() - 1));
        // The button is already loaded, so a new listener hears success without idling.
        ad.adList.get(4).load(rec(ADLoadListener.class, "bxm:"));
        assertEquals("bxm:success", events.get(events.size() - 1));
        // The shown TT ad and the button each move at once, and a later show keeps the new place.
        for (int i : new int[]{0, 4}) {
            // Each pass moves one ad and idles before reading the container's left edge, then
            // shows it again to check the layout margin stays at 7.
            ad.adList.get(i).setPosition(7, 9);
            idle();
            View container = ReflectionHelpers.getField(ad.adList.get(i), "container");
            assertEquals(7, container.getLeft());
            ad.adList.get(i).show();
            assertEquals(7, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).leftMargin);
        }

        // A BXM entry typed NATIVE rather than BUTTON gets no button adapter, and construction
        // reports onError with code -200 and a message.
        new ZUNativeAD(activity, order(), new ArrayList<>(Arrays.asList(new AdInfo("b", AdPlatform.BXM, AdType.NATIVE, 0, "native"))),
                0, 0, 1, 1, rec(NativeADListener.class, "bxm:"));
        assertEquals("bxm:onError[-200, 请检查广告位]", events.get(events.size() - 1));
    }

    @Test
    public void adsWithoutASlotFailLoadsAndIgnoreMoves() {
        ZUBannerAD banner = new ZUBannerAD(activity, order(), new ArrayList<>(Arrays.asList(new AdInfo("", AdPlatform.TT, AdType.BANNER, 0, ""))),
                0, 0, 0, 1, 1, rec(BannerADListener.class, "b:"));
        banner.setPosition(5, 5);
        banner.adList.get(0).load(rec(ADLoadListener.class, "tt:"));
        ZUNativeAD nativeAd = new ZUNativeAD(activity, order(), new ArrayList<>(Arrays.asList(new AdInfo("", AdPlatform.TT, AdType.NATIVE, 0, ""),
                new AdInfo("", AdPlatform.BXM, AdType.BUTTON, 0, ""))), 0, 0, 1, 1, rec(NativeADListener.class, "n:"));
        nativeAd.setPosition(5, 5);
        nativeAd.adList.get(1).load(rec(ADLoadListener.class, "bxm:"));
        // Neither construction calls its own listener and setPosition on these slotless ads logs
        // nothing; only the two direct loads log, each with fail.
        assertEquals(Arrays.asList("tt:fail", "bxm:fail"), events);
    }

    @Test
    public void rewardedVideoLoadsShowsAndClosesRewarded() throws Exception {
        ZURewardedVideoAD ad = new ZURewardedVideoAD(activity, order(AdPlatform.KS), entries("reward"), rec(RewardedVideoADListener.class, ""));
        idle();
        events.clear();
        ad.load();
        tagAdapters(ad.adList, RewardedVideoADListener.class);
        // With KS ordered first, the KS adapter shows the reward and closes with the reward flag
        // true.
        ad.show();
        idle();
        // Only the first three entries are compared, since a close can be followed by a preload
        // that logs more.
        assertEquals(Arrays.asList("loadSuccess", "KS:showSuccess", "KS:onClose[true]"), events.subList(0, 3));
    }
}
