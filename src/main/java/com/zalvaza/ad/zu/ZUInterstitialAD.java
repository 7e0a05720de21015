/*
 * Creates one interstitial adapter per configured slot and manages them as one unit. init builds
 * adList on the UI thread. load asks every adapter to load through a shared ADLoadListener, which
 * folds their results into a single loadSuccess or loadFail. show picks which ready ad to display,
 * rotating through the platform order in config with idx, and falls back to any ready ad before
 * reporting showFail. errIndex and idx are the state shared between these steps.
 */
package com.zalvaza.ad.zu;

import android.app.Activity;

import app.ads.base.InterstitialAdBase;
import app.ads.bu.BuFullScreenInterstitialAdapter;
import app.ads.bu.BuInterstitialAdapter;
import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;
import app.ads.model.AdType;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.InterstitialADListener;

import java.util.ArrayList;

public class ZUInterstitialAD {
    public ArrayList<InterstitialAdBase> adList = new ArrayList<>();
    public Activity activity;
    public ArrayList<AdPlatform> config;
    public ArrayList<AdInfo> adParams;

    public InterstitialADListener adListener;

    public ZUInterstitialAD(Activity activity, ArrayList<AdPlatform> config, ArrayList<AdInfo> adParams, InterstitialADListener adListener){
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
            InterstitialAdBase ad = null;
            // For BU and TT, the AdType picks the adapter: FULLSCREEN selects the full-screen
            // variant, and any other type selects the regular interstitial.
            if (adInfo.platform == AdPlatform.BU) {
                if (adInfo.type == AdType.FULLSCREEN) {
                    ad = new BuFullScreenInterstitialAdapter(activity, adInfo.slotId, adListener);
                } else {
                    ad = new BuInterstitialAdapter(activity, adInfo.slotId, adListener);
                }
            } else if (adInfo.platform == AdPlatform.TX) {
                ad = new app.ads.tencent.TxInterstitialAdapter(activity, adInfo.slotId, adListener);
            } else if (adInfo.platform == AdPlatform.AT) {
                ad = new app.ads.at.AtInterstitialAdapter(activity, adInfo.slotId, adListener);
            } else if (adInfo.platform == AdPlatform.TT) {
                if (adInfo.type == AdType.FULLSCREEN) {
                    ad = new app.ad.tt.TtFullVideoAdapter(activity, adInfo.slotId, adListener);
                } else {
                    ad = new app.ad.tt.TtInterstitialAdapter(activity, adInfo.slotId, adListener);
                }
            }
            if (ad!=null) {
                adList.add(ad);
            }
        }
        // -200 signals that no adParams entry matched a known platform, so nothing can load.
        if (adList.size() == 0 && adListener != null){
            adListener.onError(-200, "请检查广告位");
        }
    }

    /**
     * Counts the failures in the current load round. A success forces it to adList.size() to mark
     * the round as settled, and load resets it to 0.
     */
    public int errIndex = 0;
    // 全部加载失败才回调 loadFail，首个加载成功即回调 loadSuccess
    public ADLoadListener adLoadListener = new ADLoadListener() {
        @Override
        public void fail() {
            // Example with 3 ads: two failures give 2, then a success sets it to 3 and reports
            // loadSuccess. A late failure makes it 4, which no longer equals 3, so nothing more is
            // reported.
            errIndex++;
            if (errIndex == adList.size() && adListener != null){
                adListener.loadFail();
            }
        }

        @Override
        public void success() {
            // The round is already settled, by an earlier success or by every ad failing, so a
            // late success stays silent.
            if (errIndex >= adList.size()){
                return;
            }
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
                // Reset before the loop so each load call starts a fresh round.
                errIndex = 0;
                for (InterstitialAdBase ad : adList){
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
                // idx is wrapped right after each preferred show, so this falls back to CPM (no
                // preference) only when config is empty or has shrunk below idx.
                if (config.size() > idx) {
                    adPlatform = config.get(idx);
                } else {
                    adPlatform = AdPlatform.CPM;
                }
                for (InterstitialAdBase ad : adList) {
                    if (adPlatform == AdPlatform.CPM || adPlatform == ad.getPlatform()) {
                        if (ad.isReady()) {
                            ad.show();
                            idx++;
                            if (idx >= config.size()) {
                                idx = 0;
                            }
                            return;
                        } else {
                            // The preferred ad is not ready, so a reload is requested with no
                            // listener; that reload does not affect errIndex.
                            ad.load(null);
                        }
                    }
                }
                // Fallback pass: it shows the first ready ad without advancing idx. It reloads
                // only ads outside the preferred platform, because the first pass already reloaded
                // the preferred ones.
                for (InterstitialAdBase ad : adList) {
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
