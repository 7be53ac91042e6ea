package com.peldebex.model;

import g8.c_2;

/**
 * Holds a deep link, its passthrough string and whether it was deferred.
 */
public class SOLDeepLinkData extends SOLModelBase {

    @c_2(name = "mDeeplink")
    public String mDeeplink;
    @c_2(name = "mPassthrough")
    public String mPassthrough;
    @c_2(name = "mIsDeferred")
    public boolean mIsDeferred;

}
