/*
 * Robolectric tests for the followers screen, opened from the followers entry on ProfileFragment.
 * Followers are created through the server's follower_manage call made as each follower. The list
 * is checked after the first load and after a pull-down refresh. A tap on a row must open
 * OtherUserProfileFragment with that user's name. A second test checks the empty answer's message,
 * then points the default ProxySelector at an unusable address to get the no-internet state.
 */
package com.lorleria.followers;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.post;
import static com.lorleria.TestSupport.pullDown;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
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

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProxySelector;

/** Job 18: the followers list, its refresh and its taps; an empty list and a failed call. */
@RunWith(RobolectricTestRunner.class)
public class FollowersFragmentTest {

    /** The follower follows the user through the server's API, as the follower's own app would. */
    private static void follow(Backend.User follower, Backend.User user) throws IOException {
        post(follower, "follower_manage", "user_id=" + user.id + "&type=Follow");
    }

    private static View open(MainActivity main) {
        click(shown(main, ProfileFragment.class).getView().findViewById(R.id.ll_followers));
        return shown(main, FollowersFragment.class).getView();
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_user_name)).getText().toString();
    }

    @Test
    public void listRefreshAndTapOpensTheFollower() throws Exception {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User me = backend().user(email);
        Backend.User first = backend().addUser(email(), "secret1", "First Follower");
        follow(first, me);
        View screen = open(main);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The wait needs a bound holder at position 0 as well as an adapter, because name reads
        // that holder's view.
        waitFor("one follower", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("First Follower", name(list, 0));

        follow(backend().addUser(email(), "secret1", "Second Follower"), me);
        pullDown(screen.findViewById(R.id.swipe));
        waitFor("two followers", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // After the refresh the newer follower is first, so First Follower moves to position 1,
        // which the tap below uses.
        assertEquals("Second Follower", name(list, 0));
        assertEquals(2, backend().followersOf(me.id).size());

        click(list.findViewHolderForAdapterPosition(1).itemView);
        View profile = shown(main, OtherUserProfileFragment.class).getView();
        waitFor("their profile", () -> "First Follower".equals(((TextView) profile.findViewById(R.id.txt_name)).getText().toString()));
    }

    @Test
    public void emptyListShowsTheServerMessageAndFailedCallNoInternet() throws Exception {
        MainActivity main = newLoggedInUser(email());
        View screen = open(main);
        ViewAnimator animator = screen.findViewById(R.id.viewAnimator);
        TextView error = screen.findViewById(R.id.txt_error);
        waitFor("the empty answer", () -> animator.getDisplayedChild() == 2);
        assertEquals("No followers yet", error.getText().toString());

        // No way to the server: every call now goes through a proxy on a closed port.
        ProxySelector direct = ProxySelector.getDefault();
        // The default selector is restored in finally so the proxy does not affect later tests
        // running in the same JVM.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        try {
            pullDown(screen.findViewById(R.id.swipe));
            waitFor("the failure", () -> main.getString(R.string.no_internet).equals(error.getText().toString()));
        } finally {
            ProxySelector.setDefault(direct);
        }
        // A failed call uses the same error child, index 2, as the empty answer but swaps in the
        // no-internet drawable.
        assertEquals(2, animator.getDisplayedChild());
        assertEquals(R.drawable.ic_no_internet,
                shadowOf(((ImageView) screen.findViewById(R.id.img_error)).getDrawable()).getCreatedFromResId());
    }
}
