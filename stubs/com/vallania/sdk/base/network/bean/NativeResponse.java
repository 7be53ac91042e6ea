// Stand-in for the vallania SDK (com.vallania.sdk.base.network.bean.NativeResponse): kept as the JSON object it came as.
package com.vallania.sdk.base.network.bean;

import android.util.JsonReader;

import com.vallania.sdk.base.network.AdResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class NativeResponse {
    public final JSONObject json;

    private NativeResponse(JSONObject json) {
        this.json = json;
    }

    /** Null when the text is not a JSON object. */
    public static NativeResponse toNativeResponse(String text) {
        try {
            return new NativeResponse(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads one JSON object; null when the value is not one. */
    public static NativeResponse fromReader(JsonReader reader) throws IOException {
        JSONObject json = AdResponseParser.readJsonObject(reader);
        return json == null ? null : new NativeResponse(json);
    }
}
