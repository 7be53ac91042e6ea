// Stand-in for the BidMachine SDK (io.bidmachine.protobuf.Waterfall): the waterfall messages named by the adapters.
package io.bidmachine.protobuf;

public final class Waterfall {
    public static final class Configuration {
        public static class AdUnit {
        }
    }

    public static final class Result {
        public static class EstimatedPrice {
        }
    }
}
