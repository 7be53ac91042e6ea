/*
 * Provides a base delegate for native-bridge calls. Its methods do nothing and return empty
 * strings, so subclasses override only what they need. setDelegate stores one instance in a static
 * field that getDelegate returns to every caller.
 */
package com.peldebex.jni;

import androidx.annotation.Keep;

import com.peldebex.util.SOLBundle;

import payment.PurchaseRequest;

public class SOLJniBase {
    static SOLJniBase m_delegate = null;

    public boolean IsShowAdCustomize = false;

    public void InitSdk(int platformId) {
    }

    @Keep
    public void setDelegate(SOLJniBase _delegate) {
        m_delegate = _delegate;
    }

    public static SOLJniBase getDelegate() {
        return m_delegate;
    }

    public void UnitySendMessage(String sName, String sEvent, String param) {

    }


    public void toPay(int payId, int quantity) {

    }
    public void toPay(PurchaseRequest request) {

    }

    public void customMethod(String method, String param){

    }

    /**
     * The default returns an empty string, not null.
     */
    public String customMethodByString(String method, String param){
        return "";
    }

    public void customMethod(String method, String key, String value){

    }

    public String customMethodByString(String method, String key, String value){
        return "";
    }

    public void showAD(int adType, String placement) {
    }
    public void showAD(int adType, String placement,int x ,int y){
    }
    public void closeAD(int adType) { }

    public String getLeaderBoardId(int leaderId) {
        return "";
    }

    public void onEventCount(String event, SOLBundle bundle){}
}
