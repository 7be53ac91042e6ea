/*
 * Pooled ad revenue event record built on BaseEvent. Create takes an instance from ObjectPool and
 * clears it, so every field starts null or zero. Recycle returns it to the pool. Micro revenue is
 * held as a long, while currency_micro is kept as a string.
 */
package com.peldebex.ad.data;

import androidx.annotation.NonNull;

import pool.ObjectPool;

import data.BaseEvent;

public class SOLAdRevenueData extends BaseEvent{
    public String adPlatform;
    public String currency;
    public double revenue;
    public String adType;
    public String adUnitId;
    public String networkName;
    public String adGroupId;
    public String impressionId;
    public String adPlacementName;
    public long revenue_micro;

    public String currency_micro;


    public String adFormat;
    public String mAdPlaceId;
    public String placementId;

    /**
     * get SOLAdRevenueData from the pool, release it with Recycle()
     *
     * @return SOLAdRevenueData
     */
    @NonNull
    public static SOLAdRevenueData Create() {
        SOLAdRevenueData data = ObjectPool.obtain(SOLAdRevenueData.class);
        data.clear();
        return data;
    }

    public void Recycle() {
        ObjectPool.recycle(this);
    }

    @Override
    public void clear() {
        adPlatform = null;
        currency = null;
        revenue = 0;
        adType = null;
        adUnitId = null;
        networkName = null;
        adGroupId = null;
        impressionId = null;
        adPlacementName = null;
        revenue_micro = 0;
        currency_micro = null;
        adFormat = null;
        mAdPlaceId = null;
        placementId = null;
    }
}
