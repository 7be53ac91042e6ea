/*
 * Creates a new MediaPlayer bound to the given Context on every call, without pooling or preparing
 * it.
 */
package media;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class MediaPlayerFactory {
    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }
}
