package com.peldebex.ad.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson2.JSONObject;
import com.peldebex.ad.SOLAdListener;
import com.peldebex.ad.SOLAdManager;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.ad.data.SOLAdParamUnit;
import com.peldebex.ad.data.SOLAdRevenueData;
import com.peldebex.ad.data.SOLAdSceneParam;
import com.peldebex.util.debug.SOLDebug;

import java.util.LinkedHashMap;
import java.util.Map;

import core.AdManager;
import tracking.AdTracker;
import za.AdCallType;

/**
 * Base of an ad network manager ("sol_ad"). It creates one unit per config key of its section,
 * keyed "type_idx", and routes the game's calls to the unit of a type and place index. Units with
 * AutoInit 1 start when the network SDK is ready (initSubSdK); the others on first use.
 */
public abstract class SOLAdBase extends SOLAdSimpleBase {
    protected String mTagName;
    protected boolean mIsAmazon;
    private SOLAdListener mListener;

    /**
     * Units keyed "type_idx", for example "3_1"; idx counts up from 1 per type.
     */
    protected final Map<String, SOLAdInterface> mAdObjMap = new LinkedHashMap<>();

    public SOLAdListener getListener() {
        return mListener;
    }

    public void setListener(SOLAdListener listener) {
        mListener = listener;
    }

    /**
     * A section missing from the app config leaves an empty object, so no unit is created.
     */
    protected void setParaObject(String section) {
        JSONObject config = AdManager.getAppConfig().getConfig();
        mParaObject = config != null ? config.getJSONObject(section) : null;
        if (mParaObject == null) {
            SOLDebug.LogE(mTagName, "setParaObject()=> section is missing: " + section);
            mParaObject = new JSONObject();
        }
    }

    protected void creatorAd(String key, Class<? extends SOLAdInterface> cls, int type, SOLAdBase base) {
        creatorAd(key, null, cls, type, base);
    }

    /**
     * A key missing from the section creates no unit. With mIsAmazon the Amazon key fills
     * mParamAd2.
     */
    protected void creatorAd(String key, String amazonKey, Class<? extends SOLAdInterface> cls, int type, SOLAdBase base) {
        SOLAdParamUnit unit = mParaObject.getObject(key, SOLAdParamUnit.class);
        if (unit == null) {
            SOLDebug.LogW(mTagName, SOLDebug.LogAdType(type), " creatorAd no param ", key);
            return;
        }
        int idx = 1;
        while (base.mAdObjMap.containsKey(type + "_" + idx)) {
            idx++;
        }
        try {
            SOLAdInterface ad = cls.getConstructor(Activity.class, SOLAdParamUnit.class, int.class)
                    .newInstance(getActivity(), unit, type);
            ad.mMapKey = type + "_" + idx;
            if (mIsAmazon && amazonKey != null) {
                ad.mParamAd2 = mParaObject.getObject(amazonKey, SOLAdParamUnit.class);
            }
            base.mAdObjMap.put(ad.mMapKey, ad);
        } catch (Exception e) {
            SOLDebug.LogE(mTagName, e);
        }
    }

    protected void initNewObjEnd() {
        SOLDebug.LogD(mTagName, "init new obj end ", mAdObjMap.keySet().toString());
    }

    /**
     * Runs once the network SDK is ready: loads the scenes and the remote unit data, starts the
     * AutoInit 1 units, then replays the loads the game asked for before this plugin existed.
     */
    protected void initSubSdK() {
        SOLAdManager adService = AdManager.getAdService();
        adService.setAdSceneData();
        adService.paraAdMediatedPlatformData(null);
        for (SOLAdInterface ad : mAdObjMap.values()) {
            if (ad.AutoInit == 1) {
                ad.onInitLoad();
            }
        }
        for (String key : mAdObjMap.keySet()) {
            SOLAdParam param = adService.getLoadAdParam(key);
            if (param != null) {
                onLoadConfigAd(param);
                adService.deleLoadAdParam(key);
            }
        }
    }

    public SOLAdInterface getAdObj(int type, int idx) {
        return mAdObjMap.get(type + "_" + idx);
    }

    /**
     * Without a unit at idx, the place id's scene index is tried.
     */
    public SOLAdInterface getAdObj(int type, int idx, String placeId) {
        SOLAdInterface ad = getAdObj(type, idx);
        return ad != null ? ad : getAdObj(type, getPlaceIdx(placeId));
    }

    /**
     * The scene's Idx from the config "AdScene", else 1.
     */
    protected int getPlaceIdx(String placeId) {
        SOLAdSceneParam param = placeId == null ? null : AdManager.getAdService().getParamIdx(placeId);
        return param != null ? param.Idx : 1;
    }

    /**
     * Reports a refused or failed show to the listener as a failed reward and status.
     */
    public void OnFailed(int type, String placeId) {
        if (getListener() == null) {
            return;
        }
        SOLAdInfo info = SOLAdInfo.Create(type, AdCallType.CALL_FAILED.getValue(), placeId);
        getListener().onVideoAdReward(info);
        getListener().onAdStatusListen(info);
        SOLAdInfo.Recycle(info);
    }

    /**
     * Hands the revenue of one paid event to each registered revenue tracker.
     */
    protected void trackAdRevenue(String platform, int adType, String currency, String currencyMicro, double revenue,
                                  long revenueMicro, String adUnitId, String networkName, String placeId) {
        String[] tags = {"sol_singular", "sol_adjust", "sol_appsflyer"};
        SOLAdRevenueData data = null;
        for (String tag : tags) {
            AdTracker tracker = (AdTracker) AdManager.getInstance().getAdapter(tag);
            if (tracker == null) {
                continue;
            }
            if (data == null) {
                data = SOLAdRevenueData.Create();
                data.eventType = "AdRevenue";
                data.adPlatform = platform;
                data.adType = SOLAdManager.getAdTypeName(adType);
                data.currency = currency;
                data.currency_micro = currencyMicro;
                data.revenue = revenue;
                data.revenue_micro = revenueMicro;
                data.adUnitId = adUnitId;
                data.networkName = networkName;
                data.mAdPlaceId = placeId;
            }
            tracker.trackAdRevenue(data);
        }
        if (data != null) {
            data.Recycle();
        }
    }

    /**
     * Unit messages ("Init", "CloseTip") go through the activity handler with an id in
     * [190000, 200000) and come back to the "sol_ad" plugin's myHandleMessage.
     */
    public void sendMessageDelayed(String mapKey, String msgName, int type, long delayMillis) {
        Message msg = AdManager.getInstance().obtainMessage(messageId(msgName, type));
        Bundle data = new Bundle();
        data.putInt("Type", type);
        data.putString("MapKey", mapKey);
        data.putString("Msg", msgName);
        msg.setData(data);
        AdManager.getInstance().sendMessageDelayed(msg, delayMillis);
    }

    public void removeMessages(String msgName, int type) {
        AdManager.getInstance().removeMessages(messageId(msgName, type));
    }

    private static int messageId(String msgName, int type) {
        return 190000 + type * 10 + ("Init".equals(msgName) ? 1 : 2);
    }

    @Override
    public void myHandleMessage(Message msg) {
        Bundle data = msg.getData();
        SOLAdInterface ad = mAdObjMap.get(data.getString("MapKey"));
        if (ad == null) {
            return;
        }
        String name = data.getString("Msg");
        if ("Init".equals(name)) {
            ad.onInitLoad();
        } else if ("CloseTip".equals(name)) {
            ad.OnAdShowFailed();
        }
    }

    /**
     * A unit waiting for its ad; the scene keeps it as it is.
     */
    public void changeScene(SOLAdInterface ad) {
        SOLDebug.LogD(mTagName, SOLDebug.LogAdType(ad.mType), " changeScene ", ad.mPlaceId);
    }

    public boolean checkConfigAd(SOLAdParam adParam) {
        return checkAD(adParam.mType, adParam.mCpPlaceId);
    }

    public void onLoadConfigAd(SOLAdParam adParam) {
        onLoadAD(adParam.mType, adParam.mCpPlaceId);
    }

    @Override
    public void onPause() {
        for (SOLAdInterface ad : mAdObjMap.values()) {
            ad.onPause();
        }
    }

    @Override
    public void onResume() {
        for (SOLAdInterface ad : mAdObjMap.values()) {
            ad.onResume();
        }
    }

    @Override
    public void onStop() {
        for (SOLAdInterface ad : mAdObjMap.values()) {
            ad.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (SOLAdInterface ad : mAdObjMap.values()) {
            try {
                ad.onDestroy();
            } catch (Exception e) {
                SOLDebug.LogE(mTagName, e);
            }
        }
    }
}
