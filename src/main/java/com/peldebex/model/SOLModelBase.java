/*
 * Base model that serialises any subclass to JSON through fastjson2. It offers a variant of that
 * JSON written with single quotes for use as script source.
 */
package com.peldebex.model;

import androidx.annotation.NonNull;

import com.alibaba.fastjson2.JSONObject;

import com.alibaba.fastjson2.annotation.JSONField;

import data.BaseEvent;

public class SOLModelBase extends BaseEvent {
    @JSONField(serialize = false)
    @NonNull
    @Override
    public String toString(){
        // Serialisation goes through the public fields and getters; getters marked serialize =
        // false are excluded.
        return JSONObject.toJSONString(this);
    }

    // JSON with single quotes, nested arrays and objects left unquoted
    @JSONField(serialize = false)
    @NonNull
    public String toJSString(){
        // For example, {"a":"[1]"} first becomes {'a':'[1]'} and then {'a':[1]}. A string value
        // that holds JSON thus turns into a nested array or object.
        String content = toString();
        content = content.replace("\"","'");
        return content.replace("'[","[").replace("]'","]").replace("'{","{").replace("}'","}");
    }
}
