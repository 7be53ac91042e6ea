/*
 * A type code paired with a string value, read from and written to JSON under "Type" and "Value".
 */
package com.peldebex.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class SOLParamType {
    @JSONField(name ="Type")
    public int Type;
    @JSONField(name ="Value")
    public String Value;
}
