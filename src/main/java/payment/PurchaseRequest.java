package payment;

/**
 * A purchase request handed to SOLJniBase.toPay.
 */
public class PurchaseRequest {
}
