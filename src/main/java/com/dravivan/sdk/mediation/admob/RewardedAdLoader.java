/*
 * Loads and shows a vallaNia rewarded video on AdMob's behalf, and this object is what AdMob
 * receives as the loaded ad. loadAd reads the placement id, registers a listener for that
 * placement with the static RewardedVideoAd API, and then starts the load with the mediation
 * extras. On load success the loader hands itself to AdMob and keeps the returned
 * MediationRewardedAdCallback inside the listener. Show-time events such as open, impression,
 * video start and end, reward, click and close then reach AdMob through that callback. showAd
 * registers the same listener again before showing, so loadAd must run first to create it.
 */
package com.dravivan.sdk.mediation.admob;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.dravivan.sdk.ad.video.RewardedVideoAd;
import com.dravivan.sdk.ad.video.RewardedVideoListener;
import com.vallania.sdk.ads.rewardads.DravivanRewardInfo;
import com.vallania.sdk.base.common.DravivanIds;
import com.vallania.sdk.base.common.VallaNiaAds;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows a vallaNia rewarded video for AdMob. This instance is what AdMob receives as the
 * loaded MediationRewardedAd.
 */
public class RewardedAdLoader implements MediationRewardedAd {

    private static final String TAG = "AdmobAdapter";

    private final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;
    /**
     * May be null; the load handlers check it before use.
     */
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    private String adPlacementId;
    /**
     * Created in loadAd and reused by showAd; it holds the AdMob callback for show events.
     */
    private VallaNiaRewardedVideoListener videoListener;

    public RewardedAdLoader(MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationRewardedAdConfiguration = mediationRewardedAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        // Unlike the native loader, this method has no outer try, so an exception here propagates
        // to the caller.
        Bundle adInfo = mediationRewardedAdConfiguration.getServerParameters();
        adPlacementId = adInfo.getString("parameter", "");

        try {
            VallaNiaAds.adapterEventReport("adapter_load", AdmobUtils.getAdTypeDes(3, adPlacementId));
        } catch (Exception ignore) {
        }
        Log.d(TAG, "[AdmobAdapter] loadReward, adPlacementId = " + adPlacementId);

        // An anonymous subclass, so the load handlers can reach this loader's fields and set the
        // inherited rewardedAdCallback.
        videoListener = new VallaNiaRewardedVideoListener() {
            @Override
            public void onRewardedVideoAdLoadFailed(DravivanIds dravivanIds, ComponentError error) {
                Log.d(TAG, "[AdmobAdapter] onAdLoadFailed, placementId = " + dravivanIds.getUnitId() + " error = " + error);
                try {
                    String missingCallbackNote = mediationAdLoadCallback == null ? " admobLoadLister is null" : "";
                    VallaNiaAds.adapterEventReport("adapter_load_failed", AdmobUtils.getAdTypeDes(3, dravivanIds.getUnitId(), missingCallbackNote + error));
                } catch (Exception ignore) {
                }
                if (mediationAdLoadCallback != null) {
                    mediationAdLoadCallback.onFailure(AdmobUtils.createAdError(error));
                }
            }

            @Override
            public void onRewardedVideoAdLoadSuccess(DravivanIds dravivanIds) {
                Log.d(TAG, "[AdmobAdapter] onAdLoadSuccess, placementId = " + dravivanIds.getUnitId());
                try {
                    String missingCallbackNote = mediationAdLoadCallback == null ? " admobLoadLister is null" : "";
                    VallaNiaAds.adapterEventReport("adapter_load_success", AdmobUtils.getAdTypeDes(3, dravivanIds.getUnitId(), missingCallbackNote));
                } catch (Exception ignore) {
                }
                if (mediationAdLoadCallback != null) {
                    // Assigns the listener's inherited field; until this runs, the show-event
                    // handlers only log and report.
                    rewardedAdCallback = mediationAdLoadCallback.onSuccess(RewardedAdLoader.this);
                }
            }
        };

        // Registered before the load starts, so the load result can reach this listener.
        RewardedVideoAd.setAdListener(adPlacementId, videoListener);
        Map<String, Object> bundle = new HashMap<>();
        bundle.put("source", "admob");
        // The extras are merged after "source", so an extra keyed "source" overrides "admob".
        bundle.putAll(AdmobUtils.readFromLocalExtra(mediationRewardedAdConfiguration.getMediationExtras()));

        RewardedVideoAd.loadAd(adPlacementId,  bundle);
    }


    @Override
    public void showAd(@NonNull Context context) {
        Log.d(TAG, "[AdmobAdapter] showAd, adPlacementId = " + adPlacementId);
        try {
            VallaNiaAds.adapterEventReport("adapter_show", AdmobUtils.getAdTypeDes(3, adPlacementId));
        } catch (Exception ignore) {
        }

        // Registers the listener for the placement again right before showing, so show events go
        // to this loader's listener.
        RewardedVideoAd.setAdListener(adPlacementId, videoListener);
        RewardedVideoAd.showAd(adPlacementId);
    }

    /**
     * Static, so it holds no reference to the loader; the subclass in loadAd adds the load
     * handlers and sets the callback.
     */
    private static class VallaNiaRewardedVideoListener extends RewardedVideoListener {
        /**
         * Null until a load succeeds with a non-null AdMob load callback; every handler checks it.
         */
        protected MediationRewardedAdCallback rewardedAdCallback;

        @Override
        public void onRewardedVideoAdShowed(DravivanIds dravivanIds) {
            Log.d(TAG, "[AdmobAdapter] onRewardedVideoAdShowed, adPlacementId = " + dravivanIds.getUnitId());
            String missingCallbackNote = rewardedAdCallback == null ? " admobLister is null" : "";
            // This report sits outside the try, so an exception from it leaves the callback before
            // AdMob is notified.
            VallaNiaAds.adapterEventReport("adapter_imp", AdmobUtils.getAdTypeDes(3, dravivanIds.getUnitId(), missingCallbackNote));
            try {
                if (rewardedAdCallback != null) {
                    // AdMob is told the ad opened before the impression is recorded.
                    rewardedAdCallback.onAdOpened();
                    rewardedAdCallback.reportAdImpression();
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(DravivanIds dravivanIds, ComponentError error) {
            Log.d(TAG, "[AdmobAdapter] onRewardedVideoAdShowFailed, adPlacementId = " + dravivanIds.getUnitId() + " error=" + error);
            String missingCallbackNote = rewardedAdCallback == null ? " admobLister is null" : "";
            VallaNiaAds.adapterEventReport("adapter_show_failed", AdmobUtils.getAdTypeDes(3, dravivanIds.getUnitId(), missingCallbackNote + error));
            try {
                if (rewardedAdCallback != null) {
                    // The vallaNia error is converted with the same helper used for load failures.
                    rewardedAdCallback.onAdFailedToShow(AdmobUtils.createAdError(error));
                }

            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onRewardedVideoAdStarted(DravivanIds dravivanIds) {
            Log.d(TAG, "[AdmobAdapter] onRewardedVideoAdStarted, adPlacementId = " + dravivanIds.getUnitId());
            try {
                if (rewardedAdCallback != null) {
                    // Video start, completion and close are only forwarded to AdMob and are not
                    // sent as adapter reports.
                    rewardedAdCallback.onVideoStart();
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(DravivanIds dravivanIds, DravivanRewardInfo rewardInfo) {
            Log.d(TAG, "[AdmobAdapter] onRewardedVideoAdRewarded, adPlacementId = " + dravivanIds.getUnitId() + " rewardInfo=" + rewardInfo);
            try {
                if (rewardedAdCallback != null) {
                    // The vallaNia reward info is only logged; AdMob always receives its default
                    // reward item.
                    rewardedAdCallback.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onRewardedVideoAdCompleted(DravivanIds dravivanIds) {
            Log.d(TAG, "[AdmobAdapter] onRewardedVideoAdCompleted, adPlacementId = " + dravivanIds.getUnitId());
            try {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onVideoComplete();
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onRewardedVideoAdClicked(DravivanIds dravivanIds) {
            Log.d(TAG, "[AdmobAdapter] onRewardedVideoAdClicked, adPlacementId = " + dravivanIds.getUnitId());
            String missingCallbackNote = rewardedAdCallback == null ? " admobLister is null" : "";
            // The click is reported before it is forwarded, and it is reported whether or not a
            // callback exists.
            VallaNiaAds.adapterEventReport("adapter_click", AdmobUtils.getAdTypeDes(3, dravivanIds.getUnitId(), missingCallbackNote));
            try {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.reportAdClicked();
                }
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onRewardedVideoAdClosed(DravivanIds dravivanIds) {
            Log.d(TAG, "[AdmobAdapter] onRewardedVideoAdClosed, adPlacementId = " + dravivanIds.getUnitId());
            try {
                if (rewardedAdCallback != null) {
                    rewardedAdCallback.onAdClosed();
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
