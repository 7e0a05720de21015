/*
 * Checks that the Ks rewarded-video adapter gives up on a show whose playback never starts. After
 * the ad loads, its interaction listener is replaced by a proxy that drops every callback. The
 * main looper clock is then advanced in two steps around a two-second limit. The listener proxy
 * logs only method names, so the asserted strings show exactly when showFail arrives and that the
 * adapter is no longer ready afterward.
 */
package app.ads.kuaishou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.zalvaza.ad.listener.RewardedVideoADListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KsRewardVideoAdapterTest {

    @Test
    public void showFailsWhenPlaybackDoesNotStartWithinTwoSeconds() {
        final List<String> events = new ArrayList<>();
        RewardedVideoADListener listener = (RewardedVideoADListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{RewardedVideoADListener.class}, (proxy, method, args) -> events.add(method.getName()));
        KsRewardVideoAdapter adapter = new KsRewardVideoAdapter(Robolectric.buildActivity(Activity.class).setup().get(), "1000001", listener);
        // Lets the load posted by the constructor finish, which produces the onLoad entry.
        ShadowLooper.idleMainLooper();
        // The ad's playback events go nowhere, as when the player never starts.
        adapter.rewardVideoAd.setRewardAdInteractionListener((KsRewardVideoAd.RewardAdInteractionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{KsRewardVideoAd.RewardAdInteractionListener.class}, (proxy, method, args) -> null));
        adapter.show();
        // After 1900 ms the limit has not passed and only onLoad is logged; the next 100 ms reach
        // 2000 ms and bring showFail.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals("[onLoad]", events.toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("[onLoad, showFail]", events.toString());
        assertFalse(adapter.isReady());
    }
}
