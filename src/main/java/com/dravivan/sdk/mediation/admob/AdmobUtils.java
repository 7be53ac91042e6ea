package com.dravivan.sdk.mediation.admob;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers shared by the AdMob loaders: the description sent with each adapter event, the AdMob
 * error for a vallaNia error, and the request extras as a map.
 */
public class AdmobUtils {

    private static final String ERROR_DOMAIN = "com.dravivan.sdk";

    /**
     * Describes an ad of the given type (3 rewarded, 4 native) and unit.
     */
    public static String getAdTypeDes(int adType, String unitId) {
        return getAdTypeDes(adType, unitId, "");
    }

    /**
     * As above, with a message appended when it is not empty.
     */
    public static String getAdTypeDes(int adType, String unitId, String msg) {
        String des = "adType=" + adType + ", unitId=" + unitId;
        return TextUtils.isEmpty(msg) ? des : des + ", msg=" + msg;
    }

    public static AdError createAdError(ComponentError error) {
        return new AdError(error.getCode(), error.getMessage(), ERROR_DOMAIN);
    }

    /**
     * Copies the mediation extras; an absent bundle gives an empty map.
     */
    public static Map<String, Object> readFromLocalExtra(Bundle extras) {
        Map<String, Object> map = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                map.put(key, extras.get(key));
            }
        }
        return map;
    }
}
