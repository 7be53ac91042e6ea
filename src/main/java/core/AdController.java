package core;

/**
 * Controls one ad; it is complete once its ad has finished.
 */
public class AdController {

    private volatile boolean completed;

    public void complete() {
        setCompleted(true);
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }
}
