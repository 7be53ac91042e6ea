package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.evvitra.base.SolitaireBaseActivity;
import com.peldebex.model.SOLDeepLinkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import notification.NotificationData;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class DeepLinkManagerTest {

    @Test
    public void launchLinkPushDataAndNewLinkReachTheGame() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("solitaire://daily?day=3"))
                .putExtra("google.message_id", "m1").putExtra("reward", "coins");
        ActivityController<SolitaireBaseActivity> controller =
                Robolectric.buildActivity(SolitaireBaseActivity.class, launch).setup();
        List<Object> heard = new ArrayList<>();

        DeepLinkManager.init(null, heard::add, heard::add);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("solitaire://stats")));

        assertEquals(3, heard.size());
        assertEquals("solitaire://daily?day=3", ((SOLDeepLinkData) heard.get(0)).mDeeplink);
        String data = ((NotificationData) heard.get(1)).data;
        assertTrue(data, data.contains("\"reward\":\"coins\""));
        assertEquals("solitaire://stats", ((SOLDeepLinkData) heard.get(2)).mDeeplink);
    }
}
