/*
 * JSON-mapped scene entry. The place id field is only filled from the exact JSON key palaceId,
 * spelled as it stands.
 */
package com.peldebex.ad.data;

import com.alibaba.fastjson2.annotation.JSONField;

public class SOLAdSceneParam {
    @JSONField(name = "palaceId")
    public String palaceId;

    @JSONField(name = "Value")
    public String Value;

    @JSONField(name = "Idx")
    public int Idx;

    @JSONField(name = "adType")
    public int adType;
}
