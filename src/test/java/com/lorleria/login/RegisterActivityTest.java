/*
 * Covers email sign-up. It reaches RegisterActivity from the clickable text on Login, fills every
 * field and the terms box, and ends in MainActivity with the user stored on the backend. It also
 * opens the terms page and leaves it, and checks the order in which empty fields and an unticked
 * box are refused. Each screen is built with Robolectric from the intent the previous one started,
 * so extras pass along as they would between real activities.
 */
package com.lorleria.login;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.nextStarted;
import static com.lorleria.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.backend.Backend;
import com.lorleria.terms.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 and 3: sign up with email from the Login screen, read the terms; and the sign-up rules. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * The sign-up and terms links are ClickableSpans inside a TextView, so a click on the view
     * itself would not reach them; this calls the first span's onClick directly. It relies on the
     * text being a Spanned with at least one ClickableSpan; otherwise the cast or the index 0
     * throws.
     */
    private static void clickSpan(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    /**
     * Calls backend() before building the activity, so whatever it prepares is in place when
     * setup() runs the screen's create, start and resume.
     */
    private static RegisterActivity register() {
        backend();
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void signUpFromLoginRegistersAndOpensMain() {
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickSpan(login.findViewById(R.id.txt_sign_up));
        Intent next = nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        String email = email();
        type(register, R.id.et_name, "Reg Istered");
        // The unique ID is derived from the email's hashCode, so each run's random email also
        // gives a distinct unique name.
        type(register, R.id.et_unique_ID, "reg" + email.hashCode());
        type(register, R.id.et_email, email);
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_country, "Norway");
        // The terms box has to be ticked, because the sign-up rules refuse an unticked box after
        // all the fields are filled.
        click(register.findViewById(R.id.chk_terms));
        click(register.findViewById(R.id.btn_sign_up));

        Intent main = nextStarted(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(register.isFinishing());
        Backend.User user = backend().user(email);
        // The backend keeps the password exactly as typed, together with every other field from
        // the form.
        assertEquals("secret1", user.password);
        assertEquals("Reg Istered", user.fullname);
        assertEquals("reg" + email.hashCode(), user.uniqueName);
        assertEquals("Norway", user.country);
        assertEquals(user.id, LorleRiaApp.getInstance().getLoggedUserID());
        assertEquals("USER", LorleRiaApp.getInstance().getLoginType());
    }

    @Test
    public void termsLinkOpensTheTermsAndBackReturns() {
        RegisterActivity register = register();
        clickSpan(register.findViewById(R.id.txt_terms));
        Intent next = nextStarted(register);
        assertEquals(TermsActivity.class.getName(), next.getComponent().getClassName());

        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, next).setup().get();
        assertEquals(terms.getString(R.string.terms_text), ((TextView) terms.findViewById(R.id.txt_terms)).getText().toString());
        click(terms.findViewById(R.id.img_back));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void signUpRefusesEmptyFieldsAndUntickedTerms() {
        RegisterActivity register = register();
        String email = email();
        // Each pair holds a field id and the toast expected while that field and every field after
        // it are still empty. The loop clicks sign-up, checks the toast, then fills that field, so
        // the next click reaches the next rule. For example, the first pass expects enter_email
        // and then types the email, and the second pass expects enter_password.
        int[][] fields = {{R.id.et_email, R.string.enter_email}, {R.id.et_password, R.string.enter_password},
                {R.id.et_name, R.string.enter_name}, {R.id.et_unique_ID, R.string.enter_user_id},
                {R.id.et_country, R.string.enter_country}};
        for (int[] field : fields) {
            click(register.findViewById(R.id.btn_sign_up));
            assertEquals(register.getString(field[1]), lastToast());
            // Only the email field gets a real address; every other field gets "x" followed by its
            // view id, which is simply some non-empty text.
            type(register, field[0], field[0] == R.id.et_email ? email : "x" + field[0]);
        }
        // With all five fields filled, the terms box is the only rule left to refuse the sign-up.
        click(register.findViewById(R.id.btn_sign_up));
        assertEquals(register.getString(R.string.accept_terms), lastToast());

        assertNull(shadowOf(register).getNextStartedActivity());
        // No backend user exists for this email, so no refused attempt reached the server.
        assertNull(backend().user(email));
    }
}
