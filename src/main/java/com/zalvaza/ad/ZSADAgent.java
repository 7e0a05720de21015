/*
 * Turns the comma-separated platform codes in adKey into an ordered list of AdPlatform values and
 * builds a ZUSplashAD from that order and the ad infos.
 */
package com.zalvaza.ad;

import android.app.Activity;

import app.ads.model.AdInfo;
import app.ads.model.AdPlatform;

import com.zalvaza.ad.listener.SplashADListener;
import com.zalvaza.ad.zu.ZUSplashAD;

import java.util.ArrayList;

/**
 * 组合广告的创建入口
 */
public class ZSADAgent {

    /**
     * adKey 为逗号分隔的平台代码（如 "8,1,2"），其顺序即开屏广告优先展示的平台；无法识别的代码被跳过
     */
    public static ZUSplashAD createSplashAd(Activity activity, String adKey, ArrayList<AdInfo> adInfos, int x, int y, int width, int height, SplashADListener listener) {
        ArrayList<AdPlatform> config = new ArrayList<>();
        // A null adKey is treated as empty. "".split(",") gives one empty string, which parseInt
        // rejects, so the list ends up empty.
        for (String code : (adKey == null ? "" : adKey).split(",")) {
            try {
                // Codes are trimmed, so "8, 1" works. For example, "8,x,1" yields getType(8) and
                // getType(1), while "x" is skipped. Repeated codes are kept in order.
                AdPlatform platform = AdPlatform.getType(Integer.parseInt(code.trim()));
                if (platform != null) {
                    config.add(platform);
                }
            } catch (NumberFormatException e) {
                // 空串或非数字
            }
        }
        return new ZUSplashAD(activity, config, adInfos, x, y, width, height, listener);
    }
}
