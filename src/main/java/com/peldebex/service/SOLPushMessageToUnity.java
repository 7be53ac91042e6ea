/*
 * Forwards native events to a Unity game object through UnityPlayer.UnitySendMessage, with one
 * static method per event. Structured payloads are serialized with fastjson, while string payloads
 * pass through as given. The target object name is read once, when the class is first loaded, from
 * the "Platform" entry of the config service's Other section, so that config must be loaded before
 * any method here is first called.
 */
package com.peldebex.service;

import core.AdManager;

import com.alibaba.fastjson2.JSONObject;
import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.model.SOLDeepLinkData;
import com.peldebex.model.SOLList;
import com.peldebex.pay.SOLPayData;
import com.peldebex.pay.SOLPayList;
import com.unity3d.player.UnityPlayer;

import notification.NotificationData;

import constants.AdEventNames;

public class SOLPushMessageToUnity {
    /**
     * Fixed for the life of the process; if the config was not loaded yet this is empty and is
     * never read again.
     */
    private static String unityObjectName = AdManager.getConfigService().getOtherString("Platform");

    public static void EnterForeground(String data) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.ENTER_FOREGROUND, data);
    }

    public static void LoginData(String data) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.LOGIN_DATA, data);
    }

    public static void OnVideoAdReward(SOLAdInfo solAdInfo) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.VIDEO_AD_REWARD, JSONObject.toJSONString(solAdInfo));
    }

    public static void PermissionsFinish(String data) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.PERMISSIONS_FINISH, data);
    }

    public static void sendAdInfo(SOLAdInfo adInfo) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.AD_INFO, JSONObject.toJSONString(adInfo));
    }

    /**
     * A null list is sent as an empty string rather than serialized.
     */
    public static void sendList(SOLList list) {
        String msg = "";
        if (list != null) {
            msg = list.toString();
        }
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.LIST, msg);
    }

    public static void sendPayList(SOLPayList list) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.PAY_LIST, JSONObject.toJSONString(list));
    }

    public static void sendPayData(SOLPayData solPayData) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.PAY_DATA, JSONObject.toJSONString(solPayData));
    }

    /**
     * Shares the PAY_DATA method with sendPayData, passing text that is already prepared instead
     * of serializing an object.
     */
    public static void sendPayString(String str) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.PAY_DATA, str);
    }

    public static void sendPayEvent(SOLPayData data) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.PAY_EVENT, JSONObject.toJSONString(data));
    }

    /**
     * Uses the object's own toString rather than JSON serialization; a null argument throws
     * NullPointerException.
     */
    public static void sendObject(NotificationData notificationData) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.NOTIFICATION_DATA, notificationData.toString());
    }

    public static void sendDeepLink(SOLDeepLinkData deepLinkData) {
        UnityPlayer.UnitySendMessage(unityObjectName, AdEventNames.DEEP_LINK, JSONObject.toJSONString(deepLinkData));
    }

    /**
     * Lets callers name any Unity method not covered by the fixed event methods above.
     */
    public static void sendMessage(String methodName, String content) {
        UnityPlayer.UnitySendMessage(unityObjectName, methodName, content);
    }
}
