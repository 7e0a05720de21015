/*
 * Wraps a set of native ad adapters, one per usable slot, behind a single show, hide and position
 * interface. init runs on the UI thread and builds adList from adParams, passing the shared left,
 * top, width and height to each adapter. hide and setPosition forward to every adapter, and show
 * chooses one ready ad using the rotating platform order in config. Within this class, load is
 * requested only from show, when an ad is not ready.
 */
package com.zalvaza.ad.zu;

import android.app.Activity;

import app.ads.base.BaseNativeAd;
import app.ads.baidu.BaiduButtonAd;
import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;
import app.ads.model.AdType;

import com.zalvaza.ad.listener.NativeADListener;

import java.util.ArrayList;

public class ZUNativeAD {
    public ArrayList<BaseNativeAd> adList = new ArrayList<>();
    public Activity activity;
    public ArrayList<AdPlatform> config;
    public ArrayList<AdInfo> adParams;

    public int left;
    public int top;
    public int width;
    public int height;

    public NativeADListener adListener;

    public ZUNativeAD(Activity activity, ArrayList<AdPlatform> config, ArrayList<AdInfo> adParams, int left, int top, int width, int height, NativeADListener adListener){
        this.activity = activity;
        this.config = config;
        this.adParams = adParams;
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
        for (int i=0;i<adParams.size();i++){
            AdInfo adInfo = adParams.get(i);
            BaseNativeAd ad = null;
            if (adInfo.platform == AdPlatform.BU) {
                ad = new app.ads.bu.BuNativeAdapter(activity, adInfo.slotId, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.TX) {
                ad = new app.ads.tencent.TxNativeAdapter(activity, adInfo.slotId, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.AT) {
                ad = new app.ads.at.AtNativeAdapter(activity, adInfo.slotId, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.BXM) {
                // A BXM entry yields an adapter only when its type is BUTTON. Any other type is
                // skipped, like an unknown platform.
                if (adInfo.type==AdType.BUTTON) {
                    ad = new BaiduButtonAd(activity, adInfo.slotId, left, top, width, height, adListener);
                }
            } else if (adInfo.platform == AdPlatform.TT) {
                ad = new app.ad.tt.NativeAdProvider(activity, adInfo.slotId, left, top, width, height, adListener);
            }
            if (ad!=null) {
                adList.add(ad);
            }
        }
        // -200 is raised if no entry produced an adapter.
        if (adList.size() == 0 && adListener != null){
            adListener.onError(-200, "请检查广告位");
        }
    }

    public void hide(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (BaseNativeAd ad : adList){
                    ad.hide();
                }
            }
        });
    }

    public void setPosition(int left, int top){
        // Avoids posting a task when nothing moved. Otherwise the fields are updated first and the
        // task reads them when it runs, so the latest position wins.
        if (this.left == left && this.top == top){
            return;
        }else{
            this.left = left;
            this.top = top;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (BaseNativeAd ad : adList) {
                        ad.setPosition(ZUNativeAD.this.left, ZUNativeAD.this.top);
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
                AdPlatform adPlatform;
                // Picks the preferred platform for this call. CPM accepts any platform and is used
                // when config is empty or idx has run past its end.
                if (config.size() > idx) {
                    adPlatform = config.get(idx);
                } else {
                    adPlatform = AdPlatform.CPM;
                }
                for (BaseNativeAd ad : adList) {
                    if (adPlatform == AdPlatform.CPM || adPlatform == ad.getPlatform()) {
                        if (ad.isReady()) {
                            ad.show();
                            // Only a show of the preferred platform advances the rotation, which
                            // wraps to 0 at the end. Example with config [AT, TT]: idx 0 prefers
                            // AT; after an AT show idx is 1, and after a TT show it wraps to 0.
                            idx++;
                            if (idx >= config.size()) {
                                idx = 0;
                            }
                            return;
                        } else {
                            // The ad is not ready, so it is asked to load with no listener; it may
                            // be ready on a later show.
                            ad.load(null);
                        }
                    }
                }
                // Fallback pass: it shows any ready ad without touching idx. It reloads only the
                // ads the first pass skipped, so no adapter gets two load calls in one show.
                for (BaseNativeAd ad : adList) {
                    if (ad.isReady()) {
                        ad.show();
                        return;
                    } else if (adPlatform != AdPlatform.CPM && adPlatform != ad.getPlatform()) {
                        ad.load(null);
                    }
                }

                // Reached only when no adapter is ready after both passes.
                if (adListener != null) {
                    adListener.showFail();
                }
            }
        });
    }

}
