/*
 * Listener interface whose onEvent receives each delivered SOLEvent.
 */
package cb;

import com.peldebex.event.SOLEvent;

public interface EventListener {
    void onEvent(SOLEvent event);
}
