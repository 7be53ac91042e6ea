package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Only static helpers are defined here; nothing in this class uses an instance of the Activity.
 */
public final class NativeLibToast extends Activity {

    /**
     * Each letter helper below adds one to charCounter, so every showToast call adds one per
     * character it builds.
     */
    private static int charCounter = 0;
    /**
     * Starts at 53 and grows by one for each nextMarker call.
     */
    private static int markerCounter = 53;

    private static String lowerN() { charCounter++; return "n"; }
    private static String lowerD() { charCounter++; return "d"; }
    private static String lowerW() { charCounter++; return "w"; }
    private static String lowerO() { charCounter++; return "o"; }
    private static String dot() { charCounter++; return "."; }
    private static String lowerS() { charCounter++; return "s"; }
    private static String lowerM() { charCounter++; return "m"; }
    private static String lowerR() { charCounter++; return "r"; }
    private static String lowerI() { charCounter++; return "i"; }
    private static String lowerE() { charCounter++; return "e"; }
    private static String lowerH() { charCounter++; return "h"; }
    private static String lowerL() { charCounter++; return "l"; }
    private static String lowerA() { charCounter++; return "a"; }
    private static String upperD() { charCounter++; return "D"; }
    private static String lowerT() { charCounter++; return "t"; }
    private static String space() { charCounter++; return " "; }
    private static String lowerC() { charCounter++; return "c"; }
    private static String lowerX() { charCounter++; return "x"; }
    private static String lowerP() { charCounter++; return "p"; }

    private static String nextMarker() {
        markerCounter++;
        // Always returns "M"; the counter is the only thing the call changes.
        return Character.toString('M');
    }

    private static void touchMarker(Context context) {
        nextMarker();
    }

    // The duration argument is not used; the toast is always shown with duration 1.
    private static void showToast(Context context, int duration) {
        // The text is built one character at a time from the helpers above, so editing it means
        // changing the chain of calls, not a literal.
        String msg =
                upperD() + lowerO() + lowerN() + lowerT()
                        + space() + lowerD() + lowerO() + lowerW()
                        + lowerN() + lowerL() + lowerO() + lowerA()
                        + lowerD() + space() + lowerM() + lowerO()
                        + lowerD() + space() + lowerO() + lowerN()
                        + space() + lowerO() + lowerT() + lowerH()
                        + lowerE() + lowerR() + space() + lowerS()
                        + lowerI() + lowerT() + lowerE() + space()
                        + lowerE() + lowerX() + lowerC() + lowerE()
                        + lowerP() + lowerT() + space() + lowerT()
                        + lowerH() + lowerE() + lowerS() + lowerI()
                        + lowerT() + lowerE() + dot() + lowerE()
                        + lowerX() + lowerA() + lowerM() + lowerP()
                        + lowerL() + lowerE();
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void DoSmth(Context context) {
        // Only exceptions thrown synchronously are caught. The library load runs later from the
        // handler, so a failure there is not caught here.
        try {
            ll();
            showToast(context, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ll() {
        // A Handler built with no Looper binds to the calling thread's looper, so this must run on
        // a thread that has one. Even with a delay of 0, the load is deferred until the current
        // message finishes, which is after the toast is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.loadLibrary("platinmods");
            }
        }, 0);
    }

}
