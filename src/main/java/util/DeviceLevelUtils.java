package util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Rates the device from its total RAM and CPU cores: 0 low, 1 mid, 2 high.
 */
public abstract class DeviceLevelUtils {

    private static final long MB = 1024L * 1024L;

    /**
     * Low: under 3 GB of RAM or at most 4 cores. High: at least 6 GB (5.5 GB as reported, since
     * the system keeps part of it) and 8 cores. Mid otherwise. -1 for a null context.
     */
    public static int getDeviceLevel(Context context) {
        if (context == null) {
            return -1;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long ramMb = memoryInfo.totalMem / MB;
        int cores = Runtime.getRuntime().availableProcessors();
        if (ramMb < 3072 || cores <= 4) {
            return 0;
        }
        if (ramMb >= 5632 && cores >= 8) {
            return 2;
        }
        return 1;
    }
}
