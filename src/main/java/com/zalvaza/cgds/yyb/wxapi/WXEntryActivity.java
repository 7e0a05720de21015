package com.zalvaza.cgds.yyb.wxapi;

import com.zalvaza.sdk.authorize.ZSEntryActivity;

/**
 *
 *  describe： 微信快速接入
 *
 */

public class WXEntryActivity extends ZSEntryActivity {
}
