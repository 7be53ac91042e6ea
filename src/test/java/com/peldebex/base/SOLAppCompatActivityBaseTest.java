/*
 * Checks that a subclass of SOLAppCompatActivityBase starts under an AppCompat theme, reaches
 * RESUMED and is the activity that the ad lifecycle tracks.
 */
package com.peldebex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.evvitra.card.angel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import core.AdManager;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLAppCompatActivityBaseTest {

    public static class Twin extends SOLAppCompatActivityBase {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be set before super.onCreate, because AppCompat checks the theme
            // when it sets up the window.
            setTheme(R.style.SOLAppCompatTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void runsUnderAnAppCompatTheme() {
        Twin twin = Robolectric.buildActivity(Twin.class).setup().get();

        assertEquals(Lifecycle.State.RESUMED, twin.getLifecycle().getCurrentState());
        // assertSame shows that the base class handed over this very instance.
        assertSame(twin, AdManager.getLifecycle().getActivity());
    }
}
