// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId, 20.x): keeps the token locally.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

/**
 * The token is the last one handed to FirebaseMessagingService.onNewToken, kept in the
 * SharedPreferences file PREFS_NAME under KEY_TOKEN; null until one was handed over.
 */
public class FirebaseInstanceId {

    public static final String PREFS_NAME = "firebase_stub";
    public static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }
}
