/*
 * Calls SOLJniService's payment entry points with a numeric id, a JSON request and the checkSubs
 * custom method, then reads the JSON messages sent back under OnPayData and OnPayList. Billing
 * runs on the stub client, whose store knows no products and holds no purchases, so both requests
 * answer unpaid and the subscription list comes back empty.
 */
package googlepay;

import static com.peldebex.ad.AdTestSupport.idle;
import static com.peldebex.ad.AdTestSupport.sentJson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson2.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.evvitra.card.angel.Start;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class GooglePayManagerTest {

    @Test
    public void gamePurchasesEndUnpaidAndCheckSubsAnswers() throws Exception {
        Start.launchAccepted();

        SOLJniService.toPay(3, 1);
        SOLJniService.toPay("{\"mPayId\":4,\"mProductId\":\"coins_100\"}");
        SOLJniService.customMethod("checkSubs", "");
        // The stub billing client answers only through posts to the main looper, so this idle()
        // must come after all three calls and before any check.
        idle();

        List<JSONObject> pays = sentJson("OnPayData");
        assertEquals(2, pays.size());
        JSONObject byId = pays.get(0);
        assertEquals("3", byId.getString("mProductId"));
        assertEquals(2, byId.getIntValue("mPayPlatform"));
        assertEquals(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, byId.getIntValue("mStatus"));
        assertFalse(byId.containsKey("mToken"));
        // getters marked serialize=false stay out of the JSON
        assertFalse(byId.containsKey("priceAmountMicros"));
        assertEquals("coins_100", pays.get(1).getString("mProductId"));
        assertEquals(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, pays.get(1).getIntValue("mStatus"));
        List<JSONObject> lists = sentJson("OnPayList");
        assertEquals(1, lists.size());
        assertTrue(lists.get(0).getJSONArray("mValue").isEmpty());
    }
}
