/*
 * Drives LoginActivity under Robolectric through email, Google and Facebook sign-in, empty and
 * wrong input, a suspended account and the forgot-password dialog. It checks both what the screen
 * shows and what the test backend stored. Each test builds the screen with login() and types into
 * its fields or feeds a result intent back to it. It then waits for a toast or dialog, or uses
 * openedMain to confirm that MainActivity was started and the app holds the user's id and login
 * type. The current Facebook access token is static state, so forgetFacebookToken clears it after
 * every test.
 */
package com.lorleria.login;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.nextStarted;
import static com.lorleria.TestSupport.type;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.backend.Backend;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dialogs.ForgotPasswordDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4 to 7: log in with email, Google and Facebook; forgot password; and the rules of the Login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void forgetFacebookToken() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Builds LoginActivity with the given intent so that push extras can reach it. setup() takes
     * the activity through create, start and resume, so the layout's views can be found as soon as
     * this returns.
     */
    private static LoginActivity login(Intent intent) {
        backend();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static <T extends Dialog> T latest(Class<T> type) {
        // A dialog may only appear after an asynchronous server reply, so this waits until the
        // latest dialog is both of the requested class and showing. An older dialog of another
        // class, or a dismissed one, does not satisfy the wait.
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Checks that Login went on to Main with this user stored under this login type; returns the intent. */
    private static Intent openedMain(LoginActivity login, String email, String loginType) {
        Intent main = nextStarted(login);
        Backend.User user = backend().user(email);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(user.id, LorleRiaApp.getInstance().getLoggedUserID());
        assertEquals(loginType, LorleRiaApp.getInstance().getLoginType());
        // The backend records the device sent with the login, and it must be "android" for every
        // kind of login checked here.
        assertEquals("android", user.device);
        return main;
    }

    @Test
    public void emailLogInOpensMainWithPremiumFlagAndPushExtras() {
        String email = email();
        Backend.User user = backend().addUser(email, "secret1", "Ann Email");
        // Setting isPurchase to 1 before logging in lets the test check that isPremiumUser()
        // follows the server's flag once the login has completed.
        user.isPurchase = 1;
        // These extras imitate a push notification opening Login, and the test later requires that
        // both are carried onto the intent that starts Main.
        LoginActivity login = login(new Intent().putExtra("type", "karma").putExtra("notification_id", "9"));
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "secret1");
        // OkHttp logs through java.util.logging under the logger named after OkHttpClient. The
        // handler collects every message written while the login request runs, so the check below
        // can look for the password in them. A CopyOnWriteArrayList is used because records can be
        // added from OkHttp's thread while the test thread reads the list.
        Logger okHttp = Logger.getLogger(OkHttpClient.class.getName());
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        okHttp.addHandler(handler);
        Intent main;
        try {
            click(login.findViewById(R.id.btn_login));
            main = openedMain(login, email, "USER");
        } finally {
            okHttp.removeHandler(handler);
        }
        assertTrue("a release build logs no request: " + logged, logged.stream().noneMatch(line -> line.contains("secret1")));
        assertEquals("karma", main.getStringExtra("type"));
        assertEquals("9", main.getStringExtra("notification_id"));
        assertTrue(LorleRiaApp.getInstance().isPremiumUser());
        // The push token sent with the login must be the same one the app holds as its Firebase
        // token.
        assertEquals(LorleRiaApp.getInstance().getFirebaseToken(), user.pushToken);
    }

    @Test
    public void logInRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() {
        String email = email();
        backend().addUser(email, "secret1", "Ann Wrong");
        LoginActivity login = login(new Intent());
        // With both fields empty, the email rule fires first. Once an email is typed, the next
        // click fails only on the password.
        click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.enter_email), lastToast());
        type(login, R.id.et_email, email);
        click(login.findViewById(R.id.btn_login));
        assertEquals(login.getString(R.string.enter_password), lastToast());

        type(login, R.id.et_password, "secret2");
        click(login.findViewById(R.id.btn_login));
        // The expected toast is the server's own text rather than a string resource, and it
        // arrives with the reply, hence the wait.
        waitFor("the server's message", () -> "Invalid email or password".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login must leave no credential stored in the app.
        assertNull(LorleRiaApp.getInstance().getCredential());
    }

    @Test
    public void suspendedUserGetsTheSuspendedDialogAndIsNotLoggedIn() {
        String email = email();
        // The password is correct, so only the status of 0 set on the backend user can lead to the
        // suspended dialog.
        backend().addUser(email, "secret1", "Sus Pended").status = 0;
        LoginActivity login = login(new Intent());
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, "secret1");
        click(login.findViewById(R.id.btn_login));

        AlertViewDialog dialog = latest(AlertViewDialog.class);
        assertEquals(login.getString(R.string.account_suspended), ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        click(dialog.findViewById(R.id.txt_ok));
        assertFalse(dialog.isShowing());
        // Closing the dialog leaves the user on Login: the activity is not finishing and nothing
        // was started.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(LorleRiaApp.getInstance().getCredential());
    }

    @Test
    public void googleSignInRegistersAndOpensMain() {
        LoginActivity login = login(new Intent());
        click(login.findViewById(R.id.btn_google));
        // The Google button starts an activity for a result. The request intent is kept so the
        // result can be delivered back against that same request.
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, request.getAction());

        String email = email();
        // receiveResult hands this intent to the activity's onActivityResult with RESULT_OK,
        // carrying an id, email and given name in these extras. The "g-" prefix ties the id to
        // this test's email.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("id", "g-" + email).putExtra("email", email).putExtra("givenName", "Gail"));

        openedMain(login, email, "GOOGLE");
        Backend.User user = backend().user(email);
        // The Google id and given name from the result must end up on the backend user that was
        // created for the email.
        assertEquals("g-" + email, user.googleId);
        assertEquals("Gail", user.fullname);
    }

    @Test
    public void facebookLogInAsksGraphForTheProfileRegistersAndOpensMain() {
        LoginActivity login = login(new Intent());
        click(login.findViewById(R.id.btn_facebook));
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginButton.ACTION_LOGIN, request.getAction());

        String email = email();
        // Unlike the Google result, this one carries a full "name", which the test expects to be
        // stored as the user's fullname.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("id", "f-" + email).putExtra("name", "Fay Book").putExtra("email", email));

        openedMain(login, email, "FACEBOOK");
        Backend.User user = backend().user(email);
        assertEquals("f-" + email, user.facebookId);
        assertEquals("Fay Book", user.fullname);
    }

    @Test
    public void forgotPasswordSendsTheResetLinkAndShowsTheServersMessage() {
        String email = email();
        Backend.User user = backend().addUser(email, "secret1", "For Got");
        LoginActivity login = login(new Intent());
        click(login.findViewById(R.id.txt_forgot_password));
        ForgotPasswordDialog dialog = latest(ForgotPasswordDialog.class);
        ((EditText) dialog.findViewById(R.id.et_txt)).setText(email);
        click(dialog.findViewById(R.id.txt_ok));

        waitFor("the server's message", () -> ("A link to reset your password has been sent to " + email).equals(lastToast()));
        // The backend keeps the last reset link it produced, which has the form rootUrl +
        // "reset?id=" + user id. For example, a user with id 7 gets rootUrl + "reset?id=7".
        assertEquals(backend().rootUrl() + "reset?id=" + user.id, backend().lastResetLink());
    }
}
