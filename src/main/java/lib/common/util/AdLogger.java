/*
 * Static logging under the tag "ZSSdk", plus a JSON POST helper. Messages are run through
 * String.format only when arguments are given, and debug output is gated by DebugConfig.debug.
 * post sends requests through a single Volley queue, created lazily on first use.
 */
package lib.common.util;

import android.content.Context;
import android.util.Log;

import app.core.debug.DebugConfig;
import app.network.json.JsonCallback;
import app.network.json.JsonErrorListener;
import app.network.json.JsonResponseHandler;
import app.network.json.JsonSuccessListener;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * 日志工具，msg 带参数时按 String.format 格式化
 */
public class AdLogger {

    public static final String TAG = "ZSSdk";

    private static RequestQueue queue;

    /**
     * 调试日志只在 DebugConfig.debug 打开时输出
     */
    public static void debug(String msg, Object... args) {
        if (DebugConfig.debug) {
            Log.d(TAG, format(msg, args));
        }
    }

    public static void warn(String msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    public static void error(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        // With no arguments the message is printed as is, so a literal % is safe. With arguments
        // it is formatted, so error("x=%d", 5) logs "x=5".
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    /**
     * 以POST方式发送JSON，返回结果交给 callback（可为空）
     */
    public static void post(Context context, String url, JSONObject json, String tag, JsonCallback callback) {
        // Volley sends a POST when the JSON body is non-null and a GET when it is null.
        JsonObjectRequest request = new JsonObjectRequest(url, json,
                new JsonSuccessListener(new JsonResponseHandler(callback)), new JsonErrorListener(callback));
        request.setTag(tag);
        // Created from the application context, so the shared queue does not keep an activity
        // alive.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.add(request);
    }
}
