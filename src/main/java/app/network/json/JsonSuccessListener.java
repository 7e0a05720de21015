/*
 * Adapts Volley's success callback to a JsonCallback by passing the parsed response to the
 * delegate unchanged.
 */
package app.network.json;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 返回JSON监听器
 */
public final class JsonSuccessListener implements Response.Listener<JSONObject> {

    public final JsonCallback delegate;

    public JsonSuccessListener(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(JSONObject response) {
        // No code check happens here; that is left to the delegate, and with a null delegate the
        // response is dropped.
        if (null != delegate) {
            delegate.onSuccess(response);
        }
    }
}
