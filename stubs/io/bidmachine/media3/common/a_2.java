// Stand-in for BidMachine's media3 (io.bidmachine.media3.common.a_2): a media format.
package io.bidmachine.media3.common;

public class a_2 {
}
