/*
 * Bridges one ad SDK's listener interfaces for banner, interstitial, rewarded video and native ads
 * onto the app's central listener. Each instance is bound to one ad type when it is built, and
 * every callback logs that type and then forwards to the matching method on SdkManager's listener.
 * Banner and native calls pass slotId, while interstitial and rewarded video calls pass
 * placementId. A callback with no counterpart for the bound type, or any type outside 1 to 4, is
 * logged and dropped. The listener is fetched from SdkManager on every call rather than held.
 */
package app.ads;

import lib.common.util.AdLogger;

import app.ad.SdkManager;

import com.zalvaza.ad.listener.BannerADListener;
import com.zalvaza.ad.listener.InterstitialADListener;
import com.zalvaza.ad.listener.NativeADListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;

public class AdListenerAdapter implements BannerADListener, InterstitialADListener, RewardedVideoADListener, NativeADListener {

    // 1 横幅, 2 插屏, 3 激励视频, 4 原生
    public int adType;
    /**
     * Identifies banner and native ads, and stays 0 unless the int-slot constructor is used.
     */
    public int slotId;
    /**
     * Identifies interstitial and rewarded video ads, and stays null unless the String constructor
     * is used.
     */
    public String placementId;

    public AdListenerAdapter(int adType) {
        this.adType = adType;
    }

    /**
     * Suits types 1 and 4, whose callbacks report slotId; placementId is left null.
     */
    public AdListenerAdapter(int adType, int slotId) {
        this(adType);
        this.slotId = slotId;
    }

    /**
     * Suits types 2 and 3, whose callbacks report placementId; slotId is left 0.
     */
    public AdListenerAdapter(int adType, String placementId) {
        this(adType);
        this.placementId = placementId;
    }

    /**
     * Load results are forwarded only for interstitial and rewarded video ads; for banner and
     * native types they are only logged.
     */
    @Override
    public void loadFail() {
        AdLogger.debug("type=" + adType);
        if (adType == 2) {
            SdkManager.getInstance().listener.interstitialAdLoad(placementId, false);
        } else if (adType == 3) {
            SdkManager.getInstance().listener.rewardedVideoAdLoad(placementId, false);
        }
    }

    @Override
    public void loadSuccess() {
        AdLogger.debug("type=" + adType);
        if (adType == 2) {
            SdkManager.getInstance().listener.interstitialAdLoad(placementId, true);
        } else if (adType == 3) {
            SdkManager.getInstance().listener.rewardedVideoAdLoad(placementId, true);
        }
    }

    /**
     * Only rewarded video closes are forwarded, carrying whether the reward was earned;
     * interstitial closes arrive through the no-argument onClose instead.
     */
    @Override
    public void onClose(boolean rewarded) {
        AdLogger.debug("type=" + adType);
        if (adType == 3) {
            SdkManager.getInstance().listener.onRewardedVideoAdClose(placementId, rewarded);
        }
    }

    /**
     * All four types are forwarded, each with the identifier its type uses.
     */
    @Override
    public void onError(int code, String msg) {
        AdLogger.debug("type=" + adType);
        if (adType == 1) {
            SdkManager.getInstance().listener.onBannerAdError(slotId, code, msg);
        } else if (adType == 2) {
            SdkManager.getInstance().listener.onInterstitialAdError(placementId, code, msg);
        } else if (adType == 3) {
            SdkManager.getInstance().listener.onRewardedVideoAdError(placementId, code, msg);
        } else if (adType == 4) {
            SdkManager.getInstance().listener.onNativeAdError(slotId, code, msg);
        }
    }

    @Override
    public void onLoad() {
        AdLogger.debug("type=" + adType);
        if (adType == 1) {
            SdkManager.getInstance().listener.onBannerAdLoad(slotId);
        } else if (adType == 2) {
            SdkManager.getInstance().listener.onInterstitialAdLoad(placementId);
        } else if (adType == 3) {
            SdkManager.getInstance().listener.onRewardedVideoAdLoad(placementId);
        } else if (adType == 4) {
            SdkManager.getInstance().listener.onNativeAdLoad(slotId);
        }
    }

    /**
     * Resize events apply only to banner and native ads, the two types keyed by slotId.
     */
    @Override
    public void onResize(int width, int height) {
        AdLogger.debug("type=" + adType);
        if (adType == 1) {
            SdkManager.getInstance().listener.onBannerAdResize(slotId, width, height);
        } else if (adType == 4) {
            SdkManager.getInstance().listener.onNativeAdResize(slotId, width, height);
        }
    }

    /**
     * A show failure reaches the same listener method as a success, with false in place of true.
     */
    @Override
    public void showFail() {
        AdLogger.debug("type=" + adType);
        if (adType == 1) {
            SdkManager.getInstance().listener.bannerAdShow(slotId, false);
        } else if (adType == 2) {
            SdkManager.getInstance().listener.interstitialAdShow(placementId, false);
        } else if (adType == 3) {
            SdkManager.getInstance().listener.rewardedVideoAdShow(placementId, false);
        } else if (adType == 4) {
            SdkManager.getInstance().listener.nativeAdShow(slotId, false);
        }
    }

    @Override
    public void showSuccess() {
        AdLogger.debug("type=" + adType);
        if (adType == 1) {
            SdkManager.getInstance().listener.bannerAdShow(slotId, true);
        } else if (adType == 2) {
            SdkManager.getInstance().listener.interstitialAdShow(placementId, true);
        } else if (adType == 3) {
            SdkManager.getInstance().listener.rewardedVideoAdShow(placementId, true);
        } else if (adType == 4) {
            SdkManager.getInstance().listener.nativeAdShow(slotId, true);
        }
    }


    /**
     * Only interstitial closes are forwarded here, without a reward flag.
     */
    @Override
    public void onClose() {
        AdLogger.debug("type=" + adType);
        if (adType == 2) {
            SdkManager.getInstance().listener.onInterstitialAdClose(placementId);
        }
    }
}
