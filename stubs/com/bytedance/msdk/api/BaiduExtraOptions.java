package com.bytedance.msdk.api;

/** Stand-in for the GroMore ad SDK's BaiduExtraOptions (the SDK is not served by any registry): only the members this project calls. */
public class BaiduExtraOptions {
    public static class Builder {
        public Builder setGDTExtraOption(int option) { return this; }
        public Builder setCacheVideoOnlyWifi(boolean wifiOnly) { return this; }
        public BaiduExtraOptions build() { return new BaiduExtraOptions(); }
    }
}
