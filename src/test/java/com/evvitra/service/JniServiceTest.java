/*
 * Checks that static JNI entry points called by the game act on the running activity and its
 * device services: orientation, vibration, clipboard and URL opening. SolitaireBaseActivity is
 * built first so the calls have a current activity; results are read back through Robolectric
 * shadows and the preference store.
 */
package com.evvitra.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Vibrator;

import com.evvitra.base.SolitaireBaseActivity;
import com.peldebex.jni.SOLJniService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.util.PreferenceStore;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class JniServiceTest {

    @Test
    public void gameActionsReachTheDevice() {
        SolitaireBaseActivity activity = Robolectric.buildActivity(SolitaireBaseActivity.class).setup().get();
        // The vibrate permission is granted before JniService.vibrate, so the shadow vibrator can
        // record the 40 ms.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("data", "Spider 4-5"));
        // The activity reads the clipboard set here before the game's copy replaces it below.
        assertEquals("Spider 4-5", activity.getTextFromClipboard());

        // 1 must map to landscape, both on the activity and in the saved Orientation preference.
        JniService.ChangeOrientation(1);
        JniService.vibrate(40);
        SOLJniService.customMethod("CopyTextToClipboard", "Klondike 1-2-3");
        JniService.OpenUrl("https://www.example.com/rules.html");

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, PreferenceStore.getIntOr("Orientation", -1));
        assertEquals(40, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("Klondike 1-2-3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // OpenUrl must start an ACTION_VIEW intent carrying the URL as its data.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.example.com/rules.html", opened.getDataString());
    }
}
