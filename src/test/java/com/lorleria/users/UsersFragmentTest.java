/*
 * Opens user search from the profile's search icon, types into et_search and finally opens one
 * result. Results are read from the UsersFragment's list and view animator, where child 1 shows
 * the list and child 2 the error text.
 */
package com.lorleria.users;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;
import com.lorleria.other_user_profile.OtherUserProfileFragment;
import com.lorleria.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: searching users from the profile and opening one. */
@RunWith(RobolectricTestRunner.class)
public class UsersFragmentTest {

    @Test
    public void typedTextFiltersAndTapOpensThatProfile() {
        MainActivity main = newLoggedInUser(email());
        // nanoTime makes the unique name very unlikely to occur in any other user, so the search
        // can expect exactly one row.
        String unique = "zed" + System.nanoTime();
        Backend.User other = backend().addUser(email(), "secret1", "Zed Searchable");
        // The unique name is set on the stored user directly. The backend's user listing matches
        // the lowercased search text against full names and unique names.
        other.uniqueName = unique;
        click(shown(main, ProfileFragment.class).getView().findViewById(R.id.img_search));
        View screen = shown(main, UsersFragment.class).getView();
        ViewAnimator animator = screen.findViewById(R.id.viewAnimator);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // More than one row means at least the signed-in user and the new one are listed before
        // any text is typed.
        waitFor("all users", () -> animator.getDisplayedChild() == 1 && list.getAdapter().getItemCount() > 1);

        ((EditText) screen.findViewById(R.id.et_search)).setText(unique + "-nobody");
        waitFor("no match", () -> animator.getDisplayedChild() == 2);
        assertEquals("No users found", ((TextView) screen.findViewById(R.id.txt_error)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_search)).setText(unique);
        waitFor("one match", () -> animator.getDisplayedChild() == 1 && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(unique, ((TextView) row.findViewById(R.id.txt_user_unique_name)).getText().toString());
        click(row.findViewById(R.id.rl_user_profile));
        View profile = shown(main, OtherUserProfileFragment.class).getView();
        // The other profile counts as open once its header shows the full name given at creation.
        waitFor("their profile", () -> "Zed Searchable".equals(((TextView) profile.findViewById(R.id.txt_name)).getText().toString()));
    }
}
