/*
 * Groups rewarded video adapters for several platforms behind one load and show interface. init,
 * posted to the UI thread, turns each AdInfo into an adapter. load starts every adapter with a
 * shared ADLoadListener, whose errIndex counter reduces many outcomes to one loadSuccess or
 * loadFail for adListener. show then picks an ad by the platform rotation in config, falls back to
 * any ready ad, and reports showFail if none is ready.
 */
package com.zalvaza.ad.zu;

import android.app.Activity;

import app.ads.base.BaseRewardAd;
import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.RewardedVideoADListener;

import java.util.ArrayList;

public class ZURewardedVideoAD {
    public ArrayList<BaseRewardAd> adList = new ArrayList<>();
    public Activity activity;
    public ArrayList<AdPlatform> config;
    public ArrayList<AdInfo> adParams;

    public RewardedVideoADListener adListener;

    public ZURewardedVideoAD(Activity activity, ArrayList<AdPlatform> config, ArrayList<AdInfo> adParams, RewardedVideoADListener adListener){
        this.activity = activity;
        this.config = config;
        this.adParams = adParams;
        this.adListener = adListener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    private void init(){
        for (int i=0;i<adParams.size();i++){
            AdInfo adInfo = adParams.get(i);
            BaseRewardAd ad = null;
            // Five platforms, including KS, map to adapters; any other platform produces no
            // adapter.
            if (adInfo.platform == AdPlatform.BU) {
                ad = new app.ads.bu.BuRewardAdapter(activity, adInfo.slotId, adListener);
            } else if (adInfo.platform == AdPlatform.TX) {
                ad = new app.ads.tencent.TxRewardAdapter(activity, adInfo.slotId, adListener);
            } else if (adInfo.platform == AdPlatform.KS) {
                ad = new app.ads.kuaishou.KsRewardVideoAdapter(activity, adInfo.slotId, adListener);
            } else if (adInfo.platform == AdPlatform.AT) {
                ad = new app.ads.at.AtRewardAdapter(activity, adInfo.slotId, adListener);
            } else if (adInfo.platform == AdPlatform.TT) {
                ad = new app.ad.tt.RewardAdProvider(activity, adInfo.slotId, adListener);
            }
            if (ad!=null) {
                adList.add(ad);
            }
        }
        // -200 is raised when no adapter could be built.
        if (adList.size() == 0 && adListener != null){
            adListener.onError(-200, "请检查广告位");
        }
    }

    /**
     * Holds the number of failures seen in the current round. It is set to adList.size() once a
     * success is reported, which silences the later callbacks of that round.
     */
    public int errIndex = 0;
    // 全部加载失败才回调 loadFail，首个加载成功即回调 loadSuccess
    public ADLoadListener adLoadListener = new ADLoadListener() {
        @Override
        public void fail() {
            // Example with 2 ads that both fail: errIndex reaches 2 and loadFail fires once. A
            // success arriving after that finds 2 >= 2 and returns.
            errIndex++;
            if (errIndex == adList.size() && adListener != null){
                adListener.loadFail();
            }
        }

        @Override
        public void success() {
            if (errIndex >= adList.size()){
                return;
            }
            // Marks the round as settled, so only the first success is reported and later failures
            // push the count past adList.size() instead of onto it.
            errIndex = adList.size();
            if (adListener != null){
                adListener.loadSuccess();
            }
        }
    };

    public void load(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts a new round; without this reset, a second load would begin already
                // settled.
                errIndex = 0;
                for (BaseRewardAd ad : adList){
                    ad.load(adLoadListener);
                }
            }
        });
    }

    public int idx = 0;

    public void show(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPlatform adPlatform;
                // CPM means any platform. It is chosen when config is empty or idx is out of
                // range.
                if (config.size() > idx) {
                    adPlatform = config.get(idx);
                } else {
                    adPlatform = AdPlatform.CPM;
                }
                 for (BaseRewardAd ad : adList) {
                            if (adPlatform == AdPlatform.CPM || adPlatform == ad.getPlatform()) {
                                if (ad.isReady()) {
                                    ad.show();
                                    // The rotation advances only after a preferred-platform show
                                    // and wraps at config.size(). Example with config [BU, KS,
                                    // BU]: shows prefer BU, then KS, then BU, then BU again.
                                    idx++;
                                    if (idx >= config.size()) {
                                        idx = 0;
                                    }
                                    return;
                                } else {
                                    ad.load(null);
                                }
                            }
                        }
                        // Fallback pass: any ready ad is shown and idx is left alone. Ads of the
                        // preferred platform are not reloaded here, because the first pass already
                        // did that.
                        for (BaseRewardAd ad : adList) {
                            if (ad.isReady()) {
                                ad.show();
                                return;
                            } else if (adPlatform != AdPlatform.CPM && adPlatform != ad.getPlatform()) {
                                ad.load(null);
                            }
                        }

                        if (adListener != null) {
                            adListener.showFail();
                        }
            }
        });
    }

}
