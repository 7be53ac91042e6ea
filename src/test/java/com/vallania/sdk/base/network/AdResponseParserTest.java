/*
 * Feeds hand-written JSON to AdResponseParser.readAdResponseList and checks the AdResponseBatch it
 * returns. Unknown keys and non-object array items are skipped. Batch-level values and the method
 * arguments win over values inside an ad. An ad field of an unexpected kind must not put the
 * reader out of step with the ads that follow.
 */
package com.vallania.sdk.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.JsonReader;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class AdResponseParserTest {
    @Test
    public void badItemsAreSkippedAndEachAdGetsTheBatchValues() throws Exception {
        // The batch holds a nested unknown object, a bare 7 among the ads, and a batch ort of 2
        // that comes after the array.
        String json = "{\"state\":1,\"unknown\":{\"a\":[1]},\"ad_responses\":["
                + "{\"id\":\"x\",\"adRequestId\":\"req-1\",\"price\":\"1.5\",\"ort\":9,\"ad_format\":7},"
                + "7,"
                + "{\"id\":\"y\",\"price\":\"abc\"}],\"ort\":2}";

        // 3 is the ad format and "session" the load session id that every parsed ad receives.
        AdResponseBatch batch = AdResponseParser.readAdResponseList(new JsonReader(new StringReader(json)), 3, "session");

        assertEquals(1, batch.state);
        assertTrue(batch.hasAdResponses);
        // The bare 7 is skipped, leaving two ads.
        assertEquals(2, batch.adResponses.size());
        AdResponse first = batch.adResponses.get(0);
        // The ad's id comes from adRequestId, not id.
        assertEquals("req-1", first.getId());
        // Ort 9 inside the ad gives way to the batch's 2, even though 2 is read later. ad_format 7
        // gives way to the argument 3.
        assertEquals(2, first.getOrt());
        assertEquals(3, first.getAdFormat());
        assertEquals("session", first.getLoadSessionId());
        assertEquals(1.5, first.getPrice(), 0);
        AdResponse second = batch.adResponses.get(1);
        // Without adRequestId the ad gets a generated 36-character id, the length of a UUID
        // string. The price "abc" cannot be parsed and becomes NaN.
        assertNotEquals("y", second.getId());
        assertEquals(36, second.getId().length());
        assertTrue(Double.isNaN(second.getPrice()));
    }

    @Test
    public void oddValuesInsideAnAdKeepTheBatchInStep() throws Exception {
        // Each ad puts one field of an unexpected kind (a fractional number, a nested object, a
        // string) before its adRequestId. The id is only read if that field was consumed
        // correctly.
        String json = "{\"ad_responses\":["
                + "{\"expire\":1.5,\"adRequestId\":\"a\"},"
                + "{\"disclaimer\":{\"percent\":12.5},\"adRequestId\":\"b\"},"
                + "{\"server_extras\":\"{}\",\"adRequestId\":\"c\"},"
                + "{\"ts\":1.5,\"adRequestId\":\"d\"}]}";

        AdResponseBatch batch = AdResponseParser.readAdResponseList(new JsonReader(new StringReader(json)), 3, null);

        StringBuilder ids = new StringBuilder();
        for (AdResponse ad : batch.adResponses) {
            ids.append(ad.getId());
        }
        // All four ids in order show that no ad was dropped or merged.
        assertEquals("abcd", ids.toString());
    }
}
