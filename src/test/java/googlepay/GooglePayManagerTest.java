package googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.evvitra.base.SolitaireBaseActivity;
import com.peldebex.jni.SOLJniService;
import com.peldebex.pay.SOLPayData;
import com.peldebex.pay.SOLPayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class GooglePayManagerTest {

    @Test
    public void gamePurchasesEndUnpaidAndCheckSubsAnswers() {
        Robolectric.buildActivity(SolitaireBaseActivity.class).setup();
        List<Object> heard = new ArrayList<>();
        GooglePayManager.register(new PaymentListener() {
            @Override
            public void onPayList(SOLPayList listData) {
                heard.add(listData);
            }

            @Override
            public void onPayData(SOLPayData payData) {
                heard.add(payData);
            }

            @Override
            public void onPayEvent(SOLPayData payData) {
                heard.add(payData);
            }
        });

        SOLJniService.toPay(3, 1);
        SOLJniService.toPay("{\"mPayId\":4,\"mProductId\":\"coins_100\"}");
        SOLJniService.customMethod("checkSubs", "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, heard.size());
        SOLPayData byId = (SOLPayData) heard.get(0);
        assertEquals("3", byId.mProductId);
        assertEquals(2, byId.mPayPlatform);
        assertEquals(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, byId.mStatus);
        assertNull(byId.mToken);
        assertEquals("coins_100", ((SOLPayData) heard.get(1)).mProductId);
        assertEquals(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, ((SOLPayData) heard.get(1)).mStatus);
        assertEquals(0, ((SOLPayList) heard.get(2)).size());
    }
}
