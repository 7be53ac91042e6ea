/*
 * Calls DrmBootstrap.init twice and expects exactly one VallaNiaDrm log entry, so the second call
 * adds nothing.
 */
package ad.init;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class DrmBootstrapTest {
    @Test
    public void initSetsUpTheDrmSupportOnce() {
        DrmBootstrap.init();
        DrmBootstrap.init();

        assertEquals(1, ShadowLog.getLogsForTag("VallaNiaDrm").size());
    }
}
