package za;

/**
 * The activity's last lifecycle step, as the delegate records it.
 */
public enum LifecycleState {
    Resume,
    Pause,
    Stop
}
