package record;

/**
 * A row of sol_pay_data: key is order_id, value is pay_id, fallbackValue is product_id.
 */
public class OrderRecord {
    public String key;

    public String value;

    public String fallbackValue;
}
