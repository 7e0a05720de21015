package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's KsScene (the SDK is not served by any registry): only the members this project calls. */
public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
