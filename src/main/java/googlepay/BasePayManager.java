package googlepay;

import com.peldebex.adapter.AdapterBase;

/**
 * A store behind the game's purchase calls. SOLAdapterManager.getPayAdapter picks the first one
 * registered and sets fromType: 2 Google Play, 3 Amazon, 4 RuStore, 5 Xsolla, 6 DukPay.
 */
public abstract class BasePayManager extends AdapterBase {
    public int fromType;

    public abstract void pay(int payId, int quantity, int payType);

    public abstract void payByParams(String params);

    public abstract void checkSubs();
}
