package settings;

/**
 * A row of sol_setting_data: key is mKey, enabled is value_bool, stringValue is value_string.
 */
public class FlagEntity {
    public String key;

    public boolean enabled;

    public String stringValue;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
