package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.media.MediaPlayer;
import android.media.metrics.LogSessionId;

import media.playback.PlaybackSessionId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class MediaHelpersTest {
    @Test
    public void playerIsMadeAndTheLogSessionIdIsSetOnce() {
        MediaPlayer player = MediaPlayerFactory.createMediaPlayer(RuntimeEnvironment.getApplication());
        assertNotNull(player);
        player.release();

        PlaybackSessionId id = new PlaybackSessionId("session");
        assertEquals(LogSessionId.LOG_SESSION_ID_NONE, id.getLogSessionId());
        LogSessionId logSessionId = new LogSessionId("log-1");
        id.setLogSessionId(logSessionId);
        assertEquals(logSessionId, id.getLogSessionId());
        assertThrows(IllegalStateException.class, () -> id.setLogSessionId(new LogSessionId("log-2")));
    }
}
