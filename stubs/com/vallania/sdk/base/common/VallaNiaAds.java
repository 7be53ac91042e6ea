// Stand-in for the vallania SDK (com.vallania.sdk.base.common.VallaNiaAds): adapter events are reported to the
// log (tag "VallaNiaAds"), there being no vallania server.
package com.vallania.sdk.base.common;

import android.util.Log;

public final class VallaNiaAds {
    public static void adapterEventReport(String event, String description) {
        Log.i("VallaNiaAds", event + ": " + description);
    }
}
