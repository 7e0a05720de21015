/*
 * Checks that a WeChat login response, delivered to WXEntryActivity as the WeChat SDK delivers its
 * messages, finishes the screen and reaches the registered Java callback as one onAuthorize call.
 * A recording proxy stores each callback call. When an authorize handler is set, the expected
 * status and data come from that handler instead of the response. Static state, the callback list
 * and the handler, is reset after each test.
 */
package com.zalvaza.cgds.yyb.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import app.ad.SdkManager;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalvaza.sdk.ZSSdkAgent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Each callback call as the method name followed by its arguments, e.g. onAuthorize[weixin, 0,
     * auth-code, open-id].
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void reset() {
        // The callback list and the handler are static, so without this reset one test's proxy and
        // handler would also receive the next test's events.
        SdkManager.getInstance().javaCallbacks.clear();
        ZSSdkAgent.setAuthorize(null);
    }

    /** WeChat's auth response, sent to the entry screen the way the WeChat SDK sends its messages. */
    private WXEntryActivity deliverAuthResponse() {
        // Every interface method lands in the lambda, which records the call and returns null,
        // since the ternary yields null either way.
        ZSSdkAgent.onJAVAEvent((ZSSdkAgent.JAVAEvalCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ZSSdkAgent.JAVAEvalCallback.class},
                (p, m, a) -> calls.add(m.getName() + Arrays.toString(a)) ? null : null));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        resp.openId = "open-id";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        // Writes the response's fields into the bundle, which is the form the entry screen reads
        // back.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token"); // added by WeChat
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.launchMode = 0;
        // send starts an activity through the application, and the assert fails the test if the
        // message could not be sent.
        assertTrue(MMessageActV2.send(app, args));
        // Takes the intent that send started from the shadow application and creates the screen
        // with it, so onCreate handles the response.
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
    }

    @Test
    public void authResponseGoesToThePageListeners() {
        assertTrue(deliverAuthResponse().isFinishing());
        assertEquals(Arrays.asList("onAuthorize[weixin, 0, auth-code, open-id]"), calls);
    }

    @Test
    public void customAuthorizeReportsThroughItsResult() {
        // The handler answers with status 2 and data built from the login way, so the expected
        // call shows 2 and weixin-data in place of 0 and the auth code, with the openId unchanged.
        ZSSdkAgent.setAuthorize((way, result) -> result.result(2, way + "-data"));
        assertTrue(deliverAuthResponse().isFinishing());
        assertEquals(Arrays.asList("onAuthorize[weixin, 2, weixin-data, open-id]"), calls);
    }
}
