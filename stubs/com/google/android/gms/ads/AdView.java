// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdView): a banner. A load answers on the
// main looper with loaded, then impression and its paid event; a destroyed view answers nothing. It is collapsible when the
// request asks so through the AdMob adapter's "collapsible" extra. The view takes its container's layout, so the
// ad size is not kept.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean collapsible;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest adRequest) {
        LoadAdError error = FullScreenAd.requestError(adUnitId);
        Bundle extras = adRequest.getNetworkExtrasBundle(AdMobAdapter.class);
        FullScreenAd.post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            if (error != null) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            responseInfo = new ResponseInfo();
            collapsible = extras != null && extras.getString("collapsible") != null;
            adListener.onAdLoaded();
            FullScreenAd.post(() -> {
                if (!destroyed) {
                    adListener.onAdImpression();
                    AdValue.payImpression(onPaidEventListener);
                }
            });
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void pause() {
        // The stand-in's banners don't refresh, so there is nothing to pause or resume.
    }

    public void resume() {
    }
}
