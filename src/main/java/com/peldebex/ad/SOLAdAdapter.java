/*
 * Ad adapter whose init, interstitial, reward video and banner methods all have empty bodies, so a
 * call neither loads anything nor invokes the given AdLoadCallback.
 */
package com.peldebex.ad;

import androidx.annotation.NonNull;

import com.peldebex.adapter.AdapterBase;

import wa.AdLoadCallback;

public class SOLAdAdapter extends AdapterBase {

    public void loadInterstitial(String placeId, @NonNull AdLoadCallback callback) {

    }

    public void loadRewardVideo(String placeId, @NonNull AdLoadCallback callback) {

    }

    public void loadBanner(String placeId, @NonNull AdLoadCallback callback) {

    }

    public void init(String configName) {

    }
}
