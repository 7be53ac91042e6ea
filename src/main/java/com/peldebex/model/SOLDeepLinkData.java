/*
 * Carries a deep link, its passthrough string and whether it was deferred, as a JSON-serialisable
 * event model.
 */
package com.peldebex.model;

import com.alibaba.fastjson2.annotation.JSONField;

public class SOLDeepLinkData extends SOLModelBase {

    @JSONField(name = "mDeeplink")
    public String mDeeplink;
    @JSONField(name = "mPassthrough")
    public String mPassthrough;
    @JSONField(name = "mIsDeferred")
    public boolean mIsDeferred;

}
