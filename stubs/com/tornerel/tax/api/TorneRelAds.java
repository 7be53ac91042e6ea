// Stand-in for the TorneRel ads SDK (com.tornerel.tax.api.TorneRelAds): there is no TorneRel service, so init
// only logs the app id it was started with.
package com.tornerel.tax.api;

import android.content.Context;
import android.util.Log;

public final class TorneRelAds {
    public static void init(Context context, String appId) {
        Log.i("TorneRelAds", "init appId=" + appId);
    }
}
