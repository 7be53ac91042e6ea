/*
 * Converts dp values to pixels using the display density, and runs a one-shot vibration after
 * checking the VIBRATE permission. Display metrics are taken from the first Context passed in and
 * cached in a static field for every later call. vibrate calls checkVibratePermission first, and
 * that check may start a permission request through AdManager.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import core.AdManager;
import com.peldebex.util.debug.SOLDebug;

public abstract class ScreenUtils {
    private static DisplayMetrics displayMetrics;

    public static float getDensity(final Context context) {

        return getDisplayMetrics(context).density;
    }

    public static int dpToPx(final Context context, final float dpValue) {

        final float scale = getDensity(context);
        // Adding 0.5 before the int cast rounds half up for positive values; 10dp at density 2.625
        // gives 26.25 + 0.5, which becomes 26. The cast truncates toward zero, so -10dp gives
        // -25.75, which becomes -25.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPxRounded(final Context context, final float dp) {

        // Math.round rounds halves toward positive infinity, so -10dp at density 2.625 gives -26,
        // unlike dpToPx.
        return Math.round(dp * getDensity(context));
    }

    public static DisplayMetrics getDisplayMetrics(final Context context) {

        // The first caller's metrics are kept, and later calls ignore their context and any later
        // density change.
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static boolean checkVibratePermission(Context context) {
        if (context.checkSelfPermission("android.permission.VIBRATE") != PackageManager.PERMISSION_GRANTED) {
            // The cast expects an Activity; any other Context throws ClassCastException when the
            // permission is missing.
            boolean isFinishing = ((Activity) context).isFinishing();
            if (!isFinishing) {
                AdManager.getPermissionRequester().requestPermission("android.permission.VIBRATE", null);
            }
            // Returns false even after starting a request, so the current vibrate call is skipped
            // whatever the user answers.
            return false;
        }
        return true;
    }

    public static void vibrate(Context context, long milliseconds) {
        // 权限校验
        if (!checkVibratePermission(context)) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            boolean isHasVibrator = vibrator != null && vibrator.hasVibrator();
            if (isHasVibrator) {
                // Stops any vibration already running so that the new one replaces it.
                vibrator.cancel();
                // API 26 and above use VibrationEffect at the default amplitude, and older
                // releases use the duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(milliseconds);
                }
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_common", e);
        }
    }
}
