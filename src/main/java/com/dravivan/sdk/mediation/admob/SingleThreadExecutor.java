/*
 * Gives the process one lazily created instance that runs submitted tasks in order on a single
 * daemon background thread. It also offers a Handler bound to the main looper for posting work
 * back to the UI thread. The worker thread ends after ten idle seconds and is created again by the
 * next task.
 */
package com.dravivan.sdk.mediation.admob;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SingleThreadExecutor {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 全局共享实例（单例）
    private static volatile SingleThreadExecutor instance;

    private volatile ThreadPoolExecutor executor;

    private ThreadPoolExecutor getExecutor() {
        // Double-checked locking on a volatile field; the pool is also rebuilt if it was found
        // shut down.
        if (executor == null || executor.isShutdown()) {
            synchronized (this) {
                if (executor == null || executor.isShutdown()) {
                    // At most 100 tasks can wait, so with one running and 100 queued the next
                    // execute throws RejectedExecutionException under the default abort policy.
                    executor = new ThreadPoolExecutor(
                        1, 1,
                        10, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(100),
                        new ThreadFactory() {
                            @Override
                            public Thread newThread(Runnable r) {
                                Thread t = new Thread(r, "AutoDestroy-SingleThread");
                                t.setDaemon(true);
                                return t;
                            }
                        }
                    );
                    // Lets the single core thread time out after the ten-second keep-alive.
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

    public static SingleThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (SingleThreadExecutor.class) {
                if (instance == null) {
                    instance = new SingleThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        getExecutor().execute(task);
    }

    public Handler getMainHandler() {
        return mainHandler;
    }
}
