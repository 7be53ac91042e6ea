// Stand-in for BidMachine's media3 (io.bidmachine.media3.exoplayer.audio.AudioSink) and its listener a_2.
package io.bidmachine.media3.exoplayer.audio;

public interface AudioSink {
    interface a_2 {
    }
}
