package app.network.json;

import lib.common.util.AdLogger;

import c.a.a.q;
import c.a.a.u;

/**
 * 请求错误监听器
 */
public final class JsonErrorListener implements q.a_2 {

    public final JsonCallback delegate;

    public JsonErrorListener(JsonCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(u error) {
        AdLogger.error("errMsg=" + error.getMessage());
        if (null != delegate) {
            delegate.onError(error.getMessage());
        }
    }
}
