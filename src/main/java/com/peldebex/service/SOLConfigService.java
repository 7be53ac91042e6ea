/*
 * Loads a JSON configuration from an app asset and answers lookups against it. onCreate reads the
 * asset text, removes two characters, Base64-decodes the rest, drops a prefix and parses what is
 * left, recording progress in loaded and loadStep for findConfigErrorLog. The "Other" and
 * "ParamKeyValue" sub-objects are fetched and cached on their first lookup, so onCreate must run
 * before any lookup, and a later onCreate does not replace sub-objects already cached.
 */
package com.peldebex.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.peldebex.util.debug.SOLDebug;

import app.util.AssetUtils;
import app.util.Base64Util;
import app.util.TimeUtils;

public class SOLConfigService {
    /**
     * Set true only after parsing succeeds; onCreate resets it to false before trying.
     */
    public boolean loaded = false;
    private JSONObject config;
    protected JSONObject otherConfig;
    protected JSONObject paramConfig;
    private int loadStep;
    private String assetName;

    /**
     * Logs only while loaded is false. loadStep 1 means the asset text was read but decoding or
     * parsing did not finish; 2 means parsing succeeded.
     */
    public void findConfigErrorLog() {
        if (!loaded) {
            String errorMsg = "read String From Asset error:" + assetName + ", _testIdx = " + loadStep;
            SOLDebug.LogE("sol_common", new Exception(errorMsg));
        }
    }

    public JSONObject getConfig() {
        return this.config;
    }

    /**
     * A missing key gives false, as does any text other than a case-insensitive "true".
     */
    public boolean getOtherBool(String key) {
        setOtherConfig();
        String tempStr = this.getOtherString(key);
        if (tempStr != null) {
            return Boolean.parseBoolean(tempStr);
        }
        return false;
    }

    /**
     * fastjson's getIntValue yields 0 for a missing key, so an absent key and an absent Other
     * object both give 0.
     */
    public int getOtherInteger(String key) {
        setOtherConfig();
        int value;
        if (this.otherConfig != null) {
            value = this.otherConfig.getIntValue(key);
        } else {
            value = 0;
        }

        return value;
    }

    /**
     * Empty or missing text gives 0; non-numeric text makes Integer.parseInt throw
     * NumberFormatException to the caller.
     */
    public int getOtherStrToInt(String key) {
        String tempStr = this.getOtherString(key);
        if (!TextUtils.isEmpty(tempStr)) {
            return Integer.parseInt(tempStr);
        }
        return 0;
    }

    /**
     * Returns "" when there is no Other object, but null when the object exists and lacks the key.
     */
    public String getOtherString(String key) {
        setOtherConfig();
        String tempStr = "";

        if (this.otherConfig != null) {
            tempStr = this.otherConfig.getString(key);
        }

        return tempStr;
    }

    /**
     * A missing key is returned unchanged after a warning, so the key doubles as the default
     * value.
     */
    public String getParam(String key) {
        if (this.paramConfig == null) {
            if (this.config != null) {
                this.paramConfig = this.config.getJSONObject("ParamKeyValue");
            } else {
                SOLDebug.LogE("param object is null");
            }
        }

        if (this.paramConfig != null && this.paramConfig.containsKey(key)) {
            return this.paramConfig.getString(key);
        }
        SOLDebug.LogW("sol_common", key, " is not found!");
        return key;
    }

    public void onCreate(Context context, String filename) {
        this.loaded = false;
        this.assetName = filename;
        try {
            double sTime = TimeUtils.nowMillis();
            String text = AssetUtils.readAssetText(context, filename);
            loadStep = 1;
            if (TextUtils.isEmpty(text)) {
                SOLDebug.LogE("sol_common", new Exception("config json parse error content is empty"));
            }
            // the stored text has one padding character at index 10 and one at the end
            String content = Base64Util.decodeBase64String(text.substring(0, 10) + text.substring(11, text.length() - 1));
            // The first 8 decoded characters are not part of the JSON and are dropped before
            // parsing.
            content = content.substring(8);
            this.config = JSON.parseObject(content);
            SOLDebug.LogD("sol_common", "time=", String.valueOf(TimeUtils.nowMillis() - sTime));
            this.loaded = true;
            loadStep = 2;
        } catch (Exception e) {
            SOLDebug.LogE("sol_common", new Exception("config json parse error:" + e.getMessage()));
        }
        if (this.config == null) {
            SOLDebug.LogE("sol_common", new Exception("config json parse error is null"));
        }
    }

    /**
     * Leaves otherConfig null when config is null, so lookups return their defaults and the fetch
     * is retried on the next call.
     */
    public void setOtherConfig() {
        if (this.otherConfig == null) {
            if (this.config != null) {
                this.otherConfig = this.config.getJSONObject("Other");
            } else {
                SOLDebug.LogE("other object is null");
            }
        }
    }
}
