// Stand-in for the AppLovin MAX SDK: the shared part of its full-screen ads (interstitial, rewarded, app open).
// Answers come on the main looper: a load answers loaded (or failed for an empty ad unit id); a show answers
// displayed, the revenue paid, the reward (rewarded ads), then hidden. A loaded ad shows once.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.StandInAd;

abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StandInAd loadedAd;
    private boolean destroyed;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        MaxError error = StandInAd.loadError(adUnitId);
        StandInAd.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            loadedAd = new StandInAd(adUnitId, format);
            listener.onAdLoaded(loadedAd);
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    void show(String placement) {
        StandInAd ad = loadedAd;
        loadedAd = null;
        if (ad == null) {
            StandInAd failed = new StandInAd(adUnitId, format);
            StandInAd.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(failed, StandInAd.error(-23, "The ad is not ready."));
                }
            });
            return;
        }
        ad.setPlacement(placement);
        StandInAd.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
        StandInAd.post(() -> onShown(ad));
        StandInAd.post(() -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    /** Runs between displayed and hidden; a rewarded ad grants its reward here. */
    void onShown(StandInAd ad) {
    }

    public void destroy() {
        destroyed = true;
        loadedAd = null;
    }
}
