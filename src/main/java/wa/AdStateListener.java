/*
 * Single-method listener notified of a state change as an untyped object.
 */
package wa;

public interface AdStateListener {
    void onAdStateChanged(Object state);
}
