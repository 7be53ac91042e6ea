package bandwidth;

/**
 * Estimates the available bandwidth.
 */
public interface BandwidthMeter {

    /** Receives bandwidth events. */
    interface EventListener {
    }
}
