package define;

/**
 * Channels with their own ad rules; getValue is the channel name (meta-data UMENG_CHANNEL).
 */
public enum PackageType {
    WhitePackage("white_package");

    private final String _value;

    PackageType(String value) {
        this._value = value;
    }

    public String getValue() {
        return this._value;
    }
}
