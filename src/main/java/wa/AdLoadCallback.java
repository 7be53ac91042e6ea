package wa;

/**
 * Handed to a sub-adapter's load; the sub-adapter reports through its own unit.
 */
public interface AdLoadCallback {
}
