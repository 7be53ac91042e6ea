package ad.init;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrmBootstrapTest {
    @Test
    public void initSetsUpTheDrmSupportOnce() {
        DrmBootstrap.init();
        DrmBootstrap.init();

        assertEquals(1, ShadowLog.getLogsForTag("VallaNiaDrm").size());
    }
}
