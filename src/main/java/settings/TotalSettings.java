package settings;

/**
 * Stored revenue totals of ad types 3 and 4, the start values of a new "sol_total" counter.
 */
public class TotalSettings {
    private static final TotalSettings instance = new TotalSettings();

    public double typeThreeTotal;

    public double typeFourTotal;

    public static TotalSettings getInstance() {
        return instance;
    }
}
