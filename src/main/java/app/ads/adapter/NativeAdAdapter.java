/*
 * Loads a native ad with the Google Mobile Ads AdLoader for a mediation native request and reports
 * it through NativeAdMapper. loadNativeAd reads the placement id, builds a loader with default
 * native options and an event listener, and sends an Ad Manager request. When an ad arrives,
 * handleNativeAd wraps it in a mapper, passes the mapper to the mediation load callback and keeps
 * the event callback returned. The listener logs every event, forwards impressions, opens and
 * clicks to that callback once it is stored, and passes load failures to the load callback.
 */
package app.ads.adapter;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import logging.AdLogger;

public class NativeAdAdapter {

    private final MediationNativeAdConfiguration adConfiguration;

    private final MediationAdLoadCallback loadCallback;

    /**
     * Stays null until handleNativeAd runs; events arriving earlier are only logged.
     */
    private MediationNativeAdCallback nativeAdCallback;

    /**
     * Set by loadNativeAd and reused in every log line from the listener.
     */
    private String adPlacementId;

    public NativeAdAdapter(
            MediationNativeAdConfiguration adConfiguration,
            MediationAdLoadCallback loadCallback) {

        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    /**
     * Called by the loader for each delivered native ad, with the Context captured when
     * loadNativeAd started.
     */
    private void handleNativeAd(Context context, NativeAd ad) {

        AdLogger.getInstance().log(
                "[BeesAdsAdapter] onAdLoadSuccess, placementId = "
                        + adPlacementId);

        // Mediation receives the mapper rather than this adapter; the returned callback is cast to
        // the native type and stored for the listener's forwarding.
        this.nativeAdCallback = (MediationNativeAdCallback) loadCallback.onSuccess(
                new NativeAdMapper(context, ad));
    }

    /**
     * Load Native ad.
     */
    public void loadNativeAd() {

        Context context = adConfiguration.getContext();

        // Reads the "parameter" server parameter as the ad unit id, falling back to the given
        // default when the key is absent.
        adPlacementId = adConfiguration
                .getServerParameters()
                .getString("parameter", "");

        AdLogger.getInstance().log(
                "[BeesAdsAdapter] loadNative, adPlacementId = "
                        + adPlacementId);

        NativeAdOptions options = new NativeAdOptions.Builder().build();

        // forNativeAd registers the success handler and withAdListener the failure and event
        // handler; loadAd at the end of the chain starts the request asynchronously, so this
        // method returns before either handler runs.
        new AdLoader.Builder(
                context,
                adPlacementId)
                .forNativeAd(ad -> handleNativeAd(context, ad))
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        AdLogger.getInstance().log(
                                "[BeesAdsAdapter] onAdLoadFailed, placementId = "
                                        + adPlacementId
                                        + " error = "
                                        + loadAdError);

                        // The SDK error is passed to mediation unchanged.
                        loadCallback.onFailure(loadAdError);
                    }

                    @Override
                    public void onAdImpression() {

                        AdLogger.getInstance().log(
                                "[BeesAdsAdapter] onAdImpression, placementId = "
                                        + adPlacementId);

                        // Guards the case where no callback has been stored yet, so the event is
                        // logged but not forwarded.
                        if (nativeAdCallback != null) {
                            nativeAdCallback.reportAdImpression();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                        AdLogger.getInstance().log(
                                "[BeesAdsAdapter] onAdOpened, placementId = "
                                        + adPlacementId);

                        if (nativeAdCallback != null) {
                            nativeAdCallback.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdClicked() {

                        AdLogger.getInstance().log(
                                "[BeesAdsAdapter] onAdClicked, placementId = "
                                        + adPlacementId);

                        if (nativeAdCallback != null) {
                            nativeAdCallback.reportAdClicked();
                        }
                    }
                })
                .withNativeAdOptions(options)
                .build()
                .loadAd(new AdManagerAdRequest.Builder().build());
    }
}
