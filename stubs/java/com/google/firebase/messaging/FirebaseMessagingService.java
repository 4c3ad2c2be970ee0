// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessagingService).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Whoever plays the messaging server (a test) calls onNewToken and onMessageReceived on the
 * created service.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps the token where FirebaseInstanceId.getToken reads it.
     */
    public void onNewToken(String token) {
        getSharedPreferences(FirebaseInstanceId.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(FirebaseInstanceId.KEY_TOKEN, token).apply();
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
