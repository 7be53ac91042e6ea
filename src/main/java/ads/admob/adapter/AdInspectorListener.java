/*
 * Handles the close of the ad inspector that the adapter opens. When the inspector reports an
 * error, it logs it and opens the mediation test suite on the adapter's activity.
 */
package ads.admob.adapter;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.peldebex.util.debug.SOLDebug;

class AdInspectorListener implements OnAdInspectorClosedListener {
    final AdmobAdapter adapter;

    AdInspectorListener(AdmobAdapter admobAdapter) {
        adapter = admobAdapter;
    }

    @Override
    public void onAdInspectorClosed(AdInspectorError adInspectorError) {
        // A null error means the inspector closed normally, so nothing else happens.
        if (adInspectorError != null) {
            SOLDebug.LogD("sol_admob", "onAdInspectorClosed， ", adInspectorError.getMessage());
            MediationTestSuite.launch(adapter.getActivity());
        }
    }
}
