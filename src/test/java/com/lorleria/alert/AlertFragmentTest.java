/*
 * Tests the alerts list reached from the profile's alert row. It covers ten-row pages loaded as
 * the list is scrolled to its end, a pull to refresh that reloads the first page and lets paging
 * start over, and the screen each alert type opens when tapped. Alerts are created on the Backend
 * before the list opens, and the title checks show the list is ordered newest first.
 */
package com.lorleria.alert;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.pullDown;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.audio_player.AudioPlayerFragment;
import com.lorleria.backend.Backend;
import com.lorleria.leaderboard.LeaderBoardFragment;
import com.lorleria.my_recordings.MyRecordingsFragment;
import com.lorleria.profile.ProfileFragment;
import com.lorleria.followers.FollowersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 19: the alerts list with paging and refresh, and where a tapped alert leads. */
@RunWith(RobolectricTestRunner.class)
public class AlertFragmentTest {

    /**
     * Opens the list from the profile's alert row and waits until the adapter is set and row 0 is
     * bound.
     */
    private static RecyclerView open(MainActivity main) {
        click(shown(main, ProfileFragment.class).getView().findViewById(R.id.rl_alert));
        RecyclerView list = shown(main, AlertFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("alerts", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row is
     * scrolled to and the looper is idled first.
     */
    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_title)).getText().toString();
    }

    /** Scrolls to the end, then lets the pages come until the list holds that many rows. */
    private static void scrollToEnd(RecyclerView list, int rows) {
        // The offset is far larger than the content, so the list reaches its last row, which is
        // what asks for the next page.
        list.scrollBy(0, 100000);
        waitFor(rows + " rows", () -> {
            // Each round moves the main looper's clock on by 200 ms, so delayed posts also run
            // while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getAdapter().getItemCount() == rows;
        });
    }

    @Test
    public void pagedByScrollingAndRefreshedByPulling() throws Exception {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User me = backend().user(email), from = backend().addUser(email(), "secret1", "Sender");
        for (int i = 0; i < 14; i++) backend().alert(me, from, "following", from.id, "Alert " + i, "m", "");
        RecyclerView list = open(main);
        // Of the 14 alerts, only the first page of 10 is shown.
        assertEquals(10, list.getAdapter().getItemCount());

        // The second page adds the last 4 alerts; because the list is newest first, page one holds
        // alerts 13 to 4, so position 10 is Alert 3 and position 13 is Alert 0.
        scrollToEnd(list, 14);
        assertEquals("Alert 3", title(list, 10));
        assertEquals("Alert 0", title(list, 13));
        list.scrollBy(0, 100000);
        // A further scroll asks for a third page, and the count goes to 15 while that page is
        // asked; it returns to 14 once the page comes back, because the server has no alerts
        // beyond 14.
        waitFor("the third page asked", () -> list.getAdapter().getItemCount() == 15);
        scrollToEnd(list, 14);

        // This alert is added after the list has loaded, so only a refresh can show it.
        backend().alert(me, from, "following", from.id, "Alert 14", "m", "");
        // The list is scrolled back to the top first, since the pull is made from the top of the
        // list.
        title(list, 0);
        pullDown(shown(main, AlertFragment.class).getView().findViewById(R.id.swipe));
        // The refresh replaces the rows with a new first page of 10, with the new alert at the
        // top.
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10
                && list.findViewHolderForAdapterPosition(0) != null && "Alert 14".equals(title(list, 0)));
        // After the refresh, scrolling pages again and reaches all 15 rows, with the oldest alert
        // last.
        scrollToEnd(list, 15);
        assertEquals("Alert 0", title(list, 14));
        assertEquals(15, backend().alertsOf(me.id).size());
    }

    @Test
    public void tapRoutesByType() throws Exception {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User me = backend().user(email), from = backend().addUser(email(), "secret1", "Sender");
        Backend.Talk talk = backend().addTalk(me.id, 1, 1, backend().storeFile("music", "a.m4a", new byte[]{1}), "00:03", "Mine");
        // Four alerts are made in this order; newest first, the list shows karma at 0, following
        // at 1, leaderboard at 2 and music at 3.
        backend().alert(me, from, "music", talk.id, "New talk", "listen", talk.title);
        backend().alert(me, from, "leaderboard", 0, "Top ten", "you are on the board", "");
        backend().alert(me, from, "following", from.id, "New follower", "Sender started following you", "");
        backend().alert(me, from, "karma", talk.id, "Karma", "Sender gave karma", talk.title);

        open(main);
        Fragment karma = tap(main, 0, MyRecordingsFragment.class);
        // A karma alert opens my recordings with the talk's id as the int argument music_id.
        assertEquals(talk.id, karma.getArguments().getInt("music_id"));
        tap(main, 1, FollowersFragment.class);
        tap(main, 2, LeaderBoardFragment.class);
        Fragment music = tap(main, 3, AudioPlayerFragment.class);
        // A music alert opens the player with the talk's id as a String in notification_id.
        assertEquals(String.valueOf(talk.id), music.getArguments().getString("notification_id"));
    }

    /** Taps the alert row, checks where it led, and comes back with back. */
    private static <T extends Fragment> T tap(MainActivity main, int position, Class<T> expected) {
        // The list is looked up again on each call, because coming back with back may give the
        // fragment a new view.
        RecyclerView list = shown(main, AlertFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
        T target = shown(main, expected);
        // Back returns to the alerts so the next row can be tapped.
        main.onBackPressed();
        return target;
    }
}
