// Stand-in for the Facebook Android SDK (com.facebook.FacebookSdk); talks to no Facebook server.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Nothing to set up here: no app id is read and nothing is sent anywhere.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
