/*
 * A pooled wrapper that runs a task on a pool thread. For the task's duration it renames the
 * thread with a label, so logs show what is running. obtain takes an instance from ObjectPool, or
 * makes one, and loads it. run renames the thread, runs the task, then clears the wrapper and
 * returns it to the pool. The map of original thread names is static and shared by all instances
 * and threads.
 */
package com.peldebex.pool.thread;

import com.peldebex.util.debug.SOLDebug;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import data.BaseEvent;

import pool.ObjectPool;

public class SOLRunnable  extends BaseEvent implements Runnable {

    protected static boolean logEnabled = false;
    // thread id -> original thread name
    private static final Map threadNames = new ConcurrentHashMap();
    private String content = "";
    private String tag = "";
    private Runnable task;

    /**
     * SOLThreadPool passes its tag as content here and its nameTag as tag.
     */
    protected static SOLRunnable obtain(String content, Runnable task, String tag) {

        SOLRunnable r = ObjectPool.obtain(SOLRunnable.class);
        if (r == null) {
            r = new SOLRunnable();
        }

        r.task = task;
        r.content = content;
        r.tag = tag;
        if (logEnabled) {
            SOLDebug.LogInfo("SOLRunnable is Clean");
        }

        return r;
    }

    @Override
    public void clear() {

    }

    private void reset(){
        task = null;
        content = null;
    }

    @Override public void run() {

        Thread thread = Thread.currentThread();
        if (!threadNames.containsKey(thread.getId())) {
            threadNames.put(thread.getId(), thread.getName());
        }
        // For content "load", a first name of "pool-1-thread-2" and id 17, the thread is named
        // "load(pool-1-thread-2)#17". The next task on that thread builds its name from the stored
        // first name again, not from this one.
        thread.setName(content + "(" + threadNames.get(thread.getId()) + ")#" + thread.getId());
        SOLDebug.LogI("SOLThreadPool SOLRunnable thread name is : " + thread.getName());
        // A null task is skipped, but the instance is still reset and recycled.
        if (task != null) {
            task.run();
        }

        // The task and content references are dropped before recycling, so the pooled object does
        // not keep the finished task reachable.
        reset();
        ObjectPool.recycle(this);
    }
}
