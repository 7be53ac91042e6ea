/*
 * Wraps an AppLovin MAX rewarded ad for the shared ad base class. initAd gets the MaxRewardedAd
 * for the unit id, attaches an event listener and a revenue listener, then starts the first load.
 * showAd checks readiness, reports the show request and posts the real display to AdManager. Each
 * SDK callback goes both to a base-class hook and to SOLApplovinMaxMgr.AddListener with the
 * current place id. The rewarded flag is set when the user earns the reward and read when the ad
 * closes, to pick between a success report and a close report. Until initAd succeeds, rewardedAd
 * is null, so loadAd does nothing and isReady returns false.
 */
package com.peldebex.applovin.core.ad;

import android.app.Activity;

import androidx.annotation.Keep;

import core.AdManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.applovin.core.SOLApplovinMaxMgr;
import com.peldebex.util.debug.SOLDebug;

import com.peldebex.ad.base.SOLAdInterface;

import wa.AdLoadCallback;

import app.util.StringUtils;

import za.AdCallType;

public class SOLAdReward extends SOLAdInterface {

    /**
     * Null until initAd succeeds and again after onDestroy; loadAd, isReady and onDestroy all
     * check it before use.
     */
    private MaxRewardedAd rewardedAd;

    /**
     * Set in onUserRewarded and consumed in onAdHidden, so a close with no reward is reported as
     * CALL_CLOSE instead of CALL_SUCCESS.
     */
    private boolean rewarded = false;
    /**
     * Stays true until the first loadAd that finds a sub adapter; from then on every load calls
     * rewardedAd.loadAd directly.
     */
    private boolean canLoadViaSubAdapter = true;

    /**
     * Created on the first sub-adapter load and reused after that; it overrides no callbacks.
     */
    private AdLoadCallback rewardCallback;

    @Keep
    public SOLAdReward(final Activity activity, SOLAdParamUnit param, int type) {
        super(activity, param, type);
        this.mIsLoading = false;
    }

    /**
     * Reached only through the AdManager.post in showAd, which runs after isReady has seen a
     * non-null rewardedAd.
     */
    private void showRewardedAd() {
        rewardedAd.showAd();
    }

    @Override
    public void initAd() {
        // Guards against a second setup on repeat calls; the flag is cleared again when there is
        // no activity, so a later call can retry.
        if (this.mIsInit) return;
        this.mIsInit = true;

        if (this.mActivity == null) {
            this.mIsInit = false;
            return;
        }

        SOLDebug.LogD("sol_max", SOLDebug.LogAdType(this.mType), " initAd");
        setUserAdEntity();
        try {
            // Any exception during setup or the first load is caught below and only logged, and
            // mIsInit stays true.
            rewardedAd = MaxRewardedAd.getInstance(this.getAdUnitId(), this.mActivity);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(final MaxAd maxAd) {
                    SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onAdLoaded: successfully: ", maxAd.getAdUnitId());
                    onAdSdkLoaded(maxAd.getNetworkName());
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    SOLDebug.LogW("sol_max", SOLDebug.LogAdType(mType), " onAdDisplayed: ", maxAd.getAdUnitId());
                    // The impression value is the revenue scaled by 1000, e.g. a revenue of 0.002
                    // is passed as 2.0.
                    onAdSdkImpression(maxAd.getNetworkName(), maxAd.getRevenue() * 1000);
                    SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_IMPRESSION, mType, mPlaceId, "", false, maxAd);
                    // With timing 1 the next ad is requested as soon as this one shows, after
                    // mParamAd.Delay; with timing 0 the reload waits until the ad is hidden.
                    if (mLoadingTiming == 1)
                        tryLoadAd((long) mParamAd.Delay);
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onAdHidden: Closed ", maxAd.getAdUnitId(), " ");
                    if (rewarded) {
                        SOLApplovinMaxMgr.AddListener(AdCallType.CALL_SUCCESS, mType, mPlaceId, "", true, maxAd);
                    } else {
                        SOLApplovinMaxMgr.AddListener(AdCallType.CALL_CLOSE, mType, mPlaceId, "", true, maxAd);
                    }
                    onAdSdkClose(maxAd.getNetworkName(), rewarded);
                    // Reset so that the next showing starts out unrewarded.
                    rewarded = false;
                    if(mLoadingTiming == 0)
                        tryLoadAd(-1L);
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    SOLDebug.LogW("sol_max", SOLDebug.LogAdType(mType), " onAdLoadFailed code :", SOLDebug.LogStr(error.getCode()), ", msg : ", error.getMessage(), " adUnitId: ", adUnitId);
                    onAdSdkLoadFailed(String.valueOf(error.getCode()), error.getMessage());

                    // The waterfall is logged before the retry; tryLoadAd(0) is called on every
                    // load failure.
                    SOLApplovinMaxMgr.getInstance().logWaterfall(error, mType);
                    tryLoadAd(0);
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                    SOLDebug.LogW("sol_max", SOLDebug.LogAdType(mType), " onAdDisplayFailed: code :", SOLDebug.LogStr(error.getCode()), ", msg : ", error.getMessage(), " adUnitId: ", maxAd.getAdUnitId());
                    onSdkImpressionFailed(maxAd.getNetworkName(), String.valueOf(error.getCode()), error.getMessage());
                    // A failed display also requests a new load before CALL_AD_DISPLAY_FAILED is
                    // reported.
                    tryLoadAd(0);
                    SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_DISPLAY_FAILED, mType, mPlaceId, "", true, maxAd);
                }

                @Override
                public void onAdClicked(final MaxAd maxAd) {
                    SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onAdClicked: ", maxAd.getAdUnitId());
                    SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_CLICK, mType, mPlaceId, "", false, maxAd);
                    onAdSdkClick(maxAd.getNetworkName());
                }

                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    // Only records the reward here; the outcome is reported to the manager when
                    // the ad is hidden.
                    rewarded = true;
                    SOLDebug.LogD("sol_max", SOLDebug.LogAdType(mType), " onUserRewarded: Distribute rewards.");
                    onAdSdkRewarded(maxAd.getNetworkName());
                }
            });
            rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(final MaxAd ad) {
                    onAdSdkRevenue(ad.getNetworkName(), ad.getRevenue());
                    SOLApplovinMaxMgr.AddListener(AdCallType.CALL_Revenue, mType, mPlaceId, "", false, ad);
                }
            });

            loadAd();
        } catch (Exception e) {
            SOLDebug.LogE("sol_max", e);
        }
    }

    @Override
    public boolean isReady(int type, String placeId) {
        // onInitLoad runs on every readiness query, including before rewardedAd exists.
        onInitLoad();
        if (rewardedAd != null) {
            return rewardedAd.isReady();
        }
        return false;
    }

    @Override
    public void loadAd() {
        // mIsLoaded is cleared first, even when rewardedAd is null and nothing is loaded.
        this.mIsLoaded = false;
        if (this.rewardedAd != null) {
            SOLDebug.LogD("sol_max", SOLDebug.LogAdType(this.mType), " load: ");
            this.onLoad();
            if(SOLApplovinMaxMgr.getInstance().getSubAdapter() != null && this.canLoadViaSubAdapter) {
                // The first load goes through the sub adapter, later ones load directly
                this.canLoadViaSubAdapter = false;
                // This path uses mParamAd2.Value as the id, not getAdUnitId.
                String uid = mParamAd2.Value;

                if (rewardCallback == null) {
                    rewardCallback = new AdLoadCallback() {

                    };
                }

                SOLApplovinMaxMgr.getInstance().getSubAdapter().loadRewardVideo(uid, rewardCallback);
            } else {
                // onLoadBefore is called only on the direct SDK path, not on the sub-adapter path.
                onLoadBefore();
                rewardedAd.loadAd();
            }

        }
    }

    @Override
    public void onDestroy() {
        if (rewardedAd != null) {
            // Both listeners are cleared before destroy, and the field is nulled so that isReady
            // and loadAd treat the ad as absent afterwards.
            rewardedAd.setListener(null);
            rewardedAd.setRevenueListener(null);
            rewardedAd.destroy();
            rewardedAd = null;
        }
        super.onDestroy();
    }

    @Override
    public void showAd(String placeId) {
        try {

            this.mPlaceId = placeId;
            // A null or empty place id becomes the literal "null", so every report below carries a
            // non-empty id.
            if(StringUtils.isNullOrEmpty(this.mPlaceId)) this.mPlaceId = "null";
            // The arguments have no effect, because isReady ignores both of them.
            boolean isReady = isReady(1, this.mPlaceId);
            SOLApplovinMaxMgr.AddListener(AdCallType.CALL_AD_SHOW, mType, this.mPlaceId, "", false, null, isReady);
            this.onAdShow();
            if (isReady) {
                this.onAdShowReady();
                
                // The display is posted to AdManager instead of calling the SDK from this frame.
                AdManager.getInstance().post(this::showRewardedAd);
            } else {
                SOLApplovinMaxMgr.AddListener(AdCallType.CALL_FAILED, mType, this.mPlaceId, "", true, null);
            }
        } catch (Exception e) {
            // Any exception in the show path is reported as CALL_ERROR with the place id set
            // above.
            SOLApplovinMaxMgr.AddListener(AdCallType.CALL_ERROR, mType, this.mPlaceId, "", true, null);
            SOLDebug.LogE("sol_max", e);
        }
    }
}
