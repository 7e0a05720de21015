/*
 * Game activity that makes ZSWebActivity load the page bundled at assets/index.html.
 */
package com.zalvaza.game;

import com.zalvaza.sdk.activity.ZSWebActivity;

/**
 * 游戏页面
 */
public class MainActivity extends ZSWebActivity {

    @Override
    protected String getUrl() {
        return "file:///android_asset/index.html";
    }
}
