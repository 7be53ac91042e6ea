/*
 * A generic list of values, serialised under "mValue", that starts empty so addData and size can
 * be used straight away.
 */
package com.peldebex.model;

import com.alibaba.fastjson2.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SOLList<K> extends SOLModelBase {

    @JSONField(name = "mValue")
    public List<K> mValue;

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
