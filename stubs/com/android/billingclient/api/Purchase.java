// Stand-in for Google Play Billing's Purchase (com.android.billingclient.api): one purchase the store holds. The
// stand-in store holds none, so none is ever made.
package com.android.billingclient.api;

import java.util.List;

public abstract class Purchase {
    public @interface PurchaseState {
        int PENDING = 2;
    }

    public abstract String getOrderId();

    public abstract String getPurchaseToken();

    public abstract long getPurchaseTime();

    public abstract int getPurchaseState();

    public abstract List<String> getProducts();
}
