package com.bytedance.msdk.api;

/** Stand-in for the GroMore ad SDK's TTVideoOption (the SDK is not served by any registry): only the members this project calls. */
public class TTVideoOption {
    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setAdmobAppVolume(float volume) { return this; }
        public Builder setGDTExtraOption(GDTExtraOption option) { return this; }
        public Builder setBaiduExtraOption(BaiduExtraOptions option) { return this; }
        public TTVideoOption build() { return new TTVideoOption(); }
    }
}
