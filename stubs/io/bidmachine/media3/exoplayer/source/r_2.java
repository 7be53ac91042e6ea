// Stand-in for BidMachine's media3 (io.bidmachine.media3.exoplayer.source.r_2): a media source and its period id b_2.
package io.bidmachine.media3.exoplayer.source;

public interface r_2 {
    final class b_2 {
    }
}
