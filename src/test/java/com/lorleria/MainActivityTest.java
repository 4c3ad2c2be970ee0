/*
 * Drives MainActivity for a user who logged in through the Login screen against the Backend: the
 * accent on the title, the bottom tabs, the sort dialog, the fab and the back stack, and then a
 * Main recreated after being opened with a "following" push. Screens fill in on the main looper
 * after background work, so each step waits through shown() until the frame holds a fragment of
 * the expected type before it asserts.
 */
package com.lorleria;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.mainController;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lorleria.categories.CategoriesFragment;
import com.lorleria.dialogs.SortDialog;
import com.lorleria.fav.FavoriteFragment;
import com.lorleria.followers.FollowersFragment;
import com.lorleria.leaderboard.LeaderBoardFragment;
import com.lorleria.my_recordings.MyRecordingsFragment;
import com.lorleria.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the main shell's tabs, fab, sort icon, back and title, also after the activity is recreated. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsFabSortIconBackAndTitle() {
        MainActivity main = newLoggedInUser(email());
        shown(main, ProfileFragment.class);
        // The cast fails if the title was set as a plain String, so this also checks that the
        // title carries spans.
        Spanned title = (Spanned) ((TextView) main.findViewById(R.id.txt_title)).getText();
        assertEquals(main.getString(R.string.profile), title.toString());
        // The first colour span must leave out the first and last characters; for example, a title
        // of length 7 has the span run from 1 to 6.
        ForegroundColorSpan accent = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(1, title.getSpanStart(accent));
        assertEquals(title.length() - 1, title.getSpanEnd(accent));

        BottomNavigationViewEx tabs = main.findViewById(R.id.bnve);
        // The tab indexes used here map to screens as follows: 3 is the leaderboard, 4 my
        // recordings, 1 favourites and 0 the profile.
        click(tabs.getBottomNavigationItemView(3));
        shown(main, LeaderBoardFragment.class);
        click(tabs.getBottomNavigationItemView(4));
        shown(main, MyRecordingsFragment.class);
        click(tabs.getBottomNavigationItemView(1));
        FavoriteFragment fav = shown(main, FavoriteFragment.class);
        // A tap on the tab that is already selected must keep the same fragment instance, not
        // build a new one.
        click(tabs.getBottomNavigationItemView(1));
        assertSame(fav, current(main));

        // The sort icon is tapped while favourites are shown, and it must open a SortDialog.
        click(main.findViewById(R.id.img_icon));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SortDialog);
        // The dialog is dismissed so that it does not stay open over the taps that follow.
        ShadowDialog.getLatestDialog().dismiss();

        click(main.findViewById(R.id.fab));
        shown(main, CategoriesFragment.class);
        // Back from the categories opened by the fab returns to favourites, and a second back
        // returns to my recordings, the tab shown before favourites, so switching tabs adds to the
        // back stack.
        main.onBackPressed();
        shown(main, FavoriteFragment.class);
        main.onBackPressed();
        shown(main, MyRecordingsFragment.class);
        click(tabs.getBottomNavigationItemView(0));
        shown(main, ProfileFragment.class);
    }

    /** Main recreated (a rotation) keeps the screen it showed and does not route its push again. */
    @Test
    public void recreatedMainKeepsItsScreensAndDoesNotReplayItsPush() {
        String email = email();
        backend().addUser(email, "secret1", "Rory Rotate");
        // The extra type "following" makes Main route the way a push does, straight to the
        // followers screen.
        ActivityController<MainActivity> controller = mainController(logIn(email, "secret1").putExtra("type", "following"));
        shown(controller.get(), FollowersFragment.class);
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        controller.recreate();
        MainActivity again = controller.get();
        shown(again, FollowersFragment.class);
        // A single back stack entry shows the push's followers screen was not added a second time
        // when the activity was rebuilt.
        assertEquals(1, again.getSupportFragmentManager().getBackStackEntryCount());
        again.onBackPressed();
        shown(again, ProfileFragment.class);
        // After back, only the profile fragment is left in the manager.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Gives whatever fragment currently sits in the frame container, of any type, or null if there
     * is none.
     */
    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
