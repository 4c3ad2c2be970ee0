/*
 * Opens Change Password through Profile and Edit Profile, taps its forgot-password link, types the
 * user's email into the ForgotPasswordDialog and confirms. It then waits for the server's toast
 * naming that email. Finally it checks that the backend's last reset link is its root URL, then
 * reset?id=, then the user's id.
 */
package com.lorleria.change_password;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.dialogs.ForgotPasswordDialog;
import com.lorleria.edit_profile.EditProfileFragment;
import com.lorleria.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 7 from its second start: Change Password's txt_forgot_password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFromChangePasswordTest {

    @Test
    public void forgotPasswordSendsTheResetLinkAndShowsTheServersMessage() {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        click(shown(main, ProfileFragment.class).getView().findViewById(R.id.img_about));
        click(shown(main, EditProfileFragment.class).getView().findViewById(R.id.txt_change_password));
        click(shown(main, ChangePasswordFragment.class).getView().findViewById(R.id.txt_forgot_password));
        // The dialog appears asynchronously. The latest dialog is polled until it is a
        // ForgotPasswordDialog, so the cast on the next line cannot fail.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof ForgotPasswordDialog);
        ForgotPasswordDialog dialog = (ForgotPasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_txt)).setText(email);
        click(dialog.findViewById(R.id.txt_ok));

        waitFor("the server's message", () -> ("A link to reset your password has been sent to " + email).equals(lastToast()));
        // The link is the root URL with reset?id= and the user's id appended; a user with id 7,
        // for instance, gets rootUrl() followed by reset?id=7.
        assertEquals(backend().rootUrl() + "reset?id=" + backend().user(email).id, backend().lastResetLink());
    }
}
