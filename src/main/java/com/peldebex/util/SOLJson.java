/*
 * BaseEvent subclass holding one private, final org.json JSONObject.
 */
package com.peldebex.util;

import data.BaseEvent;

import org.json.JSONObject;

public class SOLJson extends BaseEvent {

    private final JSONObject json = new JSONObject();
}
