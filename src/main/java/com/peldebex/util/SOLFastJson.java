/*
 * BaseEvent subclass holding one private, final fastjson JSONObject.
 */
package com.peldebex.util;

import com.alibaba.fastjson2.JSONObject;

import data.BaseEvent;

public class SOLFastJson extends BaseEvent {

    private final JSONObject json = new JSONObject();
}
