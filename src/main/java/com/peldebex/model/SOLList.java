package com.peldebex.model;

import g8.c_2;

import java.util.ArrayList;
import java.util.List;

public class SOLList<K> extends SOLModelBase {

    @c_2(name = "mValue")
    public List<K> mValue;

    /**
     * Starts with an empty list, so addData and size need no null check.
     */
    public SOLList(){
        mValue = new ArrayList<>();
    }

    public void addData(K data){
        mValue.add(data);
    }

    public int size(){
        return mValue.size();
    }
}
