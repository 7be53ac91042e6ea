package com.peldebex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;

import com.evvitra.card.angel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import core.AdManager;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLAppCompatActivityBaseTest {

    public static class Twin extends SOLAppCompatActivityBase {
        final List<Integer> seen = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.SOLAppCompatTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void myHandleMessage(Message msg) {
            seen.add(msg.what);
        }
    }

    @Test
    public void runsUnderAnAppCompatTheme() {
        Twin twin = Robolectric.buildActivity(Twin.class).setup().get();

        assertEquals(Lifecycle.State.RESUMED, twin.getLifecycle().getCurrentState());
        assertSame(twin, AdManager.getLifecycle().getActivity());
        AdManager.getScheduler().schedule(4243, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(4243), twin.seen);
    }
}
