/*
 * Maps the remote JSON keys cd_time (read as a double) and preload onto mcdTime and mPreload.
 */
package com.peldebex.ad.data;

import com.alibaba.fastjson2.annotation.JSONField;

public class SOLAdRemoteData {
    @JSONField(name = "cd_time")
    public double mcdTime;

    @JSONField(name = "preload")
    public int mPreload;
}
