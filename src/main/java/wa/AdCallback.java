/*
 * Callback with two outcomes, complete or cancel, carrying no arguments.
 */
package wa;

public interface AdCallback {
    void onComplete();

    void onCancel();
}
