package com.peldebex.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldebex.pay.SOLPayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLPushMessageToUnityTest {

    @Test
    public void payDataReachesTheGameObjectAsJson() {
        SOLPayData data = new SOLPayData();
        data.mPayId = 7;

        SOLPushMessageToUnity.sendPayData(data);

        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Unity");
        String msg = sent.get(sent.size() - 1).msg;
        assertTrue(msg, msg.startsWith("Platform.OnPayData({") && msg.contains("\"mPayId\":7"));
        // getters marked serialize=false stay out of the JSON
        assertFalse(msg, msg.contains("priceAmountMicros"));
    }
}
