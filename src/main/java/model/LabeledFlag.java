package model;

/**
 * Holds a flag together with a label.
 */
public final class LabeledFlag {
    public final String label;
    public final boolean enabled;

    /**
     * Arguments come flag first, then label, the reverse of the field order.
     */
    public LabeledFlag(boolean enabled, String label) {
        this.label = label;
        this.enabled = enabled;
    }
}
