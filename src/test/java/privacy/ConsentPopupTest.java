/*
 * Shows the privacy page through AdManager's main activity and checks the in-app popup: its title,
 * the URL loaded in its web view, and that Accept takes it off screen. Then checks that one
 * ConsentPopup object can be shown again after an accept.
 */
package privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.peldebex.activity.SOLActivityBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import core.AdManager;
import resources.IdRes;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class ConsentPopupTest {

    @Test
    public void privacyPageShowsInAppUntilAccepted() {
        SOLActivityBase activity = Robolectric.buildActivity(SOLActivityBase.class).setup().get();

        // The views are looked up on the activity built above, so this relies on getMainActivity()
        // returning it.
        AdManager.getMainActivity().showPrivacyPage("https://www.example.com/privacy.html", "privacy");

        TextView title = activity.findViewById(IdRes.privacyTitle2);
        assertEquals("Privacy Policy", title.getText().toString());
        WebView page = activity.findViewById(IdRes.main_webView);
        assertEquals("https://www.example.com/privacy.html", shadowOf(page).getLastLoadedUrl());
        activity.findViewById(IdRes.btnAccept2).performClick();
        // findViewById still finds hidden views, so null here means Accept removed the popup's
        // views from the activity.
        assertNull(activity.findViewById(IdRes.privacyTitle2));

        // the same popup shown again after an accept is back on screen
        ConsentPopup popup = AdManager.createConsentPopup();
        popup.show(activity, "https://www.example.com/privacy.html", "privacy", null);
        activity.findViewById(IdRes.btnAccept2).performClick();
        popup.show(activity, "https://www.example.com/privacy.html", "privacy", null);
        assertNotNull(activity.findViewById(IdRes.privacyTitle2));
    }
}
