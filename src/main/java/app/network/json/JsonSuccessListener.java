package app.network.json;

import c.a.a.q;

import org.json.JSONObject;

/**
 * 返回JSON监听器
 */
public final class JsonSuccessListener implements q.b_2 {

    public final JsonCallback delegate;

    public JsonSuccessListener(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        if (null != delegate) {
            delegate.onSuccess(jsonObject);
        }
    }
}
