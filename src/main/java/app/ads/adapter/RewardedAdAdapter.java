/*
 * Bridges a mediation rewarded request to a Google Mobile Ads RewardedAd. loadRewardedAd reads the
 * placement id from the server parameters and loads asynchronously; on success it registers this
 * adapter with the mediation load callback and keeps the rewarded event callback it returns.
 * showAd attaches a full-screen content callback that forwards open, close, show-failure,
 * impression and click events, then shows the ad with a listener that passes the earned reward
 * item to the same callback. A successful load must precede showAd, and the ad is cleared after
 * dismissal or a failed show, so each load is shown at most once.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import logging.AdLogger;

public class RewardedAdAdapter implements MediationRewardedAd {

    private final MediationRewardedAdConfiguration adConfiguration;

    /**
     * Told once per load whether it succeeded; it may be null, so each use is checked.
     */
    private final MediationAdLoadCallback loadCallback;

    /**
     * Null before a load, after a load failure and after the ad is dismissed or fails to show; in
     * those states showAd does nothing.
     */
    private RewardedAd rewardedAd;

    /**
     * Assigned only on a successful load with a non-null loadCallback; every forwarding call below
     * skips its event while this is null.
     */
    private MediationRewardedAdCallback rewardedAdCallback;

    /**
     * Kept from the last load for the SDK request and for log lines in later callbacks.
     */
    private String adPlacementId;

    public RewardedAdAdapter(
            MediationRewardedAdConfiguration adConfiguration,
            MediationAdLoadCallback loadCallback) {

        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    /**
     * Load rewarded ad.
     */
    public void loadRewardedAd() {

        Context context = adConfiguration.getContext();

        // The ad unit id is the "parameter" server parameter; a missing key gives the default
        // rather than null.
        adPlacementId = adConfiguration
                .getServerParameters()
                .getString("parameter", "");

        AdLogger.getInstance().log(
                "[BeesAdsAdapter] loadReward, adPlacementId = "
                        + adPlacementId);

        AdManagerAdRequest request =
                new AdManagerAdRequest.Builder().build();

        // Results arrive asynchronously on one of the two methods below, after loadRewardedAd has
        // returned.
        RewardedAd.load(
                context,
                adPlacementId,
                request,
                new RewardedAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        AdLogger.getInstance().log(
                                "[BeesAdsAdapter] onAdLoadFailed, placementId = "
                                        + adPlacementId
                                        + " error = "
                                        + loadAdError);

                        if (loadCallback != null) {
                            loadCallback.onFailure(loadAdError);
                        }

                        // Cleared after the failure is reported, so a previously loaded ad is not
                        // kept for showAd.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {

                        rewardedAd = ad;

                        AdLogger.getInstance().log(
                                "[BeesAdsAdapter] onAdLoadSuccess, placementId = "
                                        + adPlacementId);

                        if (loadCallback != null) {

                            // onSuccess hands this adapter to mediation; the returned callback is
                            // cast to the rewarded type, which the reward and event forwarding in
                            // showAd depends on.
                            rewardedAdCallback =
                                    (MediationRewardedAdCallback)
                                            loadCallback.onSuccess(
                                                    RewardedAdAdapter.this);
                        }
                    }
                });
    }

    /**
     * Show rewarded ad on the screen.
     */
    @Override
    public void showAd(Context context) {

        AdLogger.getInstance().log(
                "[BeesAdsAdapter] showAd, adPlacementId = "
                        + adPlacementId);

        // Rewarded ads are shown on an Activity; any other Context returns silently, with no show
        // failure sent to mediation.
        if (!(context instanceof Activity)) {
            return;
        }

        // Nothing loaded, or the last ad was already dismissed or failed, so there is nothing to
        // show.
        if (rewardedAd == null) {
            return;
        }

        // Attached before show so the opened and impression events are already routed when they
        // fire.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {

                    @Override
                    public void onAdShowedFullScreenContent() {

                        if (rewardedAdCallback != null) {
                            rewardedAdCallback.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        if (rewardedAdCallback != null) {
                            rewardedAdCallback.onAdClosed();
                        }

                        // Clearing after the close event stops the same ad from being shown again
                        // through this adapter.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(
                            AdError error) {

                        if (rewardedAdCallback != null) {
                            rewardedAdCallback.onAdFailedToShow(error);
                        }

                        rewardedAd = null;
                    }

                    @Override
                    public void onAdImpression() {

                        if (rewardedAdCallback != null) {
                            rewardedAdCallback.reportAdImpression();
                        }
                    }

                    @Override
                    public void onAdClicked() {

                        if (rewardedAdCallback != null) {
                            rewardedAdCallback.reportAdClicked();
                        }
                    }
                });

        // The reward listener is separate from the content callback and is passed directly to
        // show; its reward item goes to mediation unchanged.
        rewardedAd.show(
                (Activity) context,
                new OnUserEarnedRewardListener() {

                    @Override
                    public void onUserEarnedReward(
                            RewardItem rewardItem) {

                        if (rewardedAdCallback != null) {
                            rewardedAdCallback.onUserEarnedReward(rewardItem);
                        }
                    }
                });
    }
}
