// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MobileAds). Initialising starts the one
// adapter the stand-in has (AdMob's own) and answers on the main looper. There is no ad inspector.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.elapsedRealtime();
        FullScreenAd.post(() -> {
            Map<String, AdapterStatus> statusMap = new HashMap<>();
            statusMap.put(AdMobAdapter.class.getName(),
                    new AdapterStatus("Ready", (int) (SystemClock.elapsedRealtime() - start)));
            listener.onInitializationComplete(new InitializationStatus(statusMap));
        });
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        FullScreenAd.post(() -> listener.onAdInspectorClosed(
                new AdInspectorError(0, "The ad inspector is not available.", "com.google.android.gms.ads")));
    }
}
