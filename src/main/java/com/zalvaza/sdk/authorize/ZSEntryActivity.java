/*
 * WeChat OpenSDK entry activity. Each incoming intent goes to WeChatHolder.api.handleIntent, which
 * calls back onReq or onResp, and the activity closes when there is no API or the intent is not
 * handled. An authorisation response goes to manager.authorize when one is set, which reports
 * through an AuthorizeResult. Otherwise WeChat's own errCode and auth code go straight to the page
 * listener, always under the name "weixin".
 */
package com.zalvaza.sdk.authorize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ad.SdkManager;
import app.wechat.WeChatHolder;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zalvaza.sdk.ZSSdkAgent;

import lib.common.util.AdLogger;

/**
 * 微信回调页面：把微信的结果交给 WeChatHolder.api 处理，授权结果交给自定义授权或页面监听
 */
public class ZSEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 无法处理的intent直接关闭页面
        if (WeChatHolder.api == null || !WeChatHolder.api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled, only closed.
        finish();
    }

    @Override
    public void onResp(final BaseResp resp) {
        AdLogger.debug("WeiXin onResp type=" + resp.getType() + ",errCode=" + resp.errCode);
        // Other response types are only logged before the activity closes.
        if (resp instanceof SendAuth.Resp) {
            final SdkManager manager = SdkManager.getInstance();
            if (manager.authorize != null) {
                // 自定义授权处理微信的结果，再通过 AuthorizeResult 通知页面
                manager.authorize.onAuthorize("weixin", new ZSSdkAgent.AuthorizeResult() {
                    @Override
                    public void result(int code, String data) {
                        // The custom handler's code and data replace WeChat's, but openId still
                        // comes from the original response.
                        manager.listener.onAuthorize("weixin", code, data, resp.openId);
                    }
                });
            } else {
                manager.listener.onAuthorize("weixin", resp.errCode, ((SendAuth.Resp) resp).code, resp.openId);
            }
        }
        finish();
    }
}
