/*
 * Describes one ad's state and outcome as a pooled, JSON-mapped object. Create takes an instance
 * from ObjectPool, or builds a new one when the pool returns null, and resets the identifying and
 * error strings. The three-argument Create then sets type, status and place id. Recycle and
 * ToRecycle both return the instance to the pool. The transient fields are skipped by Java
 * serialization.
 */
package com.peldebex.ad.data;

import com.peldebex.model.SOLModelBase;

import com.alibaba.fastjson2.annotation.JSONField;

import pool.ObjectPool;

/**
 * ad info
 */
public class SOLAdInfo extends SOLModelBase {
    @JSONField(name = "adSourceName")
    public String adSourceName;         // ad source name

    @JSONField(name = "adUnitId")
    public String adUnitId;             // ad unit id

    @JSONField(name = "ecpm")
    public String ecpm;

    @JSONField(name = "adSourceId")
    public String adSourceId;

    @JSONField(name = "mErrorCode")
    public String mErrorCode;           // error code

    @JSONField(name = "mErrorMessage")
    public String mErrorMessage;        // error message

    @JSONField(name = "mNetWorkId")
    public String mNetWorkId;

    @JSONField(name = "mType")
    public int mType;                   // ad type

    @JSONField(name = "mStatus")
    public int mStatus;                 // current status

    @JSONField(name = "mPlaceId")
    public String mPlaceId;             // in source place id

    @JSONField(name = "mAdPlatform")
    public transient String mAdPlatform;

    @JSONField(name = "mFormat")
    public transient String mFormat;

    @JSONField(name = "mIsReady")
    public transient boolean mIsReady;

    @JSONField(name = "mPrecisionType")
    public transient int mPrecisionType = 0;          // precision type

    @JSONField(name = "mRevenue")
    public transient double mRevenue = 0;


	/**
     * get SOLAdInfo from the pool, release it with Recycle()
     *
     * @return SOLAdInfo
     */
    public static SOLAdInfo Create() {
        SOLAdInfo info = ObjectPool.obtain(SOLAdInfo.class);
        // The pool may hand back null here, so a fresh instance is built instead.
        if (info == null) {
            info = new SOLAdInfo();
        }
        // The reset happens here because clear is empty. A reused instance therefore gets fresh
        // strings and an ecpm of "0", but mType, mStatus, mPlaceId and the transient fields keep
        // the previous user's values unless the caller overwrites them.
        info.ecpm = "0";
        info.adSourceName = "";
        info.adUnitId = "";
        info.adSourceId = "";
        info.mErrorCode = "";
        info.mErrorMessage = "";
        info.mNetWorkId = "";
        return info;
    }

    public static SOLAdInfo Create(int type, int status, String placeId) {
        SOLAdInfo info = Create();
        info.mType = type;
        info.mStatus = status;
        info.mPlaceId = placeId;
        return info;
    }

    /**
     * Static and instance forms do the same thing; after either one, the object must not be used
     * again.
     */
    public static void Recycle(SOLAdInfo info) {
        ObjectPool.recycle(info);
    }

    public void ToRecycle() {
        ObjectPool.recycle(this);
    }

    @Override
    public void clear() {

    }
}
