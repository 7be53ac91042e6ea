package billing;

/**
 * A store product's id and price, carried in SOLPayData.
 */
public class ProductData {
    public String productId;
    public long priceAmountMicros;
    public String priceCurrencyCode;
}
