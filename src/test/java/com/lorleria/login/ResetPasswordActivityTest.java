/*
 * Checks password reset. A link produced by the backend resolves through the manifest to
 * ResetPasswordActivity. Matching passwords are saved and log the user straight into Main, and the
 * old password then stops working. A confirmation that differs is refused and leaves the stored
 * password and the app's credential untouched.
 */
package com.lorleria.login;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.nextStarted;
import static com.lorleria.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.backend.Backend;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the reset link opens ResetPasswordActivity, which sets the new password; and its confirmation rule. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    /**
     * Turns alternating keys and values into the map that the API calls take. For example,
     * form("email", "a", "password", "b") gives {email=a, password=b}. An odd number of arguments
     * throws on the last key, because its value is read at i + 1.
     */
    private static HashMap<String, String> form(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @Test
    public void resetLinkSetsTheNewPasswordAndOpensMain() {
        String email = email();
        Backend.User user = backend().addUser(email, "secret1", "Re Set");
        // The forgot-password request goes straight through the API, and blockingGet waits for its
        // reply, so lastResetLink is set before the next line reads it.
        LorleRiaApp.getInstance().getApi().forgotPassword(form("user_email", email)).blockingGet();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(backend().lastResetLink()));
        // resolveActivity shows that the app's intent filter sends a VIEW intent for this link to
        // ResetPasswordActivity, the way a tapped link would arrive.
        assertEquals(ResetPasswordActivity.class.getName(),
                LorleRiaApp.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, link).setup().get();
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_cnf_password, "newpass1");
        click(reset.findViewById(R.id.btn_reset_password));

        Intent main = nextStarted(reset);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(user.id, LorleRiaApp.getInstance().getLoggedUserID());
        assertEquals("USER", LorleRiaApp.getInstance().getLoginType());
        // After the reset, logging in with the new password must reach Main, and a direct API
        // login with the old password must report no success.
        assertEquals(MainActivity.class.getName(), logIn(email, "newpass1").getComponent().getClassName());
        assertFalse(LorleRiaApp.getInstance().getApi().login(form("email", email, "password", "secret1")).blockingGet().isSuccess());
    }

    @Test
    public void differingConfirmationIsRefused() {
        String email = email();
        Backend.User user = backend().addUser(email, "secret1", "Mis Match");
        // The link is built by hand in the same form the backend uses, because this test has no
        // need to send a reset email.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(backend().rootUrl() + "reset?id=" + user.id));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, link).setup().get();
        type(reset, R.id.et_password, "newpass1");
        type(reset, R.id.et_cnf_password, "newpass2");
        click(reset.findViewById(R.id.btn_reset_password));

        assertEquals(reset.getString(R.string.password_not_match), lastToast());
        assertNull(shadowOf(reset).getNextStartedActivity());
        // user is the backend's own object, so this shows that the server still holds the old
        // password.
        assertEquals("secret1", user.password);
        assertNull(LorleRiaApp.getInstance().getCredential());
    }
}
