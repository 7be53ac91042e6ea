package com.peldebex.ad.data;

import com.peldebex.model.SOLModelBase;

import json.JsonField;

/**
 * Each field reads from the JSON key of the same name.
 */
public class SOLAdCondition extends SOLModelBase {
    @JsonField(name = "key")
    public String key;

    @JsonField(name = "value")
    public int value;

    @JsonField(name = "expression")
    public String expression;      //>=   = 

    @JsonField(name = "extra")
    public String extra;
}
