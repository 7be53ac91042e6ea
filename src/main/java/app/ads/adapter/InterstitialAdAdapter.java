/*
 * Bridges a mediation interstitial request to an Ad Manager interstitial from the Google Mobile
 * Ads SDK. loadAd reads the placement id from the server parameters and starts an asynchronous
 * load; on success it hands this adapter to the mediation load callback and keeps the event
 * callback that call returns. showAd then attaches a full-screen content callback that relays
 * impression, open, close, show-failure and click events to that stored callback, and shows the ad
 * on an Activity. A successful loadAd must come before showAd has anything to show, and the loaded
 * ad is dropped after dismissal or a failed show, so another load is needed before showing again.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import logging.AdLogger;

public class InterstitialAdAdapter
        implements MediationInterstitialAd {

    private final MediationInterstitialAdConfiguration adConfiguration;

    /**
     * Receives exactly one of onFailure or onSuccess per load; it may be null, so each use is
     * guarded.
     */
    private final MediationAdLoadCallback loadCallback;

    /**
     * Set only when a load succeeds and loadCallback is non-null; while null, every event in
     * showAd is dropped rather than forwarded.
     */
    protected MediationInterstitialAdCallback adCallback;

    /**
     * Null before any load, after a load failure and after the ad is dismissed or fails to show;
     * showAd returns without showing in each of those states.
     */
    private AdManagerInterstitialAd interstitialAd;

    /**
     * Kept from the last loadAd so later callbacks and showAd can log the same id.
     */
    private String adPlacementId;

    public InterstitialAdAdapter(
            MediationInterstitialAdConfiguration adConfiguration,
            MediationAdLoadCallback loadCallback) {

        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    /**
     * Load Interstitial ad.
     */
    public void loadAd() {

        Context context = adConfiguration.getContext();

        // The ad unit id comes from the "parameter" server parameter; a missing key yields the
        // given default instead of null.
        adPlacementId = adConfiguration
                .getServerParameters()
                .getString("parameter", "");

        AdLogger.getInstance().log(
                "[BeesAdsAdapter] loadAd, adPlacementId = " + adPlacementId);

        AdManagerAdRequest request =
                new AdManagerAdRequest.Builder().build();

        // The load is asynchronous, so loadAd returns before either callback below has run.
        AdManagerInterstitialAd.load(
                context,
                adPlacementId,
                request,
                new AdManagerInterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // Clearing here keeps showAd from showing an ad from an earlier successful
                        // load.
                        interstitialAd = null;

                        AdLogger.getInstance().log(
                                "[BeesAdsAdapter] onAdLoadFailed, placementId = "
                                        + adPlacementId
                                        + " error = "
                                        + loadAdError);

                        if (loadCallback != null) {
                            loadCallback.onFailure(loadAdError);
                        }
                    }

                    @Override
                    public void onAdLoaded(
                            AdManagerInterstitialAd ad) {

                        interstitialAd = ad;

                        AdLogger.getInstance().log(
                                "[BeesAdsAdapter] onAdLoadSuccess, placementId = "
                                        + adPlacementId);

                        if (loadCallback != null) {

                            // onSuccess registers this adapter with mediation and returns the
                            // event callback; the cast assumes it is an interstitial callback, as
                            // every forwarding call in showAd relies on.
                            adCallback =
                                    (MediationInterstitialAdCallback)
                                            loadCallback.onSuccess(
                                                    InterstitialAdAdapter.this);
                        }
                    }
                });
    }

    /**
     * Show Interstitial ad on the screen.
     */
    @Override
    public void showAd(Context context) {

        AdLogger.getInstance().log(
                "[BeesAdsAdapter] showAd, adPlacementId = "
                        + adPlacementId);

        // Showing requires an Activity; for any other Context the call returns without reporting a
        // failure.
        if (!(context instanceof Activity)) {
            return;
        }

        if (interstitialAd == null) {
            return;
        }

        // The content callback is attached before show is called so the first events are not
        // missed.
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {

                    @Override
                    public void onAdImpression() {

                        if (adCallback != null) {
                            adCallback.reportAdImpression();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        if (adCallback != null) {
                            adCallback.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        if (adCallback != null) {
                            adCallback.onAdClosed();
                        }

                        // The ad is cleared after the closed event is forwarded, so each loaded ad
                        // is shown at most once through this path.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(
                            AdError error) {

                        if (adCallback != null) {
                            adCallback.onAdFailedToShow(error);
                        }

                        interstitialAd = null;
                    }

                    @Override
                    public void onAdClicked() {

                        if (adCallback != null) {
                            adCallback.reportAdClicked();
                        }
                    }
                });

        interstitialAd.show((Activity) context);
    }
}
