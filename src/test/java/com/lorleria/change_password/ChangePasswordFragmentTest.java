/*
 * Tests the change-password screen, reached from Profile through Edit Profile. open() navigates
 * there and returns the screen's view. submit() fills the three fields, clears recorded toasts and
 * taps the button, so lastToast() afterwards reflects only that submission. One test checks that
 * the backend stores the new password and that logging in with it works. The other walks the
 * on-screen checks in order and then the server's refusal of a wrong current password.
 */
package com.lorleria.change_password;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.edit_profile.EditProfileFragment;
import com.lorleria.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 15: changing the password from Edit Profile, and the checks before the call. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    private static View open(MainActivity main) {
        click(shown(main, ProfileFragment.class).getView().findViewById(R.id.img_about));
        click(shown(main, EditProfileFragment.class).getView().findViewById(R.id.txt_change_password));
        return shown(main, ChangePasswordFragment.class).getView();
    }

    private static void submit(View screen, String current, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.et_current_password)).setText(current);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_cnf_new_password)).setText(confirm);
        // Without this reset, a toast from the previous submission could satisfy the next
        // assertion.
        ShadowToast.reset();
        click(screen.findViewById(R.id.btn_change_password));
    }

    @Test
    public void newPasswordIsSavedAndLogsIn() {
        String email = email();
        View screen = open(newLoggedInUser(email));
        submit(screen, "secret1", "secret2", "secret2");
        waitFor("the server's answer", () -> "Your password has been changed".equals(lastToast()));
        // The backend user's password field must hold the new value, and a login with it must lead
        // to MainActivity.
        assertEquals("secret2", backend().user(email).password);
        assertEquals(MainActivity.class.getName(), logIn(email, "secret2").getComponent().getClassName());
    }

    @Test
    public void allFieldsRequiredConfirmationMustMatchAndWrongCurrentRefused() {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        View screen = open(main);
        // Each of the first four submissions leaves exactly one thing wrong, in this order: empty
        // current, empty new, empty confirmation, then a mismatch. The expected string resource is
        // asserted at once, without waiting.
        submit(screen, "", "secret2", "secret2");
        assertEquals(main.getString(R.string.enter_current_password), lastToast());
        submit(screen, "secret1", "", "secret2");
        assertEquals(main.getString(R.string.enter_new_password), lastToast());
        submit(screen, "secret1", "secret2", "");
        assertEquals(main.getString(R.string.enter_confirm_new_password), lastToast());
        submit(screen, "secret1", "secret2", "secret3");
        assertEquals(main.getString(R.string.new_password_not_match), lastToast());
        // This submission passes every on-screen check, so the refusal arrives from the server and
        // needs waitFor. The stored password must stay secret1.
        submit(screen, "wrong", "secret2", "secret2");
        waitFor("the server's refusal", () -> "The old password is not correct".equals(lastToast()));
        assertEquals("secret1", backend().user(email).password);
    }
}
