/*
 * Adapts Volley's error callback to a JsonCallback: each failure is logged, and its message is
 * forwarded if a delegate is set.
 */
package app.network.json;

import lib.common.util.AdLogger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求错误监听器
 */
public final class JsonErrorListener implements Response.ErrorListener {

    public final JsonCallback delegate;

    public JsonErrorListener(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Throwable messages are optional, so the delegate may receive null.
        AdLogger.error("errMsg=" + error.getMessage());
        if (null != delegate) {
            delegate.onError(error.getMessage());
        }
    }
}
