// Stand-in for Google Play services auth (com.google.android.gms.auth.api.signin.GoogleSignInAccount).
package com.google.android.gms.auth.api.signin;

/**
 * Unlike Play services, this carries no ID token or display name.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String givenName;

    GoogleSignInAccount(String id, String email, String givenName) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }
}
