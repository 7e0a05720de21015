/*
 * Keeps the shared WeChat OpenAPI handle and its registration flag in static fields, and checks
 * availability before use. A null api reports ERR_INIT, an api whose app is not installed reports
 * ERR_INSTALL, and otherwise ERR_OK.
 */
package app.wechat;

import lib.common.util.AdLogger;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WeChatHolder {

    /**
     * 微信OpenAPI的实例
     */
    public static IWXAPI api;

    /**
     * 标识微信OpenAPI是否已经完成注册
     */
    public static boolean registered;

    /**
     * 检查当前微信OpenAPI的可用性
     *
     * @return 结果代码
     */
    public static ResultCode checkAvailability() {
        // The null check must come first, because the install check calls the api.
        if (api == null) {
            AdLogger.error("WeiXin is not init success");
            return ResultCode.ERR_INIT;
        }
        if (!api.isWXAppInstalled()) {
            AdLogger.error("WeiXin is not installed");
            return ResultCode.ERR_INSTALL;
        }
        return ResultCode.ERR_OK;
    }

    /**
     * 微信OpenAPI执行结果代码
     */
    public enum ResultCode {
        /**
         * 执行成功
         */
        ERR_OK,

        /**
         * 未初始化
         */
        ERR_INIT,

        /**
         * 未安装
         */
        ERR_INSTALL

    }

}
