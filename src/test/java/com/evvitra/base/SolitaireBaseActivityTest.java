package com.evvitra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferenceStore;
import core.AdManager;
import resources.IdRes;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SolitaireBaseActivityTest {

    @Test
    public void firstRunShowsTheSplashOverlayAndTheTermsDialog() {
        PreferenceStore.putBoolean("SOLTermsPrivacyDialog", false);
        SolitaireBaseActivity activity = Robolectric.buildActivity(SolitaireBaseActivity.class).setup().get();
        List<Object> agreed = new ArrayList<>();
        AdManager.setPrivacyCallback(agreed::add);

        ImageView splash = activity.findViewById(IdRes.imageView);
        assertEquals(View.GONE, splash.getVisibility());
        AdManager.getActivityInitializer().postShowSplash();
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertNotNull(splash.getDrawable());

        activity.findViewById(IdRes.btnAccept).performClick();
        assertNull(activity.findViewById(IdRes.btnAccept));
        assertEquals(1, agreed.size());
        assertTrue(PreferenceStore.getBoolean("SOLTermsPrivacyDialog"));
    }
}
