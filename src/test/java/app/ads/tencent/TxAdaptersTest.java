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
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TxAdaptersTest {
    final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    final StringBuilder log = new StringBuilder();
    /** A listener of every kind writing each call (with onClose's reward flag) into log. */
    final Object l = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ADLoadListener.class, SplashADListener.class,
            BannerADListener.class, NativeADListener.class, InterstitialADListener.class, RewardedVideoADListener.class}, (p, m, x) -> {
        log.append(m.getName()).append(x == null ? " " : x[0] + " ");
        return null;
    });

    ArrayList<AdInfo> tx(AdType type) {
        ArrayList<AdInfo> infos = new ArrayList<>();
        for (AdInfo info : AppConfig.adInfos) {
            if (info.platform == AdPlatform.TX && info.type == type) infos.add(info);
        }
        return infos;
    }

    @Test
    public void everyKindFromShippedTxEntriesLoadsShowsAndCloses() {
        ArrayList<AdPlatform> cfg = new ArrayList<>(Arrays.asList(AdPlatform.TX));
        ZUSplashAD splash = new ZUSplashAD(a, cfg, tx(AdType.SPLASH), 0, 0, 300, 500, (SplashADListener) l);
        idleMainLooper();
        splash.show();
        ZUBannerAD banner = new ZUBannerAD(a, cfg, tx(AdType.BANNER), 30, 0, 0, 300, 50, (BannerADListener) l);
        ZUNativeAD nativeAd = new ZUNativeAD(a, cfg, tx(AdType.NATIVE), 0, 0, 300, 200, (NativeADListener) l);
        ZUInterstitialAD inter = new ZUInterstitialAD(a, cfg, tx(AdType.INTERSTITIAL), (InterstitialADListener) l);
        inter.load();
        idleMainLooper();
        banner.show();
        nativeAd.show();
        inter.show();
        ZURewardedVideoAD reward = new ZURewardedVideoAD(a, cfg, tx(AdType.REWARDED_VIDEO), (RewardedVideoADListener) l);
        reward.load();
        idleMainLooper();
        reward.show();
        idleMainLooper();
        assertEquals("loadSuccess showSuccess onClose onLoad onLoad onLoad loadSuccess showSuccess showSuccess showSuccess "
                + "loadSuccess onLoad onClose showSuccess onClosetrue onLoad ", log.toString());
    }

    @Test
    public void emptySlotMakesNoAdAndShowBeforeReadyFails() {
        new TxBannerAdapter(a, "", 0, 0, 0, 1, 1, (BannerADListener) l).show();
        new TxNativeAdapter(a, "", 0, 0, 1, 1, (NativeADListener) l).show();
        new TxSplashAdapter(a, "", 0, 0, 1, 1, (SplashADListener) l).load((ADLoadListener) l);
        new TxInterstitialAdapter(a, "", (InterstitialADListener) l).load((ADLoadListener) l);
        new TxRewardAdapter(a, "", (RewardedVideoADListener) l).load((ADLoadListener) l);
        assertEquals(0, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
        new TxRewardAdapter(a, "tx_reward", (RewardedVideoADListener) l).show();
        assertEquals("showFail showFail fail fail fail showFail ", log.toString());
    }
}
