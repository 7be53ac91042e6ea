/*
 * An ordered list of SOLPayData under one type code, serialised as "mType" and "mValue". It starts
 * empty, so it can be filled with addData and read by index.
 */
package com.peldebex.pay;

import com.peldebex.model.SOLModelBase;

import com.alibaba.fastjson2.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SOLPayList extends SOLModelBase {
    @JSONField(name = "mType")
    public int mType;
    @JSONField(name = "mValue")
    public List<SOLPayData> mValue;

    public SOLPayList(){
        mValue = new ArrayList<>();
    }

    public void addData(SOLPayData data){
        mValue.add(data);
    }

    /**
     * Throws IndexOutOfBoundsException when idx is below 0 or at least size().
     */
    public SOLPayData Get(int idx){
        return mValue.get(idx);
    }

    public int size(){
        return mValue.size();
    }
}
