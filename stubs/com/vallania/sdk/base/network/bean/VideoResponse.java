// Stand-in for the vallania SDK (com.vallania.sdk.base.network.bean.VideoResponse): kept as the JSON object it came as.
package com.vallania.sdk.base.network.bean;

import android.util.JsonReader;

import com.vallania.sdk.base.network.AdResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class VideoResponse {
    public final JSONObject json;

    private VideoResponse(JSONObject json) {
        this.json = json;
    }

    /** Null when the text is not a JSON object. */
    public static VideoResponse toVideoResponse(String text) {
        try {
            return new VideoResponse(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads one JSON object; null when the value is not one. */
    public static VideoResponse fromReader(JsonReader reader) throws IOException {
        JSONObject json = AdResponseParser.readJsonObject(reader);
        return json == null ? null : new VideoResponse(json);
    }
}
