/*
 * Keeps a list of subscribers for each track and calls them in subscription order on the caller's
 * thread. Every post, dispatch, report, track and invoke method funnels into deliver with query
 * false, while query and queryAction ask EventListener2 subscribers for an answer instead. No
 * method here removes a subscriber.
 */
package core;

import com.peldebex.event.SOLEvent;
import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cb.EventListener;
import cb.EventTrack;
import events.EventListener2;
import pool.ObjectPool;

/**
 * The one event bus, keyed by EventTrack. Delivery is synchronous: each post builds a pooled
 * SOLEvent, hands it to every listener of its track and recycles it when they return. A bundle
 * post reaches the listeners as action "LogEvent_NFBundle" with the arguments (name, bundle).
 */
public class EventTrackManager {
    /**
     * A CopyOnWriteArrayList lets a listener subscribe during delivery without disturbing the
     * loop; the new listener is not called for the event in progress.
     */
    private final ConcurrentHashMap<EventTrack, List<Object>> listeners = new ConcurrentHashMap<>();

    public void subscribe(EventTrack track, Object listener) {
        List<Object> list = listeners.computeIfAbsent(track, t -> new CopyOnWriteArrayList<>());
        // The same listener object is kept once per track, so a repeated subscribe does not double
        // its calls.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private Object deliver(EventTrack track, String action, Object obj, Object obj2, Object obj3, boolean query) {
        List<Object> list = listeners.get(track);
        // With no subscribers no pooled event is taken, and the result is null.
        if (list == null || list.isEmpty()) {
            return null;
        }
        SOLEvent ev = ObjectPool.obtain(SOLEvent.class);
        // The pooled event is filled here and cleaned and recycled in finally, so a listener must
        // not keep it after returning.
        ev.resetData(track, action, obj, obj2, obj3, null);
        Object answer = null;
        try {
            // An exception from one listener ends the loop, so later listeners on the track miss
            // this event; it is logged. An object that implements both interfaces receives
            // onSolEvent, never onEvent.
            for (Object l : list) {
                if (query) {
                    if (l instanceof EventListener2) {
                        // In query mode only EventListener2 subscribers are asked, and the first
                        // non-null answer stops the loop; plain EventListener subscribers are
                        // skipped.
                        answer = ((EventListener2) l).onEvent(ev);
                        if (answer != null) {
                            break;
                        }
                    }
                } else if (l instanceof EventListener2) {
                    ((EventListener2) l).onSolEvent(ev);
                } else if (l instanceof EventListener) {
                    ((EventListener) l).onEvent(ev);
                }
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_common", e);
        } finally {
            ev.clean();
            ev.recycle();
        }
        return answer;
    }

    public void post(EventTrack track, String action) {
        deliver(track, action, null, null, null, false);
    }

    public void post(EventTrack track, String action, Object obj) {
        deliver(track, action, obj, null, null, false);
    }

    public void post(EventTrack track, String name, SOLBundle bundle) {
        deliver(track, "LogEvent_NFBundle", name, bundle, null, false);
    }

    public void postBundle(EventTrack track, String name, SOLBundle bundle) {
        // postBundle and track are aliases of this bundle post.
        post(track, name, bundle);
    }

    public void track(EventTrack track, String name, SOLBundle bundle) {
        post(track, name, bundle);
    }

    public void dispatch(EventTrack track, String action, Object obj) {
        deliver(track, action, obj, null, null, false);
    }

    public void dispatchAction(EventTrack track, String action, Object obj, Object obj2) {
        deliver(track, action, obj, obj2, null, false);
    }

    public void dispatchActionWithExtra(EventTrack track, String action, Object obj, Object obj2, Object obj3) {
        deliver(track, action, obj, obj2, obj3, false);
    }

    public void report(EventTrack track, String action, Object obj) {
        dispatch(track, action, obj);
    }

    public void logEvent(EventTrack track, String action, Object obj) {
        dispatch(track, action, obj);
    }

    public void invoke(EventTrack track, String action, Object obj) {
        dispatch(track, action, obj);
    }

    public void invokeWithBundle(EventTrack track, String action, String name, SOLBundle bundle) {
        // Unlike the bundle post, the caller chooses the action here.
        deliver(track, action, name, bundle, null, false);
    }

    public Object query(EventTrack track, Object obj) {
        // The action is null, so responders must decide from argument 0 alone.
        return deliver(track, null, obj, null, null, true);
    }

    public Object queryAction(EventTrack track, String action, Object obj) {
        // Null when nobody subscribes, when no EventListener2 answers, or when a listener throws
        // first.
        return deliver(track, action, obj, null, null, true);
    }
}
