package com.zalvaza.cgds.wxapi;

import com.zalvaza.sdk.authorize.ZSEntryActivity;

/**
 *
 *  describe： 微信快速接入
 *
 */

public class WXEntryActivity extends ZSEntryActivity {
}
