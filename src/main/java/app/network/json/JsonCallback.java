/*
 * Delivers either a parsed JSON object or an error message.
 */
package app.network.json;

import org.json.JSONObject;

public interface JsonCallback {

    /**
     * 返回JSON数据
     */
    void onSuccess(JSONObject jsonObject);

    /**
     * 返回错误信息
     */
    void onError(String errMsg);
}
