/*
 * Sits between a JSON source and another JsonCallback and passes a response on as a success only
 * when its code field is 200. A missing code, any other code, or a code or msg that cannot be read
 * becomes an onError call. Errors from upstream pass through unchanged, and a null delegate makes
 * every outcome silent.
 */
package app.network.json;

import org.json.JSONObject;

/**
 * 适用于包含了 {code:200, msg:""} 的json格式
 */
public final class JsonResponseHandler implements JsonCallback {

    public final JsonCallback delegate;

    public JsonResponseHandler(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (!jsonObject.has("code")) {
            if (null != delegate) {
                delegate.onError("服务器返回code错误");
            }
            return;
        }

        try {
            int code = jsonObject.getInt("code");
            // msg is read even when code is 200, so a response without msg is reported as a parse
            // failure. For example, {code:500,msg:"busy"} produces an error naming both 500 and
            // busy.
            String msg = jsonObject.getString("msg");
            if (code != 200) {
                if (null != delegate) {
                    delegate.onError("请求错误code=" + code + ",msg=" + msg);
                }
                return;
            }

        } catch (Exception e) {
            if (null != delegate) {
                delegate.onError("数据解析失败:" + e.getMessage());
            }
            return;
        }

        if (null != delegate) {
            delegate.onSuccess(jsonObject);
        }
    }

    @Override
    public void onError(String errMsg) {
        if (null != delegate) {
            delegate.onError(errMsg);
        }
    }
}
