/*
 * Condition record that fastjson2 fills from the JSON keys key, value, expression and extra; no
 * logic is attached here.
 */
package com.peldebex.ad.data;

import com.peldebex.model.SOLModelBase;

import com.alibaba.fastjson2.annotation.JSONField;

public class SOLAdCondition extends SOLModelBase {
    @JSONField(name = "key")
    public String key;

    @JSONField(name = "value")
    public int value;

    @JSONField(name = "expression")
    public String expression;      //>=   = 

    @JSONField(name = "extra")
    public String extra;
}
