/*
 * Parameter unit that fastjson2 fills from JSON. Fields missing from the JSON keep Java defaults,
 * except AutoInit, which stays 1 because the default constructor sets it.
 */
package com.peldebex.ad.data;

import com.alibaba.fastjson2.annotation.JSONField;

public class SOLAdParamUnit {
    @JSONField(name = "Value")
    public String Value;
    @JSONField(name = "TestValue")
    public String TestValue;
    @JSONField(name = "Requests")
    public int Requests;
    @JSONField(name = "Delay")
    public double Delay;
    @JSONField(name = "OtherValue")
    public String OtherValue;
    @JSONField(name = "AutoInit")
    public int AutoInit = 1;
}
