/*
 * Opens Edit Profile from the profile screen and triggers the clickable span inside the
 * delete-account text. It then confirms the AlertViewDialog that follows. Afterwards the next
 * started activity must be LoginActivity, and the stored credential and the backend user must both
 * be gone. A login call with the old password must also fail.
 */
package com.lorleria.edit_profile;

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

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.login.LoginActivity;
import com.lorleria.profile.ProfileFragment;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: delete the account from the edit profile screen. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Test
    public void deleteAccountReturnsToLoginAndTheLoginNoLongerWorks() {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        click(shown(main, ProfileFragment.class).getView().findViewById(R.id.img_about));
        TextView link = shown(main, EditProfileFragment.class).getView().findViewById(R.id.txt_delete_account);
        Spanned text = (Spanned) link.getText();
        // The delete action sits in a span of the text rather than on the view, so the first
        // ClickableSpan is called directly with the link view. If the text held no such span,
        // index 0 would throw.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertViewDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok));

        // nextStarted reads the intent that main started after the confirmation.
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(LorleRiaApp.getInstance().getCredential());
        assertNull(backend().user(email));
        HashMap<String, String> login = new HashMap<>();
        login.put("email", email);
        login.put("password", "secret1");
        // The login goes through the app's own API object and is read with blockingGet. The
        // server's answer is therefore checked in the test thread, without waitFor.
        assertFalse(LorleRiaApp.getInstance().getApi().login(login).blockingGet().isSuccess());
    }
}
