package media.playback;

import android.media.metrics.LogSessionId;
import android.os.Build;

import java.util.Objects;

import util.Assertions;
import util.Util;

/**
 * A playback session ID. On API levels 31 and above it also holds a {@link LogSessionId}.
 */
public final class PlaybackSessionId {
    /** A session ID with an empty name. */
    public static final PlaybackSessionId EMPTY =
            new PlaybackSessionId("");

    /**
     * A new lock and holder are made for each instance, and both take part in equals and hashCode.
     * Two instances are therefore equal only when they are the same object, even with the same
     * sessionId.
     */
    private final Object lock;
    public final String sessionId;

    private final PlaybackSessionId.LogSessionIdHolder holder;

    public PlaybackSessionId(String sessionId) {
        this.sessionId = sessionId;
        // Below API 31 the holder is null, so getLogSessionId and setLogSessionId fail the
        // not-null check there.
        holder = Util.SDK_INT >= Build.VERSION_CODES.S ? new PlaybackSessionId.LogSessionIdHolder() : null;
        lock = new Object();
    }

    /** Returns the session ID as a {@link LogSessionId} object. */
    public synchronized LogSessionId getLogSessionId() {
        return Assertions.checkNotNull(holder).logSessionId;
    }

    /** Sets the {@link LogSessionId}; it can only be set once. */
    public synchronized void setLogSessionId(LogSessionId logSessionId) {
        Assertions.checkNotNull(holder).setLogSessionId(logSessionId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackSessionId)) {
            return false;
        }
        PlaybackSessionId that = (PlaybackSessionId) o;
        return Objects.equals(sessionId, that.sessionId)
                && Objects.equals(holder, that.holder)
                && Objects.equals(lock, that.lock);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sessionId, holder, lock);
    }

    private static final class LogSessionIdHolder {
        public LogSessionId logSessionId;

        public LogSessionIdHolder() {
            logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public void setLogSessionId(LogSessionId logSessionId) {
            // Allows one change away from LOG_SESSION_ID_NONE. A second set fails this check,
            // though setting NONE keeps it open.
            Assertions.checkState(this.logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE));
            this.logSessionId = logSessionId;
        }
    }
}
