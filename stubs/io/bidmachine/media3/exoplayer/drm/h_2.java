// Stand-in for BidMachine's media3 (io.bidmachine.media3.exoplayer.drm.h_2): DRM session events.
package io.bidmachine.media3.exoplayer.drm;

public interface h_2 {
}
