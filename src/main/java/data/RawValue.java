package data;

/**
 * A value as raw text.
 */
public class RawValue {

    private final String text;

    public RawValue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
