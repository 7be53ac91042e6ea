package com.peldebex.firebase.core.fcm;

import core.AdManager;

import cb.EventTrack;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import constants.AdEventNames;

public class SOLMyFirebaseMessagingService extends FirebaseMessagingService {

    /**
    * Called when message is received.
    *
    * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
    */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        SOLDebug.LogD("sol_fcm", "Service From: " + remoteMessage.getFrom());

        SOLDebug.LogD("sol_fcm", "Message data payload: " + remoteMessage.getData());
        // Every message posts FCM_MESSAGE_RECEIVED on the FirebaseEvent track before the
        // notification check, so data-only messages are reported too.
        SOLBundle params = SOLBundle.obtainWith(AdEventNames.PARAM_NAME, AdEventNames.FCM_MESSAGE_RECEIVED);
        AdManager.getEventDispatcher().post(EventTrack.FirebaseEvent, "sol_fcm", params);

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // getNotification returns null for data-only messages.
            SOLDebug.LogD("sol_fcm", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        SOLDebug.LogD("sol_fcm", "Refreshed token: " + token);
        // The token reaches only the log.
        sendTokenToServer(token);
    }

    // Currently does nothing with the token.
    private void sendTokenToServer(String token) {
    }
}
