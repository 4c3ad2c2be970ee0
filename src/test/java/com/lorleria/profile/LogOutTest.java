/*
 * Logs out from the profile screen's img_logout and confirms the dialog, expecting MainActivity to
 * start LoginActivity and the app's credential to be cleared. For an email login, it also checks
 * over plain HTTP that the server accepted the token before logout and refuses it after. For
 * Google and Facebook logins, it sets the login type, and a Facebook access token for the Facebook
 * case, before logging out.
 */
package com.lorleria.profile;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.nextStarted;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.login.LoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: log out from the profile's img_logout, for email, Google and Facebook logins. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @After
    public void forgetFacebookToken() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Whether the server still takes this login token. */
    private static boolean accepted(String token) throws IOException {
        // Sends the token in the X-Authorization header to get_profile and returns true only if
        // the body contains "success":true. getInputStream throws IOException on an HTTP error
        // status, so a refused token yields false only when the server still answers with a
        // success status and "success" false.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend().rootUrl() + "api/v1/get_profile").openConnection();
        connection.setRequestProperty("X-Authorization", token);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true");
        }
    }

    /** Taps img_logout, confirms, and returns the intent MainActivity started. */
    private static Intent logOut(MainActivity main) {
        ProfileFragment profile = shown(main, ProfileFragment.class);
        click(profile.getView().findViewById(R.id.img_logout));
        // The confirmation is an AlertViewDialog, and its txt_ok is the button that confirms the
        // logout.
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertViewDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));
        return nextStarted(main);
    }

    @Test
    public void logOutReturnsToLoginAndTheServerRefusesTheOldToken() throws IOException {
        MainActivity main = newLoggedInUser(email());
        // The token is read before logging out so the same value can be sent to the server again
        // afterwards.
        String token = LorleRiaApp.getInstance().AuthToken();
        assertTrue(accepted(token));

        Intent next = logOut(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(LorleRiaApp.getInstance().getCredential());
        assertEquals("", LorleRiaApp.getInstance().AuthToken());
        assertFalse(accepted(token));
    }

    @Test
    public void logOutOfGoogleAndFacebookSignsOutOfTheirStandIn() {
        MainActivity google = newLoggedInUser(email());
        // The login type is changed after the email login so that logout follows the Google path.
        LorleRiaApp.getInstance().setLoginType("GOOGLE");
        assertEquals(LoginActivity.class.getName(), logOut(google).getComponent().getClassName());
        assertNull(LorleRiaApp.getInstance().getCredential());

        MainActivity facebook = newLoggedInUser(email());
        LorleRiaApp.getInstance().setLoginType("FACEBOOK");
        Bundle profile = new Bundle();
        profile.putString("id", "f-1");
        // A current Facebook AccessToken built from a bundle with an id gives the logout a token
        // to clear; the assertion then requires it to be gone.
        AccessToken.setCurrentAccessToken(new AccessToken(profile));
        assertEquals(LoginActivity.class.getName(), logOut(facebook).getComponent().getClassName());
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(LorleRiaApp.getInstance().getCredential());
    }
}
