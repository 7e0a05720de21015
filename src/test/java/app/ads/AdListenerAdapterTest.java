/*
 * Registers a JS event collector, drives adapters of kinds 1 to 4 with every event method, and
 * checks the exact JavaScript strings they emit. The expected list shows that each kind emits only
 * its own events. Banner and native ids stay numeric, while interstitial and reward ids are
 * quoted. Interstitial closes only on onClose(), and reward closes only on onClose(boolean).
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import app.ad.SdkManager;

import com.zalvaza.sdk.ZSSdkAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdListenerAdapterTest {

    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        // Clears the registered collector so it does not receive events in later tests.
        SdkManager.getInstance().jsCallbacks.clear();
    }

    @Test
    public void eventsGoToThePageListenersByKind() {
        // calls::add serves as the JSEvalCallback, so each emitted script is recorded in order.
        ZSSdkAgent.onJSEvent(calls::add);
        AdListenerAdapter banner = new AdListenerAdapter(1, 5);
        AdListenerAdapter interstitial = new AdListenerAdapter(2, "i");
        AdListenerAdapter reward = new AdListenerAdapter(3, "r");
        AdListenerAdapter nativeAd = new AdListenerAdapter(4, 7);
        for (AdListenerAdapter ad : Arrays.asList(banner, interstitial, reward, nativeAd)) {
            ad.onLoad();
            ad.loadSuccess();
            ad.showSuccess();
            ad.onResize(3, 4);
            ad.onClose();
            ad.onClose(true);
        }
        assertEquals(Arrays.asList(
                "onBannerAdLoad(5);", "bannerAdShow(5,true);", "onBannerAdResize(5,3,4);",
                "onInterstitialAdLoad(\"i\");", "interstitialAdLoad(\"i\",true);", "interstitialAdShow(\"i\",true);", "onInterstitialAdClose(\"i\");",
                "onRewardedVideoAdLoad(\"r\");", "rewardedVideoAdLoad(\"r\",true);", "rewardedVideoAdShow(\"r\",true);", "onRewardedVideoAdClose(\"r\",true);",
                "onNativeAdLoad(7);", "nativeAdShow(7,true);", "onNativeAdResize(7,3,4);"), calls);
    }
}
