package media.playback;

import io.bidmachine.media3.exoplayer.source.r_2;

import player.Timeline;

/**
 * Manages playback sessions and creates session identifiers for timeline windows and media
 * periods.
 */
public interface PlaybackSessionManager {

    /** Listener for session events. */
    interface SessionListener {

        /**
         * Called when a session is created.
         *
         * @param eventTime The event time of the session.
         * @param sessionId The identifier for the session.
         */
        void onSessionCreated(PlaybackEventListener.EventTime eventTime, String sessionId);

        /**
         * Called when the active playback session changed.
         *
         * @param eventTime The event time of the session.
         * @param sessionId The identifier for the session.
         * @param automaticTransition Whether the session transition is automatic.
         */
        void onSessionActiveChanged(
                PlaybackEventListener.EventTime eventTime, String sessionId, boolean automaticTransition);

        /**
         * Called when the metadata of a session changed.
         *
         * @param eventTime The event time of the session.
         * @param sessionId The identifier for the session.
         * @param metadata The new metadata.
         */
        void onSessionMetadataChanged(PlaybackEventListener.EventTime eventTime, String sessionId, String metadata);

        /**
         * Called when a session finished.
         *
         * @param eventTime The event time of the session.
         * @param sessionId The identifier for the session.
         */
        void onSessionFinishedEvent(PlaybackEventListener.EventTime eventTime, String sessionId);
    }

    /** Adds a listener for the session events. */
    void addListener(PlaybackSessionManager.SessionListener listener);

    /**
     * Returns a session ID for a given timeline and media period.
     *
     * @param timeline The timeline to which the period belongs.
     * @param mediaPeriodId The media period for which the session ID is required.
     * @return The session ID for this timeline and period.
     */
    String createSessionId(Timeline timeline, r_2.b_2 mediaPeriodId);

    /** Returns the active session ID. */
    String getActiveSessionId();

    /**
     * The four hooks below report changes keyed by the event time alone. No session ID is passed
     * to them.
     */
    void onSessionAdded(PlaybackEventListener.EventTime eventTime);

    /**
     * reason is a plain int whose values are chosen by the caller, not by this interface.
     */
    void onSessionRemoved(PlaybackEventListener.EventTime eventTime, int reason);

    void onSessionActivated(PlaybackEventListener.EventTime eventTime);

    /**
     * This is distinct from SessionListener.onSessionFinishedEvent, which has a different name and
     * also takes a session ID.
     */
    void onSessionFinished(PlaybackEventListener.EventTime eventTime);
}
