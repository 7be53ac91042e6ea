/*
 * Runs submitted tasks on a shared fixed-size thread pool that is created on first use. Each task
 * is wrapped in a SOLRunnable that labels the thread while the task runs. If the pool is missing
 * or shut down, the task runs directly on the caller's thread. The pools are static and shared by
 * all callers.
 */
package com.peldebex.pool.thread;

import androidx.annotation.Keep;

import com.peldebex.util.debug.SOLDebug;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SOLThreadPool {

    /**
     * fixedPool is sized by poolSize when it is first created. Changing poolSize after that has no
     * effect.
     */
    private static ExecutorService fixedPool;
    private static ExecutorService executor;
    public static int poolSize = 5;

    /**
     * synchronized, so concurrent first calls create each pool only once. Once a pool exists,
     * later calls leave it alone whatever size is passed.
     */
    public static synchronized void initPools(int poolSize) {
        if (fixedPool == null) {
            fixedPool = Executors.newFixedThreadPool(poolSize);
        }
        if (executor == null) {
            // This pool keeps 4 core threads, grows to at most 8, and queues up to 16 tasks. When
            // all 8 threads are busy and the queue holds 16, AbortPolicy throws
            // RejectedExecutionException on the next submit.
            executor = new ThreadPoolExecutor(4, 8,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue(16),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy());
        }
    }

    @Keep
    public static void Submit(String tag, Runnable runnable) {
        submitTask(tag, runnable, "");
    }

    /**
     * tag becomes the thread-name prefix through SOLRunnable's content. nameTag is stored as the
     * wrapper's tag.
     */
    public static void submitTask(String tag, Runnable runnable, String nameTag) {
        // This unsynchronised null check only decides whether to call initPools, which checks
        // again under its lock.
        if (fixedPool == null) {
            initPools(poolSize);
        }

        SOLDebug.LogD("sol_common", "SOLThreadPool Submit thread name is : ",Thread.currentThread().getName(), ",mContent=", tag);

        if (fixedPool != null && !fixedPool.isShutdown()) {
            SOLRunnable solRunnable = SOLRunnable.obtain(tag, runnable, nameTag);
            // Executors.newFixedThreadPool queues without a bound, so tasks wait rather than being
            // rejected when all threads are busy.
            fixedPool.execute(solRunnable);
        }else {
            // pool unavailable: run on the calling thread
            SOLDebug.LogE("sol_common", "SOLThreadPool Submit isShutdown = true");
            // Here the task runs synchronously and without the thread rename; a null runnable is
            // ignored.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
