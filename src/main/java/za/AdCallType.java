package za;

/**
 * Ad callback states; getValue is the number the game receives, so keep the numbers fixed.
 */
public enum AdCallType {
    CALL_START(0),
    CALL_GO(1),
    CALL_CANCEL(2),
    CALL_INVALID(3),
    CALL_LOAD_FAILED(4),
    CALL_ERROR(5),
    CALL_SUCCESS(6),
    CALL_FAILED(7),
    CALL_SURE(8),
    CALL_SKIPPED(9),
    CALL_CLOSE(10),
    CALL_REQUEST_SHOW(11),
    CALL_Revenue(12),
    CALL_AD_LOADED(13),
    CALL_AD_START_LOAD(14),
    CALL_AD_IMPRESSION(15),
    CALL_AD_SHOW(16),
    CALL_AD_SHOWED(17),
    CALL_AD_CLICK(18),
    CALL_AD_COMPLETED(19),
    CALL_AD_DISPLAY_FAILED(20),
    CALL_UPDATE(21);

    private final int _value;

    AdCallType(int value) {
        this._value = value;
    }

    public int getValue() {
        return this._value;
    }
}
