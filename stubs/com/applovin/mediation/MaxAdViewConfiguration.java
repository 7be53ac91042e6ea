// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAdViewConfiguration). The stand-in's banners have one
// size, so the adaptive type changes nothing and is not kept.
package com.applovin.mediation;

public class MaxAdViewConfiguration {
    public static Builder builder() {
        return new Builder();
    }

    public enum AdaptiveType {
        ANCHORED
    }

    public static class Builder {
        public Builder setAdaptiveType(AdaptiveType adaptiveType) {
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration();
        }
    }
}
