/*
 * Single-method callback that handles Android Message objects passed to it.
 */
package wa;

import android.os.Message;

public interface MessageHandler {
    void onMessage(Message msg);
}
