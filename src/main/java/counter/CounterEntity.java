package counter;

/**
 * A row of sol_ad_data: the counter of one ad type at one place (key is place_Id, value is
 * total_revenue).
 */
public class CounterEntity {
    public int uid;

    public int type;

    public String key;

    public double value;
}
