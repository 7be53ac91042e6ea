/*
 * Pooled carrier for one ad-revenue record in the Singular SDK's SingularAdData form. Create takes
 * an instance from ObjectPool, setSingularAdData and the with* methods fill the wrapped
 * SingularAdData, and recycle empties it and returns the instance to the pool. Because the wrapped
 * object is final and reused, a reference from GetSingularAdData must not be kept past recycle.
 */
package com.peldebex.singular;

import com.singular.sdk.SingularAdData;
import com.peldebex.util.debug.SOLDebug;

import java.util.Iterator;

import data.BaseEvent;

import pool.ObjectPool;

import org.json.JSONException;

public class SOLSingularData extends BaseEvent {

    /**
     * Created once per instance and emptied, not replaced, on recycle.
     */
    private final SingularAdData singularAdData = new SingularAdData("","",0);

    static public SOLSingularData Create(){
        return ObjectPool.obtain(SOLSingularData.class);
    }

    public SingularAdData GetSingularAdData()
    {
        return singularAdData;
    }

    @Override
    public void recycle() {
        try {
            // Removes every key in place through the iterator so the same object can be refilled
            // by the next user.
            Iterator<String> iter = this.singularAdData.keys();
            while(iter.hasNext()){
                iter.next();
                iter.remove();
            }
        }
        catch (Exception e){
            SOLDebug.LogE("sol_singular", e);
        }
        ObjectPool.release(this);
    }

    /**
     * Revenue is stored twice, under "ad_revenue" and "r", and currency under "ad_currency" and
     * "pcc"; platformName fills both the platform and mediation-platform keys.
     */
    public void setSingularAdData(String platformName,String currency, double revenue){
        try {
            this.singularAdData.put("ad_platform", platformName);
            this.singularAdData.put("ad_currency", currency);
            this.singularAdData.put("ad_revenue", revenue);
            this.singularAdData.put("r", revenue);
            this.singularAdData.put("pcc", currency);
            this.singularAdData.put("is_admon_revenue", true);
            this.singularAdData.put("is_revenue_event", true);
            this.singularAdData.put("ad_mediation_platform", platformName);
        } catch (JSONException e) {
            SOLDebug.LogE("sol_singular", "Error in constructing ad data" + e);
        }
    }

    /**
     * Each with* method passes its value to the matching SingularAdData call; the call's return
     * value is ignored, so only its effect on the wrapped object counts.
     */
    public void withAdGroupId(String adGroupId)
    {
        singularAdData.withAdGroupId(adGroupId);
    }

    public void withAdGroupName(String adGroupName)
    {
        singularAdData.withAdGroupName(adGroupName);
    }

    public void withAdGroupPriority(String adGroupPriority)
    {
        singularAdData.withAdGroupPriority(adGroupPriority);
    }

    public void withAdGroupType(String adGroupType)
    {
        singularAdData.withAdGroupType(adGroupType);
    }

    public void withAdPlacementName(String adPlacementName)
    {
        singularAdData.withAdPlacementName(adPlacementName);
    }

    public void withAdType(String adType)
    {
        singularAdData.withAdType(adType);
    }

    public void withAdUnitId(String adUnitId)
    {
        singularAdData.withAdUnitId(adUnitId);
    }

    public void withAdUnitName(String adUnitName)
    {
        singularAdData.withAdUnitName(adUnitName);
    }

    public void withImpressionId(String impressionId)
    {
        singularAdData.withImpressionId(impressionId);
    }

    public void withNetworkName(String networkName)
    {
        singularAdData.withNetworkName(networkName);
    }

    public void withPlacementId(String placementId)
    {
        singularAdData.withPlacementId(placementId);
    }

    public void withPrecision(String precision)
    {
        singularAdData.withPrecision(precision);
    }
}
