// Stand-in for the Facebook Android SDK (com.facebook.AccessToken).
package com.facebook;

import android.os.Bundle;

/**
 * Holds the profile (e.g. "id", "name", "email") that the login result gave; the Graph stand-in
 * answers from it.
 */
public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final Bundle profile;

    public AccessToken(Bundle profile) {
        this.profile = new Bundle(profile);
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    String getProfileValue(String field) {
        return profile.getString(field);
    }
}
