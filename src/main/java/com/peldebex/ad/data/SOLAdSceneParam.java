package com.peldebex.ad.data;

import json.JsonField;

public class SOLAdSceneParam {
    /**
     * The field and its JSON key are both spelled palaceId; the key must match the incoming data.
     */
    @JsonField(name = "palaceId")
    public String palaceId;

    @JsonField(name = "Value")
    public String Value;

    @JsonField(name = "Idx")
    public int Idx;

    @JsonField(name = "adType")
    public int adType;
}
