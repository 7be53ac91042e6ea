/*
 * Receives store answers: held subscriptions, purchase outcomes, and purchases awaiting payment.
 */
package googlepay;

import com.peldebex.pay.SOLPayData;
import com.peldebex.pay.SOLPayList;

public interface PaymentListener {
    void onPayList(SOLPayList listData);

    void onPayData(SOLPayData payData);

    void onPayEvent(SOLPayData payData);
}
