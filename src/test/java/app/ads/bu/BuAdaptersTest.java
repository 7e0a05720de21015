/*
 * Checks the BU ad adapters under Robolectric in two ways: through the combined rewarded-video ad
 * built from the app's shipped config, and directly with empty or unloaded slots. Every listener
 * is a dynamic proxy from recorder. Each proxy appends each callback name, with its arguments when
 * there are any, to the shared events list. Each test then asserts the exact order of callbacks
 * across the load, show and close steps.
 */
package app.ads.bu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;
import app.core.platform.config.AppConfig;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;
import com.zalvaza.ad.zu.ZURewardedVideoAD;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BuAdaptersTest {
    /**
     * Shared by every recorder proxy in a test; JUnit builds a new instance for each test method,
     * so the list starts empty each time.
     */
    final List<String> events = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A listener of any of the ad listener types that records each call, e.g. "onClose[true]". */
    @SuppressWarnings("unchecked")
    <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // A call with no arguments logs only its name; otherwise Arrays.toString adds the
            // arguments, so onClose(true) becomes "onClose[true]".
            events.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
            return null;
        });
    }

    @Test
    public void rewardFromShippedConfigLoadsShowsAndClosesRewarded() {
        ArrayList<AdInfo> infos = new ArrayList<>();
        // Keeps only BU entries whose adId is "reward", so the combined ad is built from the
        // shipped BU reward slots alone.
        for (AdInfo info : AppConfig.adInfos) {
            if (info.platform == AdPlatform.BU && "reward".equals(info.adId)) {
                infos.add(info);
            }
        }
        ArrayList<AdPlatform> config = new ArrayList<>(Arrays.asList(AdPlatform.BU));
        ZURewardedVideoAD ad = new ZURewardedVideoAD(activity, config, infos, recorder(RewardedVideoADListener.class));
        ad.load();
        // Idling runs the load work posted to the main looper, so show is called only after the
        // load callbacks are recorded.
        ShadowLooper.idleMainLooper();
        ad.show();
        ShadowLooper.idleMainLooper();
        // closing preloads the next ad
        assertEquals(Arrays.asList("loadSuccess", "onLoad", "showSuccess", "onClose[true]", "onLoad"), events);
    }

    @Test
    public void emptySlotFailsLoadAndUnloadedAdFailsShow() {
        InterstitialADListener listener = recorder(InterstitialADListener.class);
        // An empty slot makes each load report fail to its ADLoadListener; the shared interstitial
        // listener hears nothing from these loads.
        new BuFullScreenInterstitialAdapter(activity, "", listener).load(recorder(ADLoadListener.class));
        new BuInterstitialAdapter(activity, "", listener).load(recorder(ADLoadListener.class));
        // A real slot that was never loaded gets showFail on the InterstitialADListener instead of
        // showing.
        new BuInterstitialAdapter(activity, "bu_interstitial", listener).show();
        assertEquals(Arrays.asList("fail", "fail", "showFail"), events);
    }
}
