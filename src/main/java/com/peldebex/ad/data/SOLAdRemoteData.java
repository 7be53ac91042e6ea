package com.peldebex.ad.data;

import json.JsonField;

public class SOLAdRemoteData {
    /**
     * The Java name differs from the JSON key cd_time, so keep the name attribute when renaming.
     */
    @JsonField(name = "cd_time")
    public double mcdTime;

    @JsonField(name = "preload")
    public int mPreload;
}
