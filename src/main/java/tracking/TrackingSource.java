package tracking;

/**
 * A source of tracking data.
 */
public interface TrackingSource {

    Object getTrackingData();
}
