// Stand-in for BidMachine's media3 (io.bidmachine.media3.exoplayer.source.s_2): media source events.
package io.bidmachine.media3.exoplayer.source;

public interface s_2 {
}
