package com.peldebex.pay;

import com.peldebex.model.SOLModelBase;

import g8.c_2;

import java.util.ArrayList;
import java.util.List;

public class SOLPayList extends SOLModelBase {
    @c_2(name = "mType")
    public int mType;
    @c_2(name = "mValue")
    public List<SOLPayData> mValue;

    /**
     * Starts with an empty list, so size() is 0 before any addData.
     */
    public SOLPayList(){
        mValue = new ArrayList<>();
    }

    public void addData(SOLPayData data){
        mValue.add(data);
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= idx < size().
     */
    public SOLPayData Get(int idx){
        return mValue.get(idx);
    }

    public int size(){
        return mValue.size();
    }
}
