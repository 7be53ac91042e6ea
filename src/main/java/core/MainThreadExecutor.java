/*
 * Queues each task's onRun on the main thread through a new main-looper Handler.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import io.bidmachine.rendering.internal.u_2;

/**
 * Runs tasks on the main thread.
 */
public final class MainThreadExecutor {

    private MainThreadExecutor() {
    }

    public static void post(u_2 task) {
        new Handler(Looper.getMainLooper()).post(task::onRun);
    }
}
