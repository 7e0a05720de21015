/*
 * Loads splash ads from several platforms at once and reports one combined outcome. init builds
 * adList and immediately loads every adapter, while loadRunnable, posted with a delay on mHandler,
 * acts as a timeout. The first success, the last failure or the timeout reports the result and
 * settles errIndex. show then displays a ready ad, preferring the first platform in config, and
 * reports showFail if none is ready. The adapters are loaded only from init.
 */
package com.zalvaza.ad.zu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.base.BaseSplashAd;
import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;

import com.zalvaza.ad.listener.ADLoadListener;
import com.zalvaza.ad.listener.SplashADListener;

import java.util.ArrayList;

/**
 * 开屏广告
 *
 */
public class ZUSplashAD {
    public Activity activity;
    public ArrayList<BaseSplashAd> adList = new ArrayList<>();
    public ArrayList<AdPlatform> config;
    public ArrayList<AdInfo> adParams;
    public int left;
    public int top;
    public int width;
    public int height;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public SplashADListener adListener;

    public ZUSplashAD(Activity activity, ArrayList<AdPlatform> config, ArrayList<AdInfo> adParams, int left, int top, int width, int height, SplashADListener adListener){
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

    public void init(){
        // new Handler() binds to the calling thread's looper, which is the main looper when init
        // runs from the constructor's UI-thread task. loadRunnable is posted to and removed from
        // this handler.
        mHandler = new Handler();

        for (int i=0;i<adParams.size();i++){
            AdInfo adInfo = adParams.get(i);
            BaseSplashAd ad = null;
            if (adInfo.platform == AdPlatform.BU) {
                ad = new app.ads.bu.BuSplashAdapter(activity, adInfo.slotId, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.TX) {
                ad = new app.ads.tencent.TxSplashAdapter(activity, adInfo.slotId, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.AT) {
                ad = new app.ads.at.AtSplashAdapter(activity, adInfo.slotId, left, top, width, height, adListener);
            } else if (adInfo.platform == AdPlatform.TT) {
                ad = new app.ad.tt.SplashAdProvider(activity, adInfo.slotId, left, top, width, height, adListener);
            }
            if (ad!=null) {
                adList.add(ad);
            }
        }
        // With no adapters there is nothing to wait for, so loadFail is reported at once, not
        // onError, and no timeout is scheduled.
        if (adList.size() == 0){
            if (adListener != null){
                adListener.loadFail();
            }
        }else{
            // 2 秒内没有广告加载完成则按加载失败处理
            mHandler.postDelayed(loadRunnable, 1000*2);
            // The timeout is posted before the loads start, so a success or failure delivered
            // synchronously inside load can already remove it.
            for (BaseSplashAd ad : adList){
                ad.load(adLoadListener);
            }
        }
    }

    /**
     * Fires loadFail and settles the round, so a later success or failure stays silent. It is
     * removed on the first success or when every ad has failed.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            errIndex = adList.size();
            if (adListener != null){
                adListener.loadFail();
            }
        }
    };

    /**
     * Never reset, because loading happens only in init. success and the timeout set it to
     * adList.size() so later callbacks stay silent.
     */
    public int errIndex = 0;
    public ADLoadListener adLoadListener = new ADLoadListener() {
        @Override
        public void fail() {
            // Example with 2 ads: the first failure makes 1, and the second makes 2, which reports
            // loadFail and cancels the timeout. If the timeout fired first, errIndex was already 2
            // and the failure makes 3, so nothing is reported again.
            errIndex++;
            if (errIndex == adList.size()){
                if (adListener != null){
                    adListener.loadFail();
                }
                mHandler.removeCallbacks(loadRunnable);
            }
        }

        @Override
        public void success() {
            // The round was already settled by the timeout or by every ad failing.
            if (errIndex >= adList.size()){
                return;
            }
            errIndex = adList.size();
            if (adListener != null){
                adListener.loadSuccess();
            }
            mHandler.removeCallbacks(loadRunnable);
        }
    };

    public void show(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdPlatform adPlatform = AdPlatform.CPM;
                // Only the first entry of config is used. There is no rotation index, so every
                // show prefers the same platform.
                if (config != null && !config.isEmpty()) {
                    adPlatform = config.get(0);
                }
                // Ads that are not ready are simply skipped; show never requests a load.
                for (BaseSplashAd ad : adList){
                    if(adPlatform == AdPlatform.CPM || adPlatform == ad.getPlatform()){
                        if (ad.isReady()){
                            ad.show();
                            return;
                        }
                    }
                }
                // Fallback to the first ready ad of any platform.
                for (BaseSplashAd ad : adList){
                    if (ad.isReady()){
                        ad.show();
                        return;
                    }
                }

                if (adListener != null){
                    adListener.showFail();
                }
            }
        });
    }

}
