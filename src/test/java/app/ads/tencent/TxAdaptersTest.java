/*
 * Drives the Tx adapters for every ad kind under Robolectric. They run first through the combined
 * ZU ads built from the shipped Tx config entries, then one by one with empty slots or before
 * loading. A single proxy implements all listener interfaces at once. It appends each method name,
 * followed by its first argument when there is one, to a single log, so the asserted string fixes
 * the callback order across all five ads.
 */
package app.ads.tencent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.model.*;
import app.core.platform.config.AppConfig;

import com.zalvaza.ad.listener.*;
import com.zalvaza.ad.zu.*;

import java.lang.reflect.Proxy;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TxAdaptersTest {
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    final ArrayList<AdPlatform> cfg = new ArrayList<>(List.of(AdPlatform.TX));
    final StringBuilder log = new StringBuilder();
    /**
     * Lets one proxy stand in for the load listener and every ad-kind listener, so the same l can
     * be handed to each constructor and load call.
     */
    interface All extends ADLoadListener, SplashADListener, BannerADListener, NativeADListener, InterstitialADListener,
            RewardedVideoADListener {
    }

    /** Every listener kind in one: logs each call, with onClose's reward flag. */
    final All l = (All) Proxy.newProxyInstance(All.class.getClassLoader(), new Class<?>[]{All.class}, (p, m, x) -> {
        // Only the first argument is kept, with no space after the name, so onClose(true) logs as
        // "onClosetrue" and a no-argument call as just its name.
        log.append(m.getName()).append(x == null ? " " : x[0] + " ");
        return null;
    });

    /**
     * Collects the shipped config entries for the Tx platform and the given ad type into the
     * ArrayList form the ZU constructors take.
     */
    ArrayList<AdInfo> tx(AdType t) {
        return AppConfig.adInfos.stream().filter(e -> e.platform == AdPlatform.TX && e.type == t).collect(Collectors.toCollection(ArrayList::new));
    }

    @Test
    public void shippedTxEntriesLoadShowAndClose() {
        ZUSplashAD s = new ZUSplashAD(a, cfg, tx(AdType.SPLASH), 0, 0, 300, 500, l);
        ZUBannerAD b = new ZUBannerAD(a, cfg, tx(AdType.BANNER), 30, 0, 0, 300, 50, l);
        ZUNativeAD n = new ZUNativeAD(a, cfg, tx(AdType.NATIVE), 0, 0, 300, 200, l);
        ZUInterstitialAD i = new ZUInterstitialAD(a, cfg, tx(AdType.INTERSTITIAL), l);
        ZURewardedVideoAD r = new ZURewardedVideoAD(a, cfg, tx(AdType.REWARDED_VIDEO), l);
        // Only interstitial and rewarded are loaded by hand; the one idle after that lets every
        // pending load finish before the shows.
        i.load();
        r.load();
        idleMainLooper();
        s.show();
        b.show();
        n.show();
        i.show();
        r.show();
        idleMainLooper();
        // loads: splash, banner, interstitial, reward, native; 5 shows; closes: splash, interstitial, reward (+ reload)
        assertEquals("loadSuccess onLoad onLoad loadSuccess loadSuccess onLoad onLoad showSuccess showSuccess showSuccess "
                + "showSuccess showSuccess onClose onClose onClosetrue onLoad ", log.toString());
    }

    @Test
    public void emptySlotFailsAndShowBeforeReadyFails() {
        new TxBannerAdapter(a, "", 0, 0, 0, 1, 1, l).show();
        new TxNativeAdapter(a, "", 0, 0, 1, 1, l).show();
        new TxSplashAdapter(a, "", 0, 0, 1, 1, l).load(l);
        new TxInterstitialAdapter(a, "", l).load(l);
        new TxRewardAdapter(a, "", l).load(l);
        // Showing banner and native with empty slots adds no view to the activity's content root.
        assertEquals(0, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        // A real reward slot that was never loaded fails its show rather than playing.
        new TxRewardAdapter(a, "tx_reward", l).show();
        assertEquals("showFail showFail fail fail fail showFail ", log.toString());
    }
}
