package events;

import com.peldebex.event.SOLEvent;

/**
 * A listener that also answers queries: onEvent returns the answer, onSolEvent takes the posts.
 */
public interface EventListener2 {
    Object onEvent(SOLEvent event);

    void onSolEvent(SOLEvent event);
}
