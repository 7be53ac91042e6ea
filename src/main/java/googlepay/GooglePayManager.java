/*
 * Drives Google Play Billing for the game. pay and payByParams build a SOLPayData and hand it to
 * purchase, which connects the shared BillingClient, looks up the in-app product and opens the
 * store flow, keeping the request in pending. The store's later onPurchasesUpdated takes pending
 * back, clears it, and reports each returned purchase after paid fills it in. checkSubs queries
 * subscriptions through the same connect path. Every store call goes through connect, which builds
 * the client on first use from the activity's application context.
 */
package googlepay;

import com.alibaba.fastjson2.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.peldebex.pay.SOLPayData;
import com.peldebex.pay.SOLPayList;

import java.util.Collections;
import java.util.List;

import core.AdManager;

/**
 * The Google Play store, registered as "sol_google_pay". It sells in-app products. Each purchase
 * is answered with onPayData, whose mStatus is the store's response code: BillingResponseCode.OK
 * (0) only when paid, with order id, token and time; a purchase waiting for its payment comes as
 * onPayEvent. checkSubs answers with onPayList of the subscriptions held.
 */
public class GooglePayManager extends BasePayManager implements PurchasesUpdatedListener {
    private static final String TAG = "sol_google_pay";
    /**
     * One instance is kept across register calls; a later call replaces the listener and registers
     * the same instance under the tag again.
     */
    private static GooglePayManager instance;
    private PaymentListener listener;
    private BillingClient billingClient;
    /**
     * The purchase whose store flow is open.
     */
    private SOLPayData pending;

    public static void register(PaymentListener listener) {
        if (instance == null) {
            instance = new GooglePayManager();
        }
        instance.listener = listener;
        AdManager.adapters().addAdapters(TAG, instance);
    }

    /**
     * The product id is the pay id in decimal.
     */
    @Override
    public void pay(int payId, int quantity, int payType) {
        SOLPayData data = new SOLPayData();
        data.mPayId = payId;
        data.mQuantity = quantity;
        data.mPayType = payType;
        data.mProductId = String.valueOf(payId);
        purchase(data);
    }

    /**
     * params is a SOLPayData in JSON, e.g. {"mPayId":3,"mProductId":"coins_100"}.
     */
    @Override
    public void payByParams(String params) {
        purchase(JSON.parseObject(params, SOLPayData.class));
    }

    @Override
    public void checkSubs() {
        // The query's result code is not read: whatever purchases come back, possibly none, are
        // filled in by paid and sent as one list.
        connect(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (result, purchases) -> {
                    SOLPayList list = new SOLPayList();
                    for (Purchase purchase : purchases) {
                        list.addData(paid(new SOLPayData(), purchase));
                    }
                    listener.onPayList(list);
                }));
    }

    private void purchase(SOLPayData data) {
        // The platform is set before the lookup, so failure reports carry it too.
        data.mPayPlatform = fromType;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(data.mProductId).setProductType(BillingClient.ProductType.INAPP).build();
        connect(() -> billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                (result, details) -> {
                    int code = result.getResponseCode();
                    // An OK lookup that finds no product becomes ITEM_UNAVAILABLE, so
                    // details.get(0) below is reached only when there is a product.
                    if (code == BillingClient.BillingResponseCode.OK && details.isEmpty()) {
                        code = BillingClient.BillingResponseCode.ITEM_UNAVAILABLE;
                    }
                    if (code == BillingClient.BillingResponseCode.OK) {
                        // Set before launching so onPurchasesUpdated can attach its result to this
                        // request; cleared below if the launch fails.
                        pending = data;
                        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(details.get(0)).build();
                        code = billingClient.launchBillingFlow(getActivity(), BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(Collections.singletonList(params)).build()).getResponseCode();
                    }
                    // Covers both a failed lookup and a failed launch; after a successful launch
                    // nothing is reported here, and the answer comes through onPurchasesUpdated.
                    if (code != BillingClient.BillingResponseCode.OK) {
                        pending = null;
                        data.mStatus = code;
                        listener.onPayData(data);
                    }
                }));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // When nothing is pending, a new empty SOLPayData is filled instead.
        SOLPayData data = pending != null ? pending : new SOLPayData();
        // Cleared first, so a second store callback cannot attach its result to the same request.
        pending = null;
        // A cancel or error, or OK with no purchase list, is reported once, with the store's code
        // as mStatus.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            data.mStatus = result.getResponseCode();
            listener.onPayData(data);
            return;
        }
        for (Purchase purchase : purchases) {
            SOLPayData paid = paid(SOLPayData.copyOf(data), purchase);
            // PENDING purchases, still awaiting payment, go to onPayEvent; any other state goes to
            // onPayData.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                listener.onPayEvent(paid);
            } else {
                listener.onPayData(paid);
            }
        }
    }

    /**
     * Replaces the product id with the purchase's first product, adds order id, token, time and
     * platform, and returns the same object.
     */
    private SOLPayData paid(SOLPayData data, Purchase purchase) {
        data.mProductId = purchase.getProducts().get(0);
        data.mOrderId = purchase.getOrderId();
        data.mToken = purchase.getPurchaseToken();
        data.mPurchaseTime = purchase.getPurchaseTime();
        data.mPayPlatform = fromType;
        return data;
    }

    /**
     * Runs the call once the client is connected. After a failed setup the call still runs and
     * the store answers it with that failure.
     */
    private void connect(Runnable call) {
        // Built once, on the first store call, with this adapter as the purchase listener;
        // getActivity() must be non-null at that point.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(getActivity().getApplicationContext())
                    .setListener(this).enablePendingPurchases().build();
        }
        // A client that is already connected runs the call at once.
        if (billingClient.isReady()) {
            call.run();
            return;
        }
        // Otherwise the call waits for setup to finish; each call made while the client is not
        // ready starts its own connection attempt.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                call.run();
            }

            // A dropped connection is not retried here; the next call finds the client not ready
            // and connects again through startConnection.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
