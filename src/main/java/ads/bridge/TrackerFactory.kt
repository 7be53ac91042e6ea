/*
 * Each invoke builds a new Tracker from tracking data read from the source at that moment.
 */
package ads.bridge

import tracker.Tracker
import tracking.TrackingSource

internal class TrackerFactory(
    private val source: TrackingSource,
) : () -> Tracker {

    override fun invoke(): Tracker {
        return Tracker(source.getTrackingData())
    }

}
