package com.peldebex.ad.data;

/**
 * Mutable holder pairing a key with a use count, a last-use time and its config data. The count
 * and time start at 0.
 */
public class SOLAdObject {
    public String mKey;

    public int mCount = 0;

    public long mLastTime = 0;

    public SOLAdConfigData mAdConfigData;
}
