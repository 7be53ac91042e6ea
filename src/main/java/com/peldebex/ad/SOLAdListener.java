/*
 * Listener base class whose methods for SDK start and finish, a key/value call, and reward,
 * impression, status, revenue and checked-change events all do nothing unless a subclass overrides
 * them.
 */
package com.peldebex.ad;

import com.peldebex.ad.data.SOLAdInfo;

public class SOLAdListener {
    public void initStartSdk() {

    }

    public void initSdkFinish() {

    }

    public void chinaSDKCall(String key,String value,String extraValue) {

    }

    public void onVideoAdReward(SOLAdInfo adInfo) {
    }

    public void onAdImpressionListen(SOLAdInfo adInfo) {

    }

    public void onAdStatusListen(SOLAdInfo adInfo) {
    }

    public void onAdRevenueListen(SOLAdInfo adInfo) {
    }

    public void onCheckedChanged() {
    }

}
