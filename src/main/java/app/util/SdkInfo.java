/*
 * Caches package, version, channel and advertising-ID information in static fields and loads each
 * lazily on first request. Application and package info come from the PackageManager of the
 * application that AdManager.getApplicationProvider() supplies. loadApplicationInfo fills flags,
 * channel and packageName in one pass, and initVersionInfo fills versionCode and versionName. The
 * advertising ID is read from PreferenceStore first; otherwise it is fetched once on a background
 * thread, which stores it for later calls.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import core.AdManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.peldebex.util.debug.SOLDebug;
import config.ConfigBundle;

import java.lang.reflect.Method;

/**
 * Provides information about the application, eg: package name, version and channel.
 */
public abstract class SdkInfo {

    /**
     * 0 means not loaded yet, and getVersionCode retries the load while it stays 0.
     */
    private static int versionCode;
    private static int flags;
    private static PackageInfo packageInfo;
    private static ApplicationInfo applicationInfo;
    public static String packageName;

    /**
     * "1" doubles as the not-loaded marker, so an app whose real version name is "1" reloads on
     * every getVersionName call.
     */
    private static String versionName = "1";
    private static String channel = "";
    private static String advertisingId; //gaid
    /**
     * 0 means not started, 1 running, 2 succeeded and 3 failed. Only 0 starts a fetch, so after a
     * failure no new fetch starts in this process.
     */
    private static int advertisingIdState;
    private static String customId;

    public static String getAdvertisingId() {
        return fetchAdvertisingId(null);
    }

    public static String fetchAdvertisingId(ConfigBundle bundle) {
         // The assignment runs on every call, so advertisingId is overwritten by the stored
         // preference, or by "" when none is stored. A non-empty value returns at once and is also
         // passed to the bundle's onAdvertisingId.
         if (!StringUtils.isNullOrEmpty(advertisingId = PreferenceStore.getStringOr("AdvertisingId", ""))) {
             SOLDebug.LogD("sol_common", "gaid 2>>>>>> =", advertisingId);
             if (bundle != null) {
                 bundle.onAdvertisingId(advertisingId);
             }
             return advertisingId;
         }

        if (advertisingIdState == 0) { //防止多次重复调用
            // Set before the thread starts, so a later call made while the fetch runs does not
            // start a second thread.
            advertisingIdState = 1;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on a new thread because getAdvertisingIdInfo blocks and must not be
                        // called on the main thread. Any failure, including one wrapped in
                        // InvocationTargetException, lands in the catch below.
                        Application application = AdManager.getApplicationProvider().getApplication();
                        // Call the getAdvertisingIdInfo method using reflection
                        Method getAdvertisingIdInfoMethod = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", Context.class);
                        Object advertisingIdInfo = getAdvertisingIdInfoMethod.invoke(null, application);

                        Method getIdMethod = AdvertisingIdClient.Info.class.getMethod("getId");
                        String id = (String) getIdMethod.invoke(advertisingIdInfo);
                        setCachedAdvertisingId(id);
                        advertisingIdState = 2; //成功
                        // Persisting the ID lets later calls return it from the preference check
                        // at the top without another fetch.
                        PreferenceStore.putString("AdvertisingId", id);
                        SOLDebug.LogD("sol_common", "gaid 1>>>>>> =", id);
                    } catch (Exception e) {
                        SOLDebug.LogE("sol_common", e);
                        advertisingIdState = 3; //失败
                        setCachedAdvertisingId(null);
                    }
                }
            }).start();
        }

        // With nothing stored, the first call returns the "" read from preferences, because the
        // fetched ID arrives later on the other thread. The bundle is not called back in that
        // case.
        return advertisingId;
    }

    public static String getChannel() {
        // Loads only while applicationInfo is null; after a successful load the cached channel is
        // returned.
        if (applicationInfo == null) {
            loadApplicationInfo();
        }
        return channel;
    }

    public static String getMetaData(String property) {
        String value = "";
        try {
            // Does no lookup once applicationInfo is set, so repeated calls cost little.
            loadApplicationInfo();
            if (applicationInfo != null) {
                // A missing key makes getString return null. If the manifest has no meta-data at
                // all, metaData is null, and the NullPointerException is logged while value stays
                // "".
                value = applicationInfo.metaData.getString(property);
            } else {
                SOLDebug.LogE("getMetaData app null");
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_common", e);
        }
        return value;
    }

    public static boolean getResourceBoolean(int resId) {
        try {
            // Any failure, such as a missing resource or a null application, is logged and gives
            // false.
            return AdManager.getApplicationProvider().getApplication().getApplicationContext().getResources().getBoolean(resId);
        } catch (Exception e) {
            SOLDebug.LogE("sol_common", e);
        }
        return false;
    }

    public static int getResourceInteger(int resId) {
        try {
            return AdManager.getApplicationProvider().getApplication().getApplicationContext().getResources().getInteger(resId);
        } catch (Exception e) {
            SOLDebug.LogE("sol_common", e);
        }
        // 0 is also a possible real value, so it does not by itself signal a failure.
        return 0;
    }

    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        // Compares the size bits of screenLayout against LARGE, so both large and xlarge layouts
        // count.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return xlarge;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return xlarge;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Width and height in inches are pixels divided by dpi, combined by Pythagoras. For
        // example, 1200x1920 at 240 dpi gives 5 and 8 inches and a diagonal of sqrt(89), about
        // 9.43, which counts as a tablet.
        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        return (xlarge || screenInches >= 7.0);
    }

    static String getCachedAdvertisingId() {
        return advertisingId;
    }

    static String setCachedAdvertisingId(String id) {
       return advertisingId = id;
    }
    public static String getCustomId() {
        return customId;
    }

    private static PackageInfo loadPackageInfo(Context context) {
        // The result is cached after the first success; a failure leaves null, so the next call
        // tries again.
        if (packageInfo != null) {
            return packageInfo;
        }
        try {
            packageInfo =
                    context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
           SOLDebug.LogE("sol_common", e);
        }
        return packageInfo;
    }

    public static String getPackageName() {
        if (applicationInfo == null) {
            loadApplicationInfo();
        }
        return packageName;
    }

    public static int getVersionCode() {
        if (versionCode == 0) {
            initVersionInfo();
        }
        return versionCode;
    }

    public static String getVersionName() {
        if (versionName != null && versionName.equals("1")) {
            initVersionInfo();
        }
        return versionName;
    }

    public static void setCustomId(String customId) {
        SdkInfo.customId = customId;
    }

    private static void loadApplicationInfo() {
        Context applicationContext = AdManager.getApplicationProvider().getApplication();
        // A null application is only logged; the next condition then skips the lookup.
        if (applicationContext == null) {
            SOLDebug.LogE("sol_common", new Exception("App Info SOLUtil context is null"));
        }
        if (applicationInfo == null && applicationContext != null) {
            try {
                // GET_META_DATA is needed for metaData to be filled, and getMetaData reads that
                // field.
                applicationInfo = applicationContext
                        .getPackageManager().getApplicationInfo(
                        applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception e) {
              SOLDebug.LogE("sol_common", e);
            }

            if (applicationInfo != null) {
                flags = applicationInfo.flags;
                // getMetaData calls loadApplicationInfo again, but applicationInfo is already set
                // at this point, so that inner call does no lookup and the recursion stops.
                channel = getMetaData("UMENG_CHANNEL");
                packageName = applicationInfo.packageName;
            }
        }
    }

    public static void initVersionInfo() {
        try {
            Application applicationContext = AdManager.getApplicationProvider().getApplication();
            PackageInfo packageInfo = loadPackageInfo(applicationContext);
            if (packageInfo != null) {
                // load version code and name
                versionCode = packageInfo.versionCode;
                // Reads the static cached packageInfo, which is the same object that
                // loadPackageInfo just returned.
                versionName = SdkInfo.packageInfo.versionName;
            }
        } catch (Exception e) {
            SOLDebug.LogE("sol_common", e);
        }
    }
}
