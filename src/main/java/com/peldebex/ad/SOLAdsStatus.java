/*
 * Lists an ad's lifecycle states, each paired with a fixed int code that getValue returns.
 */
package com.peldebex.ad;

public enum SOLAdsStatus {

    Ad_None(0),
    Ad_Ready(1),
    Ad_Show(2),
    Ad_Close(3),
    Ad_Failed(4),
    Ad_Try(5),
    Ad_Click(6);

    private final int _value;

    SOLAdsStatus(int value) {
        this._value = value;
    }

    public int getValue() {
        return this._value;
    }

}
