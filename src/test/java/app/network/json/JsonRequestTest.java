/*
 * Checks AdLogger.post and JsonResponseHandler end to end. The post helper starts a JDK HttpServer
 * on a free loopback port that records the request body and answers with a fixed JSON body. For a
 * null answer, it instead aims the request at a port that was just closed. Results land in one
 * list through the callback, and post polls until a new one appears. The second test calls the
 * handler directly to see how missing fields become errors.
 */
package app.network.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import lib.common.util.AdLogger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    private final List<String> results = new ArrayList<>();
    private final JsonCallback callback = new JsonCallback() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            results.add("ok " + jsonObject);
        }

        @Override
        public void onError(String errMsg) {
            results.add("error " + errMsg);
        }
    };

    /** Posts to a server on loopback that answers with the given body (none: no server); returns what it received. */
    private String post(String answer) throws Exception {
        final String[] received = new String[1];
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        int port = server.getAddress().getPort();
        if (answer != null) {
            server.start();
        } else {
            // Binding and closing a ServerSocket on port 0 gives a port nothing listens on, so the
            // request cannot connect and the callback must report an error.
            try (ServerSocket closed = new ServerSocket(0)) {
                port = closed.getLocalPort();
            }
        }
        int before = results.size();
        AdLogger.post(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port + "/load_log",
                new JSONObject().put("apk_id", "9"), "", callback);
        // Polls at most 200 times with 25 ms sleeps, about five seconds, idling the main looper
        // each time so callbacks posted there run; it stops as soon as results grows.
        for (int i = 0; i < 200 && results.size() == before; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        server.stop(0);
        return received[0];
    }

    @Test
    public void postSendsJsonAndPassesOnlyCode200On() throws Exception {
        // The server receives just the params object serialized, so the body equals
        // {"apk_id":"9"}.
        assertEquals("{\"apk_id\":\"9\"}", post("{\"code\":200,\"msg\":\"\"}"));
        // A body whose code is 500 goes to onError with a message carrying the code and msg,
        // rather than to onSuccess.
        post("{\"code\":500,\"msg\":\"bad\"}");
        post(null);
        assertEquals(Arrays.asList("ok {\"code\":200,\"msg\":\"\"}", "error 请求错误code=500,msg=bad"), results.subList(0, 2));
        // The connection error's text comes from the network stack, so only the "error " prefix is
        // checked; the assertion message shows the full text.
        assertTrue(results.get(2), results.get(2).startsWith("error "));
    }

    @Test
    public void missingCodeAndParseFailureBecomeErrors() throws Exception {
        JsonResponseHandler handler = new JsonResponseHandler(callback);
        // Without code the handler reports its fixed code error; with code 200 but no msg, reading
        // msg throws and the JSONException text follows the parse-failure prefix.
        handler.onSuccess(new JSONObject("{\"msg\":\"\"}"));
        handler.onSuccess(new JSONObject("{\"code\":200}"));
        assertEquals(Arrays.asList("error 服务器返回code错误", "error 数据解析失败:No value for msg"), results);
    }
}
