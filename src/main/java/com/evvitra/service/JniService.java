/*
 * Static entry points, kept as one singleton delegate, connect the game to the host Android
 * activity. The activity is stored by init and then drives orientation, vibration, intents,
 * clipboard copying and SDK start-up. Ad requests go through AdManager to a single registered ad
 * object, and payment results are passed to SOLPushMessageToUnity. Many of the callbacks have
 * empty bodies. init must run before any method that reads the stored activity.
 */
package com.evvitra.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import core.AdManager;

import com.peldebex.ad.base.SOLAdSimpleBase;
import com.peldebex.jni.SOLJniBase;
import com.peldebex.service.SOLPushMessageToUnity;
import com.peldebex.util.SOLBundle;
import com.evvitra.base.SolitaireBaseActivity;

import util.NotchUtils;
import app.util.ScreenUtils;
import app.util.PreferenceStore;
import app.util.SdkInfo;

public class JniService extends SOLJniBase {
    /**
     * The single instance becomes its own delegate in init, so the base class routes toPay,
     * onEventCount and customMethod back to the overrides below.
     */
    @SuppressLint("StaticFieldLeak")
    private static final JniService instance = new JniService();

    private static ConnectivityManager connectivityManager = null;
    /**
     * 改变屏幕方向
     */
    public static void ChangeOrientation(int orientation) {
        // An argument of 1 selects landscape, and any other value selects portrait. The choice is
        // saved under "Orientation" before it is applied, so the saved value persists even if
        // applying it throws. For example, if init has not run, the write still happens and the
        // NullPointerException is caught and printed.
        System.out.println(">>> ChangeOrientation " + orientation);
        try {
            if (1 == orientation) {
                PreferenceStore.putInt("Orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                System.out.println(">>> solitaire set ChangeOrientation " + 0);
                appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                PreferenceStore.putInt("Orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                System.out.println(">>> solitaire set ChangeOrientation " + 1);
                appActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isDebug = false;
    /**
     * This is set only by init. Methods that read it throw NullPointerException before init,
     * except OpenUrl, which returns early, and ChangeOrientation, which catches the error.
     */
    private static SolitaireBaseActivity appActivity;

    public static boolean isVisitor() {
        return true;
    }

    public static boolean isIphoneX() {
        return NotchUtils.hasNotch(appActivity);
    }

    public static void init(SolitaireBaseActivity context) {
        // The delegate is registered before the activity is stored, so both are in place when init
        // returns.
        instance.setDelegate(instance);
        appActivity = context;
    }
    public static void initSdk(int version) {
        appActivity.initSdk();
    }
    public static String GetDeviceIdAS() {
        return "";
    }


    public static void vibrate(int type) {
        ScreenUtils.vibrate(appActivity, type);
    }

    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as-is after the encoded URL. If no installed app handles the intent,
        // startActivity throws, and the catch below turns that into a false return.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            appActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 无法打开该链接
        }
        return false;
    }

    public static void downloadApp(String str) {
    }
    public static void buylyCatchException(String str) {
    }
    public static void PaymentReturnData(String checkData) {
        SOLPushMessageToUnity.sendPayString(checkData);
    }
    public static String CheckExternalStoragePermision(String ret) {
        String result = "true";
        // From API 33 (TIRAMISU) the method reports "true" without asking. Below that, the answer
        // comes from the permission helper's check for WRITE_EXTERNAL_STORAGE, and it is returned
        // as the string "true" or "false".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result = "true";
        } else if (AdManager.getPermissionHelper().isGranted(appActivity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            result = "true";
        } else {
            result = "false";

        }
        return result;
    }

    public static void setUserLevelAndroid(int intParam) {
    }

    public static void pushUserData(String user_data) {
    }

    public static void onLogin(int webUserId) {
    }

    public static void toShare(String text, String title, String shareImage) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static String getChannel() {
        return SdkInfo.getChannel();
    }

    public static void OpenUrl(String url) {
        final Activity activity = appActivity;
        // Without a stored activity, no intent is built and the URL is ignored.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        appActivity.startActivity(intent);
    }

    public static void hideLogo() {
        appActivity.hideLogo();
    }

    //--------------------------------广告-------------------------------------------
    public static void onLoadAd(int clientKeyIndex, String placement) {
        // Every ad method looks up the same "sol_ad" entry. When that entry is absent, they do
        // nothing, and checkAd returns false.
        SOLAdSimpleBase ad = AdManager.getInstance().getAd("sol_ad");
        if (ad != null) {
            ad.onLoadAD(clientKeyIndex, placement);
        }
    }

    public static void showAd(int clientKeyIndex, String placement, int x, int y) {
        SOLAdSimpleBase ad = AdManager.getInstance().getAd("sol_ad");
        if (ad != null) {
            ad.showAd(clientKeyIndex, placement);
        }
    }

    public static boolean checkAd(int clientKeyIndex, String placement) {
        SOLAdSimpleBase ad = AdManager.getInstance().getAd("sol_ad");
        if (ad != null) {
            return ad.checkAD(clientKeyIndex, placement);
        }
        return false;
    }

    public static void closeAd(int clientKeyIndex) {
        SOLAdSimpleBase ad = AdManager.getInstance().getAd("sol_ad");
        if (ad != null) {
            ad.closeAd(clientKeyIndex);
        }
    }

    public static void exitGame(int type) {
    }

    @Override
    public void toPay(int index, int type) {

    }

    @Override
    public void onEventCount(String eventName, SOLBundle bundle) {
    }

    @Override
    public void customMethod(String methodName, String paramString) {
        // Only "CopyTextToClipboard" is handled, with paramString as the text to copy. Any other
        // name falls through and is silently ignored.
        switch (methodName) {
            case "CopyTextToClipboard":
                appActivity.copyTextToClipboard(paramString);
                break;
            default:
        }
    }
}
