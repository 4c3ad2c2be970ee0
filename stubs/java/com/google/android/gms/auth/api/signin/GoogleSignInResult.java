// Stand-in for Google Play services auth (com.google.android.gms.auth.api.signin.GoogleSignInResult).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount signInAccount;

    GoogleSignInResult(GoogleSignInAccount signInAccount) {
        this.signInAccount = signInAccount;
    }

    /**
     * Null when the sign-in did not succeed.
     */
    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
