/*
 * Checks that a PlaybackSessionId starts with LOG_SESSION_ID_NONE, keeps the first LogSessionId it
 * is given, and rejects a second one with IllegalStateException, even one with a different id.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.media.metrics.LogSessionId;

import media.playback.PlaybackSessionId;

import org.junit.Test;
import org.junit.runner.RunWith;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class MediaHelpersTest {
    @Test
    public void theLogSessionIdIsSetOnce() {
        PlaybackSessionId id = new PlaybackSessionId("session");
        assertEquals(LogSessionId.LOG_SESSION_ID_NONE, id.getLogSessionId());
        LogSessionId logSessionId = new LogSessionId("log-1");
        id.setLogSessionId(logSessionId);
        assertEquals(logSessionId, id.getLogSessionId());
        assertThrows(IllegalStateException.class, () -> id.setLogSessionId(new LogSessionId("log-2")));
    }
}
