/*
 * Decides whether an ad may show, then routes show, close, check and load requests to the right
 * plugin. Each remote placement object keeps its config, a show count saved in PreferenceStore,
 * and its last show time. These feed a gate on frequency, protection time and cooldown before
 * calls reach the ad base from the plugin manager or an icon adapter. Typed and JSON entry points
 * all lead into onCheckConfigAd, onShowConfigAd and onCloseConfigAd, which may first swap the
 * requested type for a configured equivalent. checkAdStatus hands its result partly through
 * isRemoteAd, so callers read that field right after calling it. noteAdData advances the counts
 * that AddAdObject later restores, and static helpers build tracking events and type names.
 */
package com.peldebex.ad;

import android.app.Activity;

import core.AdManager;

import cb.EventTrack;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.peldebex.ad.base.SOLAdBase;
import com.peldebex.ad.base.SOLAdInterface;
import com.peldebex.ad.base.SOLAdSimpleBase;
import com.peldebex.ad.data.SOLAdCondition;
import com.peldebex.ad.data.SOLAdConfigData;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.ad.data.SOLAdObject;
import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.ad.data.SOLAdRemoteData;
import com.peldebex.ad.data.SOLAdSceneParam;
import com.peldebex.base.SOLBaseAdapter;
import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import app.util.PreferenceStore;
import app.util.ReflectUtils;
import app.util.SdkInfo;
import app.util.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import wa.AdListener2;

import za.AdCallType;
import constants.AdEventNames;
import define.PackageType;

import parser.JsonParser;

public class SOLAdManager {

    /**
     * Remote placement objects keyed by CpPlaceId. Each holds its config, a show count restored
     * from and saved to PreferenceStore, and the last show time used for cooldowns.
     */
    private final Map<String, SOLAdObject> mRemoteConfigAdObjectHandlers = new HashMap<String, SOLAdObject>() {
    };

    /**
     * The same objects indexed by "AdType_AdIdx", so type 3 with index 1 gives "3_1". Only the
     * first placement registered for a pair is kept, and getAdObjectByIdx returns that one.
     */
    private final Map<String, SOLAdObject> mAdObjectGroupHandlers = new HashMap<String, SOLAdObject>() {
    };

    /**
     * Scene parameters keyed by scene name, filled by setAdSceneData or putSceneMap; null until
     * one of them runs.
     */
    protected Map<String, SOLAdSceneParam> mSceneMap;

    SOLAdBase mAdBase;

    /**
     * Side result of checkAdStatus: true when the place id had a remote entry. It lets callers
     * tell a refused configured placement from an unconfigured one, so it must be read right after
     * that call.
     */
    private boolean isRemoteAd = false;

    /**
     * Load requests queued while no ad base exists, keyed "type_paramIdx"; created on first use.
     */
    private Map<String, SOLAdParam> mAdParamList;


    /**
     * Interstitials are tracked as "game_ad_interstitial" and every other type as "game_ad_video".
     * The tag and place id are written first, with the place id also stored as "source". Then each
     * key of the optional JSON object is copied in, so JSON keys with those names replace the
     * earlier values. Revenue and num_value are added only when positive, so 0 leaves them out.
     * The bundle is recycled after the bridge call.
     */
    public static void adTrack(int adType, String placeId, String tagId, String json,
                               double revenue, int num_value) {
        String eventName = adType == SOLAdsType.AT_Interstitial ? "game_ad_interstitial" : "game_ad_video";
        SOLBundle mBundle = SOLBundle.obtainWith(AdEventNames.KEY_TAG_ID, tagId);
        mBundle.putString(AdEventNames.KEY_PLACE_ID, placeId);
        mBundle.putString("source", placeId);

        if (!StringUtils.isNullOrEmpty(json)) {
            JSONObject batch = JSON.parseObject(json);
            if (batch != null && !batch.isEmpty()) {
                for (String key : batch.keySet()) {
                    mBundle.putValue(key, batch.get(key));
                }
            }
        }

        if (revenue > 0) {
            mBundle.putDouble("revenue", revenue);
        }

        if (num_value > 0) {
            mBundle.putInt("num_value", num_value);
        }

        AdManager.getServiceBridge().invokeWithBundle(EventTrack.CyreLio, "TrackNBundle", eventName, mBundle);
        mBundle.recycle();
    }

    /**
     * An unlisted type falls back to its number, so StarFavorSplash (15) yields "15".
     */
    public static String getAdTypeName(int type) {
        String name;
        switch (type) {
            case SOLAdsType.AT_Banner_Top:
                name = "bannerTop";
                break;
            case SOLAdsType.AT_Banner_Bottom:
                name = "banner";
                break;
            case SOLAdsType.AT_Interstitial:
                name = "int";
                break;
            case SOLAdsType.AT_RewardVideo:
                name = "reward";
                break;
            case SOLAdsType.AT_Native:
                name = "native";
                break;
            case SOLAdsType.AT_FullScreenVideo:
                name = "fullScreen";
                break;
            case SOLAdsType.AT_Splash:
                name = "splash";
                break;
            case SOLAdsType.AT_Banner_Native:
                name = "bannerNative";
                break;
            case SOLAdsType.AT_Banner_Native_Top:
                name = "bannerNativeTop";
                break;
            case SOLAdsType.CollapsibleBanner:
                name = "collapsibleBanner";
                break;
            case SOLAdsType.CollapsibleBannerTop:
                name = "collapsibleBannerTop";
                break;
            case SOLAdsType.AT_Interactive:
                name = "Interactive";
                break;
            case SOLAdsType.AT_Int_RewardVideo:
                name = "reward-int";
                break;
            case SOLAdsType.AT_Native_Int:
                name = "native-int";
                break;
            case SOLAdsType.AT_IntGraphic:
                name = "graphic-int";
                break;
            case SOLAdsType.PicIcon:
                name = "pic-icon";
                break;
            case SOLAdsType.FolderIcon:
                name = "folder-icon";
                break;
            case SOLAdsType.GifIcon:
                name = "gif-icon";
                break;
            case SOLAdsType.AudioIcon:
                name = "audio-icon";
                break;
            case SOLAdsType.RewardedIcon:
                name = "rewarded-icon";
                break;
            default:
                name = String.valueOf(type);
                break;
        }
        return name;
    }

    /**
     * A second request with the same "type_paramIdx" key is ignored, so the first one queued
     * stays.
     */
    private void addLoadAdParam(SOLAdParam adData) {
        if (mAdParamList == null) {
            mAdParamList = new HashMap<String, SOLAdParam>() {
            };
        }

        String key = adData.mType + "_" + adData.mParamIdx;
        if (!mAdParamList.containsKey(key)) {
            mAdParamList.put(key, adData);
        }
    }

    /**
     * The checks run in this order: disabled (Status 0), then shows used up, then protection time
     * and cooldown. With ProtectionTime 30, the stored play time must reach 30000. With CdTime 60
     * and a last show 45000 ms ago, 45000 < 60000, so the result is false. A placement never shown
     * (mLastTime 0) passes once protection time is met. Play time under the protection time, a
     * null object, or an unknown place id all return false, and only the last leaves isRemoteAd
     * false.
     */
    private boolean checkAdStatus(SOLAdParam adData) {
        // Cleared first so a result from an earlier placement never carries over.
        isRemoteAd = false;

        if (mRemoteConfigAdObjectHandlers.containsKey(adData.mCpPlaceId)) {
            isRemoteAd = true;
            SOLAdObject adObject = mRemoteConfigAdObjectHandlers.get(adData.mCpPlaceId);
            if (adObject != null) {
                long playTime = PreferenceStore.getLong(AdEventNames.KEY_PLAY_TIME);
                if (adObject.mAdConfigData.Status == 0) {
                    String logStr = "checkAdStatus Ads is closed！ " + adObject.mAdConfigData.toString();
                    SOLDebug.LogD("sol_ad", logStr);
                    AdManager.getServiceBridge().invoke(EventTrack.SOLFBCrashlytics, "LogNormal", logStr);
                    return false;
                } else if (adObject.mCount >= adObject.mAdConfigData.Total && adObject.mAdConfigData.Total != 9999) {
                    // 9999 means no limit on the number of shows
                    String logStr = "checkAdStatus Ads have been shown! target =" + adObject.mAdConfigData.Total + "; curCount=" + adObject.mCount;
                    AdManager.getServiceBridge().invoke(EventTrack.SOLFBCrashlytics, "LogNormal", logStr);
                    SOLDebug.LogD(logStr);
                    return false;
                } else if (playTime >= (long) adObject.mAdConfigData.ProtectionTime * 1000) {
                    if (adObject.mLastTime == 0) {
                        return true;
                    }

                    long newTime = System.currentTimeMillis() - adObject.mLastTime;
                    if (newTime >= (long) adObject.mAdConfigData.CdTime * 1000) {
                        return true;
                    }

                    String logStr = "checkAdStatus Ad cd! targetCd =" + adObject.mAdConfigData.CdTime + "; curTime=" + newTime;
                    AdManager.getServiceBridge().invoke(EventTrack.SOLFBCrashlytics, "LogNormal", logStr);
                    SOLDebug.LogD(logStr);
                    return false;
                }
            }
        } else {
            String logStr = " checkAdStatus RemoteConfig Ads is null！placeId:" + adData.mCpPlaceId;
            SOLDebug.LogW("sol_ad", SOLDebug.LogAdType(adData.mType), logStr);
        }
        return false;
    }

    /**
     * Resolves the condition's key through the string overload.
     */
    private int getParamByKey(SOLAdCondition condition, SOLAdParam adData) {
        return getParamByKey(condition.key, adData);
    }

    /**
     * These types must pass the ad base check before showing and report OnFailed when refused.
     * Banners, natives and icons are shown without that check in showConfigAd2.
     */
    private boolean isNeedCheck(SOLAdParam mData) {

        return mData.mType == SOLAdsType.AT_Interstitial || mData.mType == SOLAdsType.AT_IntGraphic ||
                mData.mType == SOLAdsType.AT_RewardVideo || mData.mType == SOLAdsType.AT_Int_RewardVideo ||
                mData.mType == SOLAdsType.AT_Native_Int || mData.mType == SOLAdsType.AT_Splash;
    }

    /**
     * Creates the map lazily; a later entry under the same name replaces the earlier one.
     */
    private void putSceneMap(String s, SOLAdSceneParam adSceneParam) {
        if (mSceneMap == null) {
            mSceneMap = new HashMap<>();
        }
        mSceneMap.put(s, adSceneParam);
    }

    /**
     * Checked types must pass checkConfigAd, while unchecked types are shown directly. If consent
     * is required and the consent adapter is enabled but not loaded, the consent form is loaded
     * instead and false is returned; its callback retries the show. A refused checked type reports
     * OnFailed, but a deferral does not.
     */
    private boolean showConfigAd2(final SOLAdParam adData) {
        boolean hasShowAd = false;
        boolean isCheck = true;
        if (null != adData && getAdBase() != null) {
            boolean mNeedCheck = isNeedCheck(adData);
            if (mNeedCheck) {
                isCheck = getAdBase().checkConfigAd(adData);
            }
            if (mNeedCheck && isCheck) {
                if (AdManager.getConsentConfig().isConsentRequired()) {
                    SOLBaseAdapter cmpAdapter = (SOLBaseAdapter) AdManager.getPluginManager().getAdapter("sol_google_cmp");
                    if (cmpAdapter != null && cmpAdapter.getEnabled() && !cmpAdapter.getLoaded()) {
                        // Show the consent form first and retry the ad once it is answered
                        cmpAdapter.loadAd(AdManager.getActivityProvider().getActivity(), 1, new AdListener2() {
                            // Each deferred request keeps its own copy; it is cleared after the retry.
                            SOLAdParam _adData = adData.cloneAdParam();

                            @Override
                            public void onCallBack(int i, String s) {
                                // Codes 1, 2 and 3 trigger the retry; any other code drops the
                                // deferred request without showing.
                                if (i == 1 || i == 2 || i == 3) {
                                    showConfigAd2(_adData);
                                    if (_adData != null) {
                                        _adData.Recycle();
                                        _adData = null;
                                    }
                                }
                            }
                        });
                        // Clearing both flags makes the branch below skip both the show and
                        // OnFailed, leaving the outcome to the retry.
                        mNeedCheck = false;
                        isCheck = false;
                    }
                }
            }
            if (isCheck) {
                getAdBase().showConfigAd(adData);
                hasShowAd = true;
            } else {
                SOLDebug.LogI("sol_ad", "ShowConfigAd2()=> Ad check is false！" + adData.mCpPlaceId);
                if (mNeedCheck) {
                    getAdBase().OnFailed(adData.mType, adData.mCpPlaceId);
                }
            }
        }
        return hasShowAd;
    }

    public void init() {
    }

    /**
     * For a known place id, only the config is replaced, so its count and last show time are kept.
     * A new place id starts from the count saved under "Ad_" plus CpPlaceId and is indexed by
     * "AdType_AdIdx" if that pair is free. Any exception, including one from a null parse result,
     * is caught and logged.
     */
    public void AddAdObject(String s) {
        try {
            SOLAdConfigData info = JSON.parseObject(s, SOLAdConfigData.class);
            if (mRemoteConfigAdObjectHandlers.containsKey(info.CpPlaceId)) {
                SOLAdObject adObj = mRemoteConfigAdObjectHandlers.get(info.CpPlaceId);
                if (adObj != null) {
                    adObj.mAdConfigData = info;
                }
            } else {
                SOLAdObject adObj = new SOLAdObject();
                adObj.mAdConfigData = info;
                adObj.mCount = PreferenceStore.getInt("Ad_" + adObj.mAdConfigData.CpPlaceId);
                mRemoteConfigAdObjectHandlers.put(adObj.mAdConfigData.CpPlaceId, adObj);

                String key = adObj.mAdConfigData.AdType + "_" + adObj.mAdConfigData.AdIdx;
                if (!mAdObjectGroupHandlers.containsKey(key)) {
                    mAdObjectGroupHandlers.put(key, adObj);
                }
            }
        } catch (Exception ex) {
            SOLDebug.LogE("sol_ad", ex);
        }
    }

    public SOLAdObject GetAdObject(String placeId) {
        return mRemoteConfigAdObjectHandlers.get(placeId);
    }

    /**
     * Replaces the game count, round count and stage key names in s with the matching ints from
     * mData. An expression naming the stage, with mStage 4, comes back with 4 in that place. Null
     * or empty input gives "".
     */
    String GetEvaluator(String s, SOLAdParam mData) {
        if (StringUtils.isNullOrEmpty(s))
            return "";
        String key = AdEventNames.KEY_GAME_COUNT;
        if (s.contains(key)) {
            s = s.replace(key, String.valueOf(getParamByKey(key, mData)));
        }
        key = AdEventNames.KEY_ROUND_COUNT;
        if (s.contains(key)) {
            s = s.replace(key, String.valueOf(getParamByKey(key, mData)));
        }
        key = AdEventNames.KEY_STAGE;
        if (s.contains(key)) {
            s = s.replace(key, String.valueOf(getParamByKey(key, mData)));
        }
        return s;
    }

    /**
     * Wraps type and place id in a pooled param and recycles it once onCheckConfigAd returns.
     */
    public boolean checkAd(int type, String placeId) {
        SOLAdParam mData = SOLAdParam.Create();
        mData.mType = type;
        mData.mCpPlaceId = placeId;
        boolean isCheck = onCheckConfigAd(mData);
        mData.Recycle();
        return isCheck;
    }

    /**
     * Changes data's type in place when the requested and configured types form an interchangeable
     * pair: bottom banner and native banner, top banner and native top banner, or interstitial and
     * native interstitial. For example, a request for type 2 whose config says 8 becomes 8, unless
     * the ad base refuses 8, in which case 2 is restored. Other types, unknown place ids and other
     * mismatches come back unchanged.
     */
    SOLAdParam checkCanReplaceAdType(SOLAdParam data) {
        if (!mRemoteConfigAdObjectHandlers.isEmpty() && getCanReplaceAdType(data.mType) && mRemoteConfigAdObjectHandlers.containsKey(data.mCpPlaceId)) {
            SOLAdObject adObj = mRemoteConfigAdObjectHandlers.get(data.mCpPlaceId);
            if (adObj != null) {
                if (adObj.mAdConfigData.AdType != data.mType) {
                    int originType = data.mType;
                    if (data.mType == SOLAdsType.AT_Banner_Bottom && adObj.mAdConfigData.AdType == SOLAdsType.AT_Banner_Native) {
                        data.mType = adObj.mAdConfigData.AdType;
                    } else if (data.mType == SOLAdsType.AT_Banner_Native && adObj.mAdConfigData.AdType == SOLAdsType.AT_Banner_Bottom) {
                        data.mType = adObj.mAdConfigData.AdType;
                    } else if (data.mType == SOLAdsType.AT_Banner_Top && adObj.mAdConfigData.AdType == SOLAdsType.AT_Banner_Native_Top) {
                        data.mType = adObj.mAdConfigData.AdType;
                    } else if (data.mType == SOLAdsType.AT_Banner_Native_Top && adObj.mAdConfigData.AdType == SOLAdsType.AT_Banner_Top) {
                        data.mType = adObj.mAdConfigData.AdType;
                    } else if (data.mType == SOLAdsType.AT_Interstitial && adObj.mAdConfigData.AdType == SOLAdsType.AT_Native_Int) {
                        data.mType = adObj.mAdConfigData.AdType;
                    } else if (data.mType == SOLAdsType.AT_Native_Int && adObj.mAdConfigData.AdType == SOLAdsType.AT_Interstitial) {
                        data.mType = adObj.mAdConfigData.AdType;
                    }

                    // Fall back to the original type when the replacement cannot be shown
                    if (originType != data.mType && !getCanShowAd(data)) {
                        data.mType = originType;
                    }
                }
            }
        }
        return data;
    }

    public boolean checkConfigAd(SOLAdParam mData) {
        return onCheckConfigAd(mData);
    }

    /**
     * JsonParser is tried first and fastjson is the fallback when it returns null. A null result
     * from both makes the check false.
     */
    public boolean checkConfigAd(String json) {
        SOLDebug.LogD("sol_ad", "checkConfigAd: ", json);
        SOLAdParam mData = (SOLAdParam) JsonParser.parse(json, 7, SOLAdParam.class);
        if (null == mData) {
            mData = JSON.parseObject(json, SOLAdParam.class);
        }
        return onCheckConfigAd(mData);
    }

    /**
     * True only when a remote config exists for placeId.
     */
    public boolean checkRemoteAd(String placeId) {
        if (!mRemoteConfigAdObjectHandlers.isEmpty()) {
            return mRemoteConfigAdObjectHandlers.containsKey(placeId);
        } else {
            return false;
        }
    }

    /**
     * Closes by type only; the place id on the pooled param stays unset.
     */
    public void closeAd(int type) {
        SOLAdParam mData = SOLAdParam.Create();
        mData.mType = type;
        onCloseConfigAd(mData);
        mData.Recycle();
    }

    public void closeConfigAd(SOLAdParam mData) {
        onCloseConfigAd(mData);
    }

    public void closeConfigAd(String json) {
        SOLDebug.LogD("sol_ad", "closeConfigAd: ", json);
        SOLAdParam mData = (SOLAdParam) JsonParser.parse(json, 7, SOLAdParam.class);
        if (null == mData) {
            mData = JSON.parseObject(json, SOLAdParam.class);
        }
        onCloseConfigAd(mData);
    }

    /**
     * The key must have the "type_paramIdx" form used by addLoadAdParam.
     */
    public void deleLoadAdParam(String paramIdx) {
        if (mAdParamList != null) {
            mAdParamList.remove(paramIdx);
        }
    }

    /**
     * Fetched on first use and cached. A null lookup is retried on the next call because the field
     * stays null.
     */
    public SOLAdBase getAdBase() {
        if (mAdBase == null) {
            mAdBase = AdManager.getPluginManager().getAd("sol_ad");
        }
        return mAdBase;
    }

    /**
     * For example, (3, 1) reads key "3_1"; returns null when none was registered.
     */
    public SOLAdObject getAdObjectByIdx(int adType, int adIdx) {
        String key = adType + "_" + adIdx;
        return mAdObjectGroupHandlers.get(key);
    }

    boolean getCanReplaceAdType(int type) {
        return type == SOLAdsType.AT_Banner_Bottom || type == SOLAdsType.AT_Banner_Top ||
                type == SOLAdsType.AT_Interstitial || type == SOLAdsType.AT_Banner_Native_Top ||
                type == SOLAdsType.AT_Banner_Native || type == SOLAdsType.AT_Native_Int;
    }

    /**
     * False when no ad base exists; otherwise the ad base's own check decides.
     */
    boolean getCanShowAd(SOLAdParam mData) {
        if (getAdBase() != null) {
            return getAdBase().checkConfigAd(mData);
        }
        return false;
    }

    /**
     * Returns null unless the key matches the "type_paramIdx" form used when queueing.
     */
    public SOLAdParam getLoadAdParam(String placeId) {
        if (mAdParamList != null && mAdParamList.containsKey(placeId)) {
            return mAdParamList.get(placeId);
        }
        return null;
    }

    /**
     * Unknown keys yield 0.
     */
    int getParamByKey(String key, SOLAdParam adData) {
        if (StringUtils.equalsExact(key, AdEventNames.KEY_GAME_COUNT))
            return adData.mGameCount;
        if (StringUtils.equalsExact(key, AdEventNames.KEY_ROUND_COUNT))
            return adData.mRoundCount;
        if (StringUtils.equalsExact(key, AdEventNames.KEY_STAGE))
            return adData.mStage;
        return 0;
    }

    /**
     * Returns null when the scene is unknown or the map was never built; only the latter logs a
     * warning.
     */
    public SOLAdSceneParam getParamIdx(String s) {
        if (mSceneMap != null) {
            if (mSceneMap.containsKey(s)) {
                return mSceneMap.get(s);
            }
        } else {
            SOLDebug.LogW("sol_ad", "GetParamIdx()=> SOLAdBase GetParamIdx mSceneMap or mAdSceneObject is null");
        }
        return null;
    }

    public Map<String, SOLAdSceneParam> getSceneMap() {
        return mSceneMap;
    }

    /**
     * The count is incremented and saved under "Ad_" plus placeId unless Total is 9999. The last
     * show time is stamped only for interstitial, reward and native interstitial types. Other
     * types keep mLastTime at 0 and so always pass the cooldown in checkAdStatus.
     */
    public void noteAdData(int type, String placeId) {
        SOLAdObject adObj = mRemoteConfigAdObjectHandlers.get(placeId);
        if (adObj == null) {
            SOLDebug.LogW("sol_ad", "NoteAdData Ad does not exist " + placeId);
        } else {
            if (adObj.mAdConfigData.Total != 9999) {
                adObj.mCount++;
                PreferenceStore.putInt("Ad_" + placeId, adObj.mCount);
            }
            if (type == SOLAdsType.AT_Interstitial || type == SOLAdsType.AT_RewardVideo || type == SOLAdsType.AT_Int_RewardVideo
                    || type == SOLAdsType.AT_Native_Int || type == SOLAdsType.AT_IntGraphic) {
                adObj.mLastTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * The white-package channel always answers true. Otherwise the type may be swapped first. A
     * configured placement must then pass checkAdStatus before the ad base check, while an
     * unconfigured one goes straight to the ad base check. Without an ad base the answer is false.
     */
    boolean onCheckConfigAd(SOLAdParam mData) {
        boolean isExits = false;
        if (null == mData) {
            return false;
        }
        if (StringUtils.equalsExact(SdkInfo.getChannel(), PackageType.WhitePackage.getValue())) {
            isExits = true;
        } else {
            mData = checkCanReplaceAdType(mData);
            {
                if (getAdBase() != null) {
                    if (checkAdStatus(mData)) {
                        isExits = getAdBase().checkConfigAd(mData);
                    } else if (isRemoteAd) {
                        SOLDebug.LogD("Ad not filling well！" + mData.mCpPlaceId);
                    } else {
                        isExits = getAdBase().checkConfigAd(mData);
                    }
                }
            }
        }
        return isExits;
    }

    /**
     * Applies the same type swap as showing, then routes the close. AppLuck icons go to the
     * "sol_appluck" adapter, types 200 to 204 to the "sol_odeeo" ad, and everything else to the ad
     * base. A missing target is skipped silently.
     */
    void onCloseConfigAd(SOLAdParam mData) {
        if (null == mData) {
            return;
        }
        mData = checkCanReplaceAdType(mData);
        if (mData.mType == SOLAdsType.Icon_AppLuck) {
            SOLAdSimpleBase mAdLuckBase = (SOLAdSimpleBase) AdManager.getPluginManager().getAdapter("sol_appluck");
            if (mAdLuckBase != null) {
                mAdLuckBase.closeConfigAd(mData);
            }
        } else if (mData.mType >= SOLAdsType.PicIcon && mData.mType <= SOLAdsType.RewardedIcon) {
            SOLAdSimpleBase iconBase = AdManager.getPluginManager().getAd("sol_odeeo");
            if (iconBase != null) {
                iconBase.closeConfigAd(mData);
            }
        } else {
            {
                if (getAdBase() != null) {
                    getAdBase().closeConfigAd(mData);
                }
            }
        }
    }

    public void onLoadAd(int type, String placeIdx) {

    }

    /**
     * Passes the request to the ad base, or queues it through addLoadAdParam while none exists.
     * Unparseable JSON is logged and dropped.
     */
    public void onLoadConfigAd(String json) {
        SOLAdParam mData = JSON.parseObject(json, SOLAdParam.class);
        if (null == mData) {
            SOLDebug.LogE("sol_ad", "onLoadConfigAd() SOLAdParam parse failed");
            return;
        }
        if (getAdBase() != null) {
            getAdBase().onLoadConfigAd(mData);
        } else {
            addLoadAdParam(mData);
        }
    }

    /**
     * Routing matches onCloseConfigAd. On the ad base path, a configured placement must pass
     * checkAdStatus: if it fails, OnFailed is reported, while an unconfigured placement goes
     * straight to showConfigAd2. Icon routes always return false.
     */
    boolean onShowConfigAd(SOLAdParam mData) {
        boolean hasShowAd = false;
        if (null == mData) {
            return false;
        }
        mData = checkCanReplaceAdType(mData);
        if (mData.mType == SOLAdsType.Icon_AppLuck) {
            SOLAdSimpleBase mAdLuckBase = (SOLAdSimpleBase) AdManager.getPluginManager().getAdapter("sol_appluck");
            if (mAdLuckBase != null) {
                mAdLuckBase.showAd(mData);
            }
        } else if (mData.mType >= SOLAdsType.PicIcon && mData.mType <= SOLAdsType.RewardedIcon) {
            SOLAdSimpleBase iconBase = AdManager.getPluginManager().getAd("sol_odeeo");
            if (iconBase != null) {
                iconBase.showConfigAd(mData);
            }
        } else {
            if (getAdBase() != null) {
                if (checkAdStatus(mData)) {
                    hasShowAd = showConfigAd2(mData);
                } else if (isRemoteAd) {
                    SOLDebug.LogI("sol_ad", "Ad not filling well！" + mData.mCpPlaceId);
                    getAdBase().OnFailed(mData.mType, mData.mCpPlaceId);
                } else {
                    hasShowAd = showConfigAd2(mData);
                }
            } else {
                SOLDebug.LogE("sol_ad", "Ad lib does not exist ");
                // Without an ad library, white-package builds report the reward directly
                if (StringUtils.equalsExact(SdkInfo.getChannel(), PackageType.WhitePackage.getValue())) {
                    try {
                        SOLAdInfo adInfo = SOLAdInfo.Create();
                        adInfo.mType = mData.mType;
                        adInfo.mStatus = AdCallType.CALL_SUCCESS.getValue();
                        adInfo.mPlaceId = mData.mCpPlaceId;
                        // The Unity push method is tried first. If it is absent, a JNI service
                        // method that also takes the activity is tried. The receiver passed to
                        // invoke is ignored for static methods.
                        Method mSend = ReflectUtils.getStaticMethod("com.peldebex.service.SOLPushMessageToUnity",
                                "OnVideoAdReward", SOLAdInfo.class);
                        if (mSend == null) {
                            SOLDebug.LogE("sol_ad", "not is unity");
                            mSend = ReflectUtils.getStaticMethod("com.peldebex.base.PushJniService",
                                    "OnVideoAdRewardTest", Activity.class, SOLAdInfo.class);
                            if (mSend != null) {
                                mSend.invoke(this, AdManager.getActivityProvider().getActivity(), adInfo);
                            } else {
                                SOLDebug.LogE("sol_ad", "not get cocos2dx");
                            }
                        } else {
                            mSend.invoke(this, adInfo);
                        }
                        SOLAdInfo.Recycle(adInfo);
                        hasShowAd = true;
                    } catch (Exception ex) {
                        SOLDebug.LogE("sol_ad", ex.getMessage());
                    }
                }
            }
        }
        return hasShowAd;
    }

    /**
     * Applies the "splash", "int" and "reward" sections to slot 1 of the splash, interstitial and
     * reward ad objects. A null string is replaced by the remote config value, and without an ad
     * base nothing happens.
     */
    public void paraAdMediatedPlatformData(String s) {
        if (getAdBase() == null)
            return;
        if (s == null) {
            if (AdManager.getRemoteConfig() != null) {
                s = AdManager.getRemoteConfig().getString(AdEventNames.KEY_AD_PLATFORM_DATA);
            }
        }

        JSONObject data = JSONObject.parseObject(s);
        if (data != null) {
            SOLAdInterface ad = getAdBase().getAdObj(SOLAdsType.AT_Splash, 1);
            if (ad != null) {
                ad.setAdRemoteData(data.getObject("splash", SOLAdRemoteData.class));
            }
            ad = getAdBase().getAdObj(SOLAdsType.AT_Interstitial, 1);
            if (ad != null) {
                ad.setAdRemoteData(data.getObject("int", SOLAdRemoteData.class));
            }
            ad = getAdBase().getAdObj(SOLAdsType.AT_RewardVideo, 1);
            if (ad != null) {
                ad.setAdRemoteData(data.getObject("reward", SOLAdRemoteData.class));
            }
        }
    }

    /**
     * Builds the map once from the app config's "AdScene" object; a non-empty map is left alone,
     * so later calls do not reload. Each scene's palaceId is set to its JSON key.
     */
    public void setAdSceneData() {
        if (mSceneMap == null) {
            mSceneMap = new HashMap<>();
        }
        if (mSceneMap.isEmpty()) {
            if (AdManager.getAppConfig().getConfig() != null) {
                JSONObject data = AdManager.getAppConfig().getConfig().getJSONObject("AdScene");

                if (data != null) {
                    if (!data.isEmpty()) {
                        for (String key : data.keySet()) {
                            SOLAdSceneParam paramIdx = data.getObject(key, SOLAdSceneParam.class);
                            paramIdx.palaceId = key;
                            putSceneMap(key, paramIdx);
                        }
                    }
                }
            } else {
                SOLDebug.LogE("sol_ad", "Init()=> mAdSceneObject is null");
            }
        }
    }

    /**
     * Adds, only once, an entry under the empty key with a fresh SOLAdConfigData and its saved
     * count.
     */
    public void setAllData() {
        if (!mRemoteConfigAdObjectHandlers.containsKey("")) {
            SOLAdObject adObj = new SOLAdObject();
            adObj.mAdConfigData = new SOLAdConfigData();
            adObj.mCount = PreferenceStore.getInt("Ad_" + "");
            mRemoteConfigAdObjectHandlers.put("", adObj);
        }
    }

    /**
     * The pooled param is recycled right after the show, so anything that outlives the call must
     * copy it, as showConfigAd2 does.
     */
    public void showAd(int type, String placeId) {
        SOLAdParam mData = SOLAdParam.Create();
        mData.mType = type;
        mData.mCpPlaceId = placeId;
        onShowConfigAd(mData);
        mData.Recycle();
    }

    /**
     * Same as the two-argument form, with mPosX and mPosY also set.
     */
    public void showAd(int type, String placeId, int posX, int posY) {
        SOLAdParam mData = SOLAdParam.Create();
        mData.mType = type;
        mData.mCpPlaceId = placeId;
        mData.mPosX = posX;
        mData.mPosY = posY;
        onShowConfigAd(mData);
        mData.Recycle();
    }

    /**
     * Uses the same parse fallback as checkConfigAd(String); whether the ad showed is not
     * returned.
     */
    public void showConfigAd(String json) {
        SOLDebug.LogD("sol_ad", "showConfigAd: ", json);
        SOLAdParam mData = (SOLAdParam) JsonParser.parse(json, 7, SOLAdParam.class);
        if (null == mData) {
            mData = JSON.parseObject(json, SOLAdParam.class);
        }
        onShowConfigAd(mData);
    }

    public boolean showConfigAd(SOLAdParam mAdData) {
        return onShowConfigAd(mAdData);
    }
}
