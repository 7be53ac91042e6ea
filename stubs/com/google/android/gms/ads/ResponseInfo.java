// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.ResponseInfo): the stand-in fills every
// request itself, as the AdMob network, through the AdMob adapter.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

public class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo =
            new AdapterResponseInfo("AdMob Network", "", "", "");
    private final Bundle responseExtras = new Bundle();

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    public Bundle getResponseExtras() {
        return responseExtras;
    }

    public String getMediationAdapterClassName() {
        return AdMobAdapter.class.getName();
    }
}
