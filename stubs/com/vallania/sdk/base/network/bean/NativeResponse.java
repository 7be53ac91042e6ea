// Stand-in for the vallania SDK (com.vallania.sdk.base.network.bean.NativeResponse): a JSON object of the response. The
// stand-in serves no ads from it, so its values are not kept.
package com.vallania.sdk.base.network.bean;

import android.util.JsonReader;

import com.vallania.sdk.base.network.AdResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class NativeResponse {
    private NativeResponse() {
    }

    /** Null when the text is not a JSON object. */
    public static NativeResponse toNativeResponse(String text) {
        try {
            new JSONObject(text);
            return new NativeResponse();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads one JSON object; null when the value is not one. */
    public static NativeResponse fromReader(JsonReader reader) throws IOException {
        JSONObject json = AdResponseParser.readJsonObject(reader);
        return json == null ? null : new NativeResponse();
    }
}
