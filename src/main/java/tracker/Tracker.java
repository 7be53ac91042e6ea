package tracker;

/**
 * Tracks with the tracking data it was made with.
 */
public class Tracker {

    private final Object trackingData;

    public Tracker(Object trackingData) {
        this.trackingData = trackingData;
    }

    public Object getTrackingData() {
        return trackingData;
    }
}
