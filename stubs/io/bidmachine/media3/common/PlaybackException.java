// Stand-in for BidMachine's media3 (io.bidmachine.media3.common.PlaybackException).
package io.bidmachine.media3.common;

public class PlaybackException extends Exception {
}
