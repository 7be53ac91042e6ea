package result;

/**
 * Hands a finished callback or adapter on; nothing in the app registers a receiver, so the
 * object is dropped.
 */
public abstract class ResultDispatcher {

    public static void dispatch(Object target) {
    }
}
