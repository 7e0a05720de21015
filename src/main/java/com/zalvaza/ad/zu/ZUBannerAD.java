/*
 * Builds one banner adapter per configured slot and drives them as a group. The constructor posts
 * init to the UI thread, and hide, setPosition and show each post a task that walks adList there.
 * show rotates through the platform order in config using idx: it prefers a ready ad of the
 * current platform, then takes any ready ad, and reports showFail when none is ready. The shared
 * position and size fields are passed to every adapter when it is created and are updated by
 * setPosition.
 */
package com.zalvaza.ad.zu;

import android.app.Activity;

import app.ads.base.BannerAdBase;
import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;

import com.zalvaza.ad.listener.BannerADListener;

import java.util.ArrayList;

/**
 * 组合广告
 *
 */
public class ZUBannerAD {
    /**
     * Filled only by init. init and the other methods all go through runOnUiThread, so tasks run
     * in call order on the UI thread and later calls see the filled list.
     */
    public ArrayList<BannerAdBase> adList = new ArrayList<>();
    public Activity activity;
    public ArrayList<AdPlatform> config;
    public ArrayList<AdInfo> adParams;

    /**
     * Passed unchanged to every adapter; this class never reads it otherwise.
     */
    public int adIntervals;
    public int left;
    public int top;
    public int width;
    public int height;

    public BannerADListener adListener;

    public ZUBannerAD(Activity activity, ArrayList<AdPlatform> config, ArrayList<AdInfo> adParams, int adIntervals, int left, int top, int width, int height, BannerADListener adListener){
        this.activity = activity;
        this.config = config;
        this.adParams = adParams;
        this.adIntervals = adIntervals;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.adListener = adListener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    private void init(){
        // Each AdInfo maps by platform to one adapter. An entry with any other platform yields
        // null and is skipped, so adList can be shorter than adParams.
        for (int i=0;i<adParams.size();i++){
            AdInfo adInfo = adParams.get(i);
            BannerAdBase ad = null;
            if (adInfo.platform == AdPlatform.BU) {
                ad = new app.ads.bu.BuBannerAdapter(activity, adInfo.slotId, adIntervals, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.TX) {
                ad = new app.ads.tencent.TxBannerAdapter(activity, adInfo.slotId, adIntervals, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.AT) {
                ad = new app.ads.at.AtBannerAdapter(activity, adInfo.slotId, adIntervals, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.TT) {
                ad = new app.ad.tt.TtBannerAdapter(activity, adInfo.slotId, adIntervals, left, top, width, height, adListener);
            }
            if (ad!=null) {
                adList.add(ad);
            }
        }
        // -200 is raised when no entry produced an adapter, including when adParams is empty.
        if (adList.size() == 0 && adListener != null){
            adListener.onError(-200, "请检查广告位");
        }
    }

    public void hide(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BannerAdBase ad : adList){
                    ad.hide();
                }
            }
        });
    }

    public void setPosition(int left, int top){
        // Skips posting a task when the position has not changed.
        if (this.left == left && this.top==top){
            return;
        }else{
            // The fields are written on the caller's thread before posting. The task reads them
            // when it runs, so it applies the latest values, not the ones current at call time.
            this.left = left;
            this.top = top;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (BannerAdBase ad : adList) {
                        ad.setPosition(ZUBannerAD.this.left, ZUBannerAD.this.top);
                    }
                }
            });
        }
    }

    public int idx = 0;

    public void show(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // CPM means no platform preference. It is kept when config is null or empty, so
                // the first ready ad of any platform wins.
                AdPlatform adPlatform = AdPlatform.CPM;
                if (config!=null && !config.isEmpty()) {
                    // idx is wrapped before it is read, because it grows past the end after a
                    // show. Example with config [TX, BU]: shows advance idx 0→1→2, and the third
                    // call resets it to 0 and prefers TX again.
                    if (idx >= config.size()) {
                        idx = 0;
                    }
                    adPlatform = config.get(idx);
                }
                for (BannerAdBase ad : adList){
                    if (adPlatform == AdPlatform.CPM || adPlatform == ad.getPlatform()) {
                        // A not-ready ad of the preferred platform is asked to load with no
                        // listener, so it may be ready next time. Only a show from this first pass
                        // advances idx.
                        if (ad.isReady()) {
                            ad.show();
                            idx++;
                            return;
                        } else {
                            ad.load(null);
                        }
                    }
                }
                // Fallback pass: the first ready ad of any platform is shown without advancing
                // idx, so the same preferred platform is tried again on the next call.
                for (BannerAdBase ad : adList){
                    if (ad.isReady()){
                        ad.show();
                        return;
                    }else{
                        ad.load(null);
                    }
                }

                if (adListener != null){
                    adListener.showFail();
                }
            }
        });
    }

}
