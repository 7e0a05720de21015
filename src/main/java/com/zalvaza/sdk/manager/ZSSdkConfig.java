/*
 * Holds SDK init settings. The Builder can only set debug, so a built config leaves appId, secret
 * and channel null. build returns the same instance every time, so calling the Builder again
 * changes configs it already returned.
 */
package com.zalvaza.sdk.manager;

/**
 * SDK 初始化配置，未设置的值由 ZSSdkAgent 从清单的 meta-data 读取
 */
public class ZSSdkConfig {

    private String appId;
    private String secret;
    private String channel;
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public String getSecret() {
        return secret;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final ZSSdkConfig config = new ZSSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public ZSSdkConfig build() {
            return config;
        }
    }
}
