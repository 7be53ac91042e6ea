/*
 * Starts a SolitaireBaseActivity and checks the device and app facts that the game reads through
 * SOLJniService static calls and customMethodByString keys. CheckPermission must follow the
 * current grant state of POST_NOTIFICATIONS.
 */
package com.peldebex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;

import com.evvitra.base.SolitaireBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import constants.AdEventNames;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLJniServiceTest {

    @Test
    public void gameReadsDeviceAndAppInfo() {
        SolitaireBaseActivity activity = Robolectric.buildActivity(SolitaireBaseActivity.class).setup().get();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2L << 30 is 2 GiB of total memory; with that amount GetDeviceLevel must answer "0".
        memory.totalMem = 2L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        assertFalse(SOLJniService.IsPad());
        assertFalse(SOLJniService.isIphoneX());
        assertEquals("0", SOLJniService.customMethodByString("GetDeviceLevel", ""));
        assertEquals("1.0.0", SOLJniService.customMethodByString("GetAppVersion", ""));
        assertEquals("google_play", SOLJniService.getChannel());
        // PrivacyPolicy takes the AdEventNames key as its argument and returns the configured
        // link.
        assertEquals("https://www.example.com/privacy.html",
                SOLJniService.customMethodByString("PrivacyPolicy", AdEventNames.PRIVACY_POLICY));
        assertEquals("feedback@example.com", SOLJniService.customMethodByString("FeedbackEmail", ""));

        // CheckPermission takes a JSON object that names the permission and answers with the text
        // "true" or "false".
        String check = "{\"permission\":\"" + Manifest.permission.POST_NOTIFICATIONS + "\"}";
        assertEquals("false", SOLJniService.customMethodByString("CheckPermission", check));
        // Granting through the application's shadow turns the same query to "true", so the answer
        // is read again on each call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals("true", SOLJniService.customMethodByString("CheckPermission", check));
    }

}
