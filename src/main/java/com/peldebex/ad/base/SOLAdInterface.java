package com.peldebex.ad.base;

import android.app.Activity;

import com.peldebex.ad.SOLAdsStatus;
import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.ad.data.SOLAdRemoteData;
import com.peldebex.util.debug.SOLDebug;

import java.util.List;

import app.util.StringUtils;
import app.util.TimeUtils;
import core.AdManager;

/**
 * One ad unit of a network: its config param, its load and show state, and the hooks its SDK
 * callbacks report to. A subclass wraps one SDK ad object.
 */
public abstract class SOLAdInterface {
    public int mType;
    public String mNetworkName;
    protected Activity mActivity;
    protected String mPlaceId;
    protected String mMapKey;
    protected SOLAdsStatus mAdStatus = SOLAdsStatus.Ad_None;
    protected boolean mIsInit;
    protected boolean mIsLoaded;
    protected boolean mIsLoading;
    protected SOLAdParamUnit mParamAd;
    protected SOLAdParamUnit mParamAd2;
    protected List<Object> mCacheAd;
    /**
     * 0 loads the next ad when the shown one closes, 1 when it is displayed.
     */
    protected int mLoadingTiming = 0;
    /**
     * 1 starts the unit with the SDK; 2 starts it on first use.
     */
    protected int AutoInit = 1;
    protected long mShowTime;

    private String mAdUnitId;
    private SOLAdRemoteData mAdRemoteData;
    private int mLoadFailCount;
    private final Runnable mLoadRunnable = this::loadAd;

    public SOLAdInterface(Activity pAct, SOLAdParamUnit idUnit, int type) {
        mActivity = pAct;
        mParamAd = idUnit;
        mType = type;
        AutoInit = idUnit.AutoInit;
    }

    public abstract void initAd();

    public abstract boolean isReady(int type, String placeId);

    public abstract void loadAd();

    public abstract void showAd(String placeId);

    public boolean isReady() {
        return isReady(1, mPlaceId);
    }

    protected void showAd() {
    }

    public void showAd(SOLAdParam adParam) {
        showAd(adParam.mCpPlaceId);
    }

    public void closeAd() {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    protected void reset() {
        tryLoadAd(0);
    }

    /**
     * A show that waited for its ad timed out: it is dropped, so a later load does not show it.
     */
    protected void OnAdShowFailed() {
        if (mAdStatus == SOLAdsStatus.Ad_Ready) {
            mAdStatus = SOLAdsStatus.Ad_Close;
        }
    }

    public void onInitLoad() {
        if (!mIsInit) {
            initAd();
        }
    }

    /**
     * Starts the unit, or with load set asks for an ad when none is held or coming.
     */
    public void onInitLoad(boolean load) {
        if (!mIsInit) {
            initAd();
        } else if (load && !mIsLoaded && !mIsLoading) {
            loadAd();
        }
    }

    /**
     * The id set from remote config, else the config's test id in debug, else its id.
     */
    public String getAdUnitId() {
        if (!StringUtils.isNullOrEmpty(mAdUnitId)) {
            return mAdUnitId;
        }
        if (SOLDebug.IsDebug() && !StringUtils.isNullOrEmpty(mParamAd.TestValue)) {
            return mParamAd.TestValue;
        }
        return mParamAd.Value;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public int getPreloadCount() {
        return mParamAd.Requests;
    }

    public SOLAdRemoteData getAdRemoteData() {
        return mAdRemoteData;
    }

    public void setAdRemoteData(SOLAdRemoteData adRemoteData) {
        mAdRemoteData = adRemoteData;
    }

    protected void setUserAdEntity() {
    }

    /**
     * Loads after ms; a negative ms loads now. With 0 the load follows at once, or after a wait
     * that doubles with each failure in a row (2 s up to 64 s), so a failing unit does not spin
     * the looper. A newer request replaces a pending one.
     */
    protected void tryLoadAd(long ms) {
        AdManager.getInstance().removeCallbacks(mLoadRunnable);
        if (ms < 0) {
            loadAd();
            return;
        }
        long delay = ms;
        if (delay == 0 && mLoadFailCount > 0) {
            delay = 1000L << Math.min(mLoadFailCount, 6);
        }
        AdManager.getInstance().postDelayed(mLoadRunnable, delay);
    }

    protected void onLoad() {
        mIsLoading = true;
    }

    protected void onLoadBefore() {
        SOLDebug.LogD("sol_ad", SOLDebug.LogAdType(mType), " load ", getAdUnitId());
    }

    protected void onAdSdkLoaded(String networkName) {
        mIsLoaded = true;
        mIsLoading = false;
        mLoadFailCount = 0;
    }

    protected void onAdSdkLoadFailed(String code, String message) {
        mIsLoading = false;
        mLoadFailCount++;
        SOLDebug.LogW("sol_ad", SOLDebug.LogAdType(mType), " load failed ", code, " ", message);
    }

    protected void onAdSdkClick(String networkName) {
        SOLDebug.LogD("sol_ad", SOLDebug.LogAdType(mType), " click ", networkName);
    }

    /**
     * The shown ad is gone: the unit leaves Ad_Show, so it can show the next one.
     */
    protected void onAdSdkClose(String networkName) {
        onAdSdkClose(networkName, false);
    }

    protected void onAdSdkClose(String networkName, boolean isReward) {
        mAdStatus = SOLAdsStatus.Ad_Close;
        mIsLoaded = false;
        SOLDebug.LogD("sol_ad", SOLDebug.LogAdType(mType), " close ", networkName, " reward=", SOLDebug.LogStr(isReward));
    }

    protected void onAdSdkImpression(String networkName, double ecpm) {
        SOLDebug.LogD("sol_ad", SOLDebug.LogAdType(mType), " impression ", networkName);
    }

    protected void onAdSdkRevenue(String networkName, double revenue) {
        SOLDebug.LogD("sol_ad", SOLDebug.LogAdType(mType), " revenue ", networkName, " ", String.valueOf(revenue));
    }

    public void onAdSdkRewarded(String networkName) {
        SOLDebug.LogD("sol_ad", SOLDebug.LogAdType(mType), " rewarded ", networkName);
    }

    /**
     * The show failed: the unit leaves Ad_Show.
     */
    protected void onSdkImpressionFailed(String networkName, String code, String message) {
        mAdStatus = SOLAdsStatus.Ad_Close;
        SOLDebug.LogW("sol_ad", SOLDebug.LogAdType(mType), " show failed ", code, " ", message);
    }

    protected void onAdShow() {
        SOLDebug.LogD("sol_ad", SOLDebug.LogAdType(mType), " show ", mPlaceId);
    }

    /**
     * The ad is about to show: one show counts toward the placement's remote limits.
     */
    protected void onAdShowReady() {
        AdManager.getAdService().noteAdData(mType, mPlaceId);
    }

    protected void onAdClose() {
        SOLDebug.LogD("sol_ad", SOLDebug.LogAdType(mType), " closeAd ", mPlaceId);
    }

    protected boolean checkShowEdStatus() {
        return mAdStatus == SOLAdsStatus.Ad_Show;
    }

    protected boolean checkNewUser() {
        return false;
    }

    /**
     * False while the remote cd_time (seconds) since the last show has not passed.
     */
    protected boolean checkCd() {
        if (mAdRemoteData == null || mAdRemoteData.mcdTime <= 0) {
            return true;
        }
        return TimeUtils.nowMillis() - mShowTime >= (long) (mAdRemoteData.mcdTime * 1000);
    }

    protected void updateCd() {
        mShowTime = TimeUtils.nowMillis();
    }
}
