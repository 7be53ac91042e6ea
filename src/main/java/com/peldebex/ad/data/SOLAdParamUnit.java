package com.peldebex.ad.data;

import json.JsonField;

/**
 * Each field reads from the JSON key of the same name.
 */
public class SOLAdParamUnit {
    @JsonField(name = "Value")
    public String Value;
    @JsonField(name = "TestValue")
    public String TestValue;
    @JsonField(name = "Requests")
    public int Requests;
    @JsonField(name = "Delay")
    public double Delay;
    @JsonField(name = "OtherValue")
    public String OtherValue;
}
