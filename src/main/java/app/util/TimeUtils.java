/*
 * Wall-clock helpers for day counting, elapsed time and Handler-based delayed execution.
 */
package app.util;

import android.os.Handler;

import java.util.Calendar;
import java.util.Date;

public abstract class TimeUtils {

    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 返回从指定时间到当前时间所跨的天数（同一天返回 1）。
     *
     * @param timestamp 指定时间，ms 单位
     */
    public static long dayCountSince(long timestamp) {

        // Whole 24-hour periods are counted, then one more if the day of month differs, plus 1;
        // e.g. 30 hours ago, with 6 hours ago on yesterday's date, gives 1+1+1=3.
        final long nowTime = System.currentTimeMillis();
        //距离现在多少天
        long day = (nowTime - timestamp) / (1000 * 60 * 60 * 24);

        Date targetDate = new Date(timestamp + day * (1000 * 60 * 60 * 24));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(targetDate);
        int dayField = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(new Date(nowTime));
        //比较两个时间是否在同一天
        boolean sameDay = dayField == calendar.get(Calendar.DAY_OF_MONTH);
        if (!sameDay) {
            //相差了一天，所以 加回来
            ++day;
        }

        return day + 1;
    }

    public static long elapsedMillis(long timestamp) {
        return System.currentTimeMillis() - timestamp;
    }

    public static void runDelayed(final Runnable runnable, final long delayMS) {
        // The no-argument Handler uses the calling thread's Looper, so that thread must have one
        // and runs the task.
        new Handler().postDelayed(runnable, delayMS);
    }
}
