// Stand-in for the vallania SDK (com.vallania.sdk.ads.nativead.VideoOptions). The stand-in's native ads have no
// video, so the options hold nothing.
package com.vallania.sdk.ads.nativead;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
