/*
 * Opens another user's profile inside MainActivity the way the app's lists do, with the user id
 * under "object". It checks the header, the talks and the follow button as it toggles between
 * Follow and Following, with the follower count and background changing each time. Follow changes
 * must reach the backend's follower list and alerts. Another test checks that a favourite stays
 * ticked after karma redraws the row, and a third that unfollowing never drives the shown count
 * below zero.
 */
package com.lorleria.other_user_profile;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 17: another user's profile, follow and unfollow, and a favourite from its talks. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserProfileFragmentTest {

    /** Opens the profile as the users list, feeds and followers do: the user id under "object". */
    private static View open(MainActivity main, Backend.User user) {
        OtherUserProfileFragment fragment = new OtherUserProfileFragment();
        Bundle args = new Bundle();
        args.putInt("object", user.id);
        fragment.setArguments(args);
        main.replaceFragment(fragment);
        View screen = shown(main, OtherUserProfileFragment.class).getView();
        // Child 1 of the ViewAnimator is the loaded profile, so waiting for it means the header
        // and talks have arrived before the caller reads them.
        waitFor("the profile", () -> ((ViewAnimator) screen.findViewById(R.id.viewAnimator)).getDisplayedChild() == 1);
        return screen;
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the follow button's background drawable was created from, which lets
     * the tests tell the follow style from the unfollow style.
     */
    private static int background(View screen) {
        return shadowOf(screen.findViewById(R.id.btn_follow).getBackground()).getCreatedFromResId();
    }

    @Test
    public void headerTalksAndFollowThenUnfollow() throws Exception {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User me = backend().user(email);
        Backend.User other = backend().addUser(email(), "secret1", "Olga Other");
        other.bio = "Morning talks";
        other.country = "Chile";
        // The talk's file is stored on the backend under "music", and the name storeFile returns
        // is the one the talk points to.
        backend().addTalk(other.id, 1, 1, backend().storeFile("music", "o.m4a", new byte[]{1}), "00:05", "Hello");
        View screen = open(main, other);
        assertEquals("Olga Other", text(screen, R.id.txt_name));
        assertEquals("Morning talks", text(screen, R.id.txt_bio));
        assertEquals("Chile", text(screen, R.id.txt_address));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Follow", text(screen, R.id.btn_follow));
        assertEquals("0", text(screen, R.id.txt_followers));

        click(screen.findViewById(R.id.btn_follow));
        waitFor("Following", () -> "Following".equals(text(screen, R.id.btn_follow)));
        assertEquals("1", text(screen, R.id.txt_followers));
        assertEquals(R.drawable.unfollow_button_back, background(screen));
        // Following must reach the server: the other user's follower list becomes exactly [me],
        // and they get a "following" alert from this user.
        assertEquals(List.of(me.id), backend().followersOf(other.id));
        assertTrue(backend().alertsOf(other.id).stream().anyMatch(a -> a.type.equals("following") && a.fromUserId == me.id));

        click(screen.findViewById(R.id.btn_follow));
        waitFor("Follow", () -> "Follow".equals(text(screen, R.id.btn_follow)));
        assertEquals("0", text(screen, R.id.txt_followers));
        assertEquals(R.drawable.follow_button_back, background(screen));
        assertTrue(backend().followersOf(other.id).isEmpty());
    }

    @Test
    public void aFavouriteTalkStaysTickedWhenKarmaRedrawsItsRow() throws Exception {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User other = backend().addUser(email(), "secret1", "Fern Feed");
        Backend.Talk talk = backend().addTalk(other.id, 1, 1, backend().storeFile("music", "f.m4a", new byte[]{1}), "00:05", "Hi");
        RecyclerView list = open(main, other).findViewById(R.id.recyclerView);
        // The talk is made a favourite first and then given karma. The karma reply redraws the
        // row, which is what the rest of the test checks against.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_fav));
        waitFor("favourite", () -> "Added to favourites".equals(lastToast()));
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_karma));
        waitFor("karma", () -> "Karma given".equals(lastToast()));
        // After the redraw, a holder may briefly be missing at position 0, so the check waits for
        // one before reading its checkbox.
        waitFor("the redrawn row", () -> list.findViewHolderForAdapterPosition(0) != null);
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_fav)).isChecked());
        // The backend's favourites for the viewer must contain only this talk.
        assertEquals(List.of(talk.id), backend().favouritesOf(backend().user(email).id));
    }

    @Test
    public void unfollowNeverShowsACountBelowZero() {
        MainActivity main = newLoggedInUser(email());
        View screen = open(main, backend().addUser(email(), "secret1", "Zero Count"));
        click(screen.findViewById(R.id.btn_follow));
        waitFor("Following", () -> "Following".equals(text(screen, R.id.btn_follow)));
        ((TextView) screen.findViewById(R.id.txt_followers)).setText("0");
        click(screen.findViewById(R.id.btn_follow));
        waitFor("Follow", () -> "Follow".equals(text(screen, R.id.btn_follow)));
        assertEquals("0", text(screen, R.id.txt_followers));
    }
}
