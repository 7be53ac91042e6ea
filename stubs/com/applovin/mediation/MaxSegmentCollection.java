// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxSegmentCollection). The stand-in targets no segments,
// so the collection keeps none.
package com.applovin.mediation;

public class MaxSegmentCollection {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder addSegment(MaxSegment segment) {
            return this;
        }

        public MaxSegmentCollection build() {
            return new MaxSegmentCollection();
        }
    }
}
