// Stand-in for the Google Mobile Ads mediation test suite (com.google.android.ads.mediationtestsuite): it has no
// screens, so launching only logs.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public final class MediationTestSuite {
    public static void launch(Context context) {
        Log.i("MediationTestSuite", "launch: no mediation test suite in this build");
    }
}
