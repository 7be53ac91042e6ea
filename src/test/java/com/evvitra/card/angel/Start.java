package com.evvitra.card.angel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import app.util.PreferenceStore;
import core.SdkTestRunner;
import resources.IdRes;

/**
 * Starts the app under Robolectric as Android would: the launcher activity from the manifest's
 * launcher intent, the main looper left to run, and each message the game receives printed.
 * The first run accepts the terms dialog as a user would; the second run starts after that.
 * Run with: mvn -B -ntp -q test-compile exec:exec@start
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        runLooper();
        return controller;
    }

    /** A later run: the terms were accepted in an earlier run, so the SDK starts at once. */
    public static ActivityController<? extends Activity> launchAccepted() throws ClassNotFoundException {
        PreferenceStore.putBoolean("SOLTermsPrivacyDialog", true);
        return launch();
    }

    /** Lets the main looper run its delayed messages and the pool threads post back to it. */
    public static void runLooper() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @RunWith(SdkTestRunner.class)
    @FixMethodOrder(MethodSorters.NAME_ASCENDING)
    public static class Run {
        private int printed;

        private void printMessages() {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
            for (; printed < logs.size(); printed++) {
                System.out.println("  game <- " + logs.get(printed).msg);
            }
        }

        @Test
        public void a_firstRun() throws Exception {
            System.out.println("== first run: the user accepts the terms dialog");
            ActivityController<? extends Activity> controller = launch();
            controller.get().findViewById(IdRes.btnAccept).performClick();
            runLooper();
            printMessages();
        }

        @Test
        public void b_nextRun() throws Exception {
            System.out.println("== a later run: the terms were accepted in an earlier run");
            launchAccepted();
            printMessages();
        }
    }
}
