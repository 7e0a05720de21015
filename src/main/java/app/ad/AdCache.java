/*
 * Holds the app's loaded ads in memory, with banner and native ads in lists and interstitial and
 * rewarded video ads in maps keyed by string, behind one lazily created shared instance.
 */
package app.ad;

import com.zalvaza.ad.zu.ZUBannerAD;
import com.zalvaza.ad.zu.ZUInterstitialAD;
import com.zalvaza.ad.zu.ZUNativeAD;
import com.zalvaza.ad.zu.ZURewardedVideoAD;

import java.util.ArrayList;
import java.util.HashMap;

public class AdCache {
    public static AdCache instance;


    public ArrayList<ZUBannerAD> banners;
    public HashMap<String, ZUInterstitialAD> interstitials;
    public HashMap<String, ZURewardedVideoAD> rewardedVideos;
    public ArrayList<ZUNativeAD> natives;


    /**
     * Creates the shared instance on the first call. The constructor is public, so other instances
     * can still exist apart from this one.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    public AdCache() {
        banners = new ArrayList<>();
        interstitials = new HashMap<>();
        rewardedVideos = new HashMap<>();
        natives = new ArrayList<>();
    }
}
