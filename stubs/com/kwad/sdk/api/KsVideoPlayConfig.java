package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig (the SDK is not served by any registry): only the members this project calls. */
public class KsVideoPlayConfig {
    public static class Builder {
        public Builder showLandscape(boolean landscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
