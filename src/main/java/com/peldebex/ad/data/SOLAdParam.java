/*
 * Pooled, JSON-mapped ad request parameters. Create takes an instance from ObjectPool and calls
 * clear, so every field starts at 0 or null. Recycle hands it back to the pool. cloneAdParam
 * copies a subset of the fields into a second pooled instance, which the caller must also recycle.
 */
package com.peldebex.ad.data;

import androidx.annotation.NonNull;

import com.peldebex.model.SOLModelBase;

import com.alibaba.fastjson2.annotation.JSONField;

import pool.ObjectPool;

public class SOLAdParam extends SOLModelBase {
    @JSONField(name = "mType")
    public int mType;

    @JSONField(name = "mCpPlaceId")
    public String mCpPlaceId;

    @JSONField(name = "mValue")
    public int mValue;

    @JSONField(name = "mRoundCount")
    public int mRoundCount;

    @JSONField(name = "mStage")
    public int mStage;

    @JSONField(name = "mWidth")
    public int mWidth;

    @JSONField(name = "mHeight")
    public int mHeight;

    @JSONField(name = "mPosX")
    public int mPosX;

    @JSONField(name = "mPosY")
    public int mPosY;

    @JSONField(name = "mIdx")
    public int mIdx;

    @JSONField(name = "mParamIdx")
    public int mParamIdx;

    @JSONField(name = "mAdCustomPlatform")
    public String mAdCustomPlatform;

    @JSONField(name = "mCustomJson")
    public String mCustomJson = null;

    @JSONField(name = "mGameCount")
    public int mGameCount;

    /**
     * get SOLAdParam from the pool, release it with Recycle()
     *
     * @return SOLAdParam
     */
    @NonNull
    public static SOLAdParam Create() {
        SOLAdParam adParam = ObjectPool.obtain(SOLAdParam.class);
        // Clearing here means a reused instance carries nothing from its previous user; Create
        // relies on obtain returning an object, as the NonNull annotation promises.
        adParam.clear();
        return adParam;
    }

    public void Recycle() {
        ObjectPool.recycle(this);
    }

    @Override
    public void clear() {
        // clear resets every declared field, so a new field needs a line here, and one in
        // cloneAdParam if it should be copied.
        mType = 0;
        mCpPlaceId = null;
        mValue = 0;
        mRoundCount = 0;
        mStage = 0;
        mPosX = 0;
        mPosY = 0;
        mWidth = 0;
        mHeight = 0;
        mParamIdx = 0;
        mIdx = 0;
        mAdCustomPlatform = null;
        mGameCount = 0;
        mCustomJson = null;
    }

    /**
     * copy the values into a pooled object, release it with Recycle()
     *
     * @return SOLAdParam
     */
    @NonNull
    public SOLAdParam cloneAdParam() {
        // mIdx, mParamIdx, mAdCustomPlatform and mGameCount are not copied, so the copy has them
        // empty. The caller must Recycle the result.
        SOLAdParam adParam = ObjectPool.obtain(SOLAdParam.class);
        adParam.mType = this.mType;
        // Sharing the String references is fine because strings are immutable; assigning a field
        // on one object does not change the other.
        adParam.mCpPlaceId = this.mCpPlaceId;
        adParam.mValue = this.mValue;
        adParam.mRoundCount = this.mRoundCount;
        adParam.mStage = this.mStage;
        adParam.mPosX = this.mPosX;
        adParam.mPosY = this.mPosY;
        adParam.mWidth = this.mWidth;
        adParam.mHeight = this.mHeight;
        // For the copy, mCustomJson is shared by reference like the other strings.
        adParam.mCustomJson = this.mCustomJson;
        return adParam;
    }
}
