/*
 * Checks the WeChat share tasks and WeChatHolder's availability check, with IWXAPI replaced by
 * proxies that collect each SendMessageToWX.Req they receive. WeChatHolder.api is a static field
 * the tests overwrite, so its value is captured when the test instance is built and restored after
 * each test. The cases are the availability codes, a text send beside an image path that doesn't
 * exist, the size limits on a compressed image and its thumbnail, and the manifest receiver that
 * re-registers the app.
 */
package app.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatTasksTest {
    /**
     * Captured when the test instance is constructed, before the test body changes the static
     * field.
     */
    private final IWXAPI appApi = WeChatHolder.api;
    private final List<SendMessageToWX.Req> sent = new ArrayList<>();

    @After
    public void reset() {
        WeChatHolder.api = appApi;
    }

    @Test
    public void availabilityWithoutWeChatAndWithoutApi() {
        // With the real api and no WeChat app installed the result is ERR_INSTALL; with api set to
        // null it is ERR_INIT instead.
        assertEquals(WeChatHolder.ResultCode.ERR_INSTALL, WeChatHolder.checkAvailability());
        WeChatHolder.api = null;
        assertEquals(WeChatHolder.ResultCode.ERR_INIT, WeChatHolder.checkAvailability());
    }

    @Test
    public void textIsSentButAMissingImageIsNot() {
        // This proxy treats any call as a send and records its first argument, so it suits tasks
        // that only call sendReq.
        WeChatHolder.api = (IWXAPI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWXAPI.class},
                (p, m, a) -> sent.add((SendMessageToWX.Req) a[0]));
        // The image file doesn't exist, so this task sends nothing and only the text request is
        // recorded.
        new SendImageTask("/no/such/image.png", "t1", SendMessageToWX.Req.WXSceneSession).run();
        new SendTextTask("hello", "t2", SendMessageToWX.Req.WXSceneTimeline).run();
        assertEquals(1, sent.size());
        assertEquals("t2", sent.get(0).transaction);
        assertEquals("hello", sent.get(0).message.description);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(0).scene);
    }

    @Test
    public void imageAndThumbAreCompressedAndRefreshReRegisters() throws Exception {
        List<String> calls = new ArrayList<>();
        WeChatHolder.api = (IWXAPI) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> {
            calls.add(m.getName());
            // sendReq records the request and returns add's true; any other call, such as
            // registerApp, also returns true.
            return m.getName().equals("sendReq") ? sent.add((SendMessageToWX.Req) a[0]) : true;
        });
        // A fixed seed scatters 20000 random pixels over a 1320 by 990 bitmap so the PNG holds
        // real detail and the task's compression limits come into play.
        Random random = new Random(1);
        Bitmap bitmap = Bitmap.createBitmap(1320, 990, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20000; i++) {
            bitmap.setPixel(random.nextInt(1320), random.nextInt(990), random.nextInt());
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new SendImageTask(file.getPath(), "t3", SendMessageToWX.Req.WXSceneSession).run();
        WXMediaMessage message = sent.get(0).message;
        // The image data must fit in 512 KiB and the thumbnail in 32 KiB, and the thumbnail is 132
        // pixels wide, a tenth of 1320.
        assertTrue(((WXImageObject) message.mediaObject).imageData.length <= 512 * 1024);
        assertTrue(message.thumbData.length <= 32 * 1024);
        assertEquals(132, BitmapFactory.decodeByteArray(message.thumbData, 0, message.thumbData.length).getWidth());

        // WeChat's refresh broadcast reaches the receiver that the manifest registers.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage("com.zalvaza.cgds.yyb");
        // Looks up the receiver class the manifest declares for this action in the app's package,
        // then calls onReceive on a new instance directly.
        ActivityInfo receiver = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(refresh, 0).get(0).activityInfo;
        ((BroadcastReceiver) Class.forName(receiver.name).newInstance()).onReceive(RuntimeEnvironment.getApplication(), refresh);
        // The receiver's registerApp is logged after the earlier sendReq on the same proxy.
        assertEquals(Arrays.asList("sendReq", "registerApp"), calls);
    }
}
