// Stand-in for the Singular SDK's SingularAdData: the ad revenue data as a JSONObject, each with*
// setter storing its value under its own key.
package com.singular.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SingularAdData extends JSONObject {
    public SingularAdData(String adPlatform, String currency, double revenue) {
        store("ad_platform", adPlatform);
        store("ad_currency", currency);
        store("ad_revenue", revenue);
    }

    private SingularAdData store(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException ignored) {
            // only a NaN or infinite revenue is refused; it is left out
        }
        return this;
    }

    public SingularAdData withAdGroupId(String value) {
        return store("ad_group_id", value);
    }

    public SingularAdData withAdGroupName(String value) {
        return store("ad_group_name", value);
    }

    public SingularAdData withAdGroupPriority(String value) {
        return store("ad_group_priority", value);
    }

    public SingularAdData withAdGroupType(String value) {
        return store("ad_group_type", value);
    }

    public SingularAdData withAdPlacementName(String value) {
        return store("ad_placement_name", value);
    }

    public SingularAdData withAdType(String value) {
        return store("ad_type", value);
    }

    public SingularAdData withAdUnitId(String value) {
        return store("ad_unit_id", value);
    }

    public SingularAdData withAdUnitName(String value) {
        return store("ad_unit_name", value);
    }

    public SingularAdData withImpressionId(String value) {
        return store("impression_id", value);
    }

    public SingularAdData withNetworkName(String value) {
        return store("network_name", value);
    }

    public SingularAdData withPlacementId(String value) {
        return store("placement_id", value);
    }

    public SingularAdData withPrecision(String value) {
        return store("precision", value);
    }
}
