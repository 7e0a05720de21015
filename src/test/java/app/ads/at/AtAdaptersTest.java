package app.ads.at;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;
import app.ads.model.AdType;
import app.core.platform.config.AppConfig;

import com.zalvaza.ad.listener.*;
import com.zalvaza.ad.zu.ZUBannerAD;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AtAdaptersTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final StringBuilder log = new StringBuilder();

    /** A listener that writes each call's name into log. */
    <T> T rec(Class<T> type) {
        // The proxy returns null for every call, which works only for void methods. All the
        // listener methods used here are void.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            log.append(m.getName()).append(' ');
            return null;
        }));
    }

    @Test
    public void bannerFromShippedConfigLoadsShowsAndHides() {
        ArrayList<AdInfo> infos = new ArrayList<>();
        // Relies on AppConfig.adInfos already holding at least one AT banner entry, because
        // adList.get(0) needs an adapter.
        for (AdInfo info : AppConfig.adInfos) {
            if (info.platform == AdPlatform.AT && info.type == AdType.BANNER) infos.add(info);
        }
        ZUBannerAD ad = new ZUBannerAD(activity, null, infos, 0, 10, 20, 300, 100, rec(BannerADListener.class));
        // Runs the tasks posted to the main thread so loading finishes before show.
        ShadowLooper.idleMainLooper();
        ad.show();
        AtBannerAdapter banner = (AtBannerAdapter) ad.adList.get(0);
        assertEquals(View.VISIBLE, banner.container.getVisibility());
        ad.hide();
        assertEquals(View.GONE, banner.container.getVisibility());
        // Hiding produces no listener call, so only the load and show events appear.
        assertEquals("onLoad showSuccess ", log.toString());
    }

    @Test
    public void emptySlotFailsLoadAndShowBeforeReadyFails() {
        ADLoadListener load = rec(ADLoadListener.class);
        new AtInterstitialAdapter(activity, "", rec(InterstitialADListener.class)).load(load);
        new AtRewardAdapter(activity, "", rec(RewardedVideoADListener.class)).load(load);
        new AtSplashAdapter(activity, "", 0, 0, 1, 1, rec(SplashADListener.class)).load(load);
        AtNativeAdapter nativeAd = new AtNativeAdapter(activity, "", 0, 0, 1, 1, rec(NativeADListener.class));
        nativeAd.setPosition(5, 5);
        nativeAd.hide();
        nativeAd.show();
        new AtBannerAdapter(activity, "at_banner", 0, 0, 0, 1, 1, rec(BannerADListener.class)).show();
        assertEquals("fail fail fail showFail showFail ", log.toString());
    }
}
