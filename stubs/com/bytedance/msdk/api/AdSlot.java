package com.bytedance.msdk.api;

/** Stand-in for the GroMore ad SDK's AdSlot (the SDK is not served by any registry): only the members this project calls. */
public class AdSlot {
    public int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setAdCount(int adCount) { slot.adCount = adCount; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setBannerSize(int size) { return this; }
        public Builder setTTVideoOption(TTVideoOption option) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return slot; }
    }
}
