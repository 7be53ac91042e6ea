// Stand-in for the vallania SDK (com.vallania.sdk.ads.nativead.NativeAdOptions). The stand-in's native ads have no
// video and no server to take the extras, so the options hold nothing.
package com.vallania.sdk.ads.nativead;

import java.util.Map;

public class NativeAdOptions {
    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setExtras(Map<String, Object> extras) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
