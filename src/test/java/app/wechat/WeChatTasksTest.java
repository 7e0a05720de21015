package app.wechat;

import static org.junit.Assert.assertEquals;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatTasksTest {
    private final IWXAPI appApi = WeChatHolder.api;
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();

    @After
    public void reset() {
        WeChatHolder.api = appApi;
    }

    @Test
    public void availabilityWithoutWeChatAndWithoutApi() {
        assertEquals(WeChatHolder.ResultCode.ERR_INSTALL, WeChatHolder.checkAvailability());
        WeChatHolder.api = null;
        assertEquals(WeChatHolder.ResultCode.ERR_INIT, WeChatHolder.checkAvailability());
    }

    @Test
    public void textIsSentButAMissingImageIsNot() {
        WeChatHolder.api = (IWXAPI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWXAPI.class},
                (p, m, a) -> sent.add((SendMessageToWX.Req) a[0]));
        new SendImageTask("/no/such/image.png", "t1", SendMessageToWX.Req.WXSceneSession).run();
        new SendTextTask("hello", "t2", SendMessageToWX.Req.WXSceneTimeline).run();
        assertEquals(1, sent.size());
        assertEquals("t2", sent.get(0).transaction);
        assertEquals("hello", sent.get(0).message.description);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
    }
}
