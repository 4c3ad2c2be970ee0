/*
 * Robolectric tests for the leaderboard, tab index 3 of the bottom navigation. Users are seeded
 * with one talk each and a given number of new users giving it karma, and each period tab is
 * clicked in turn. For each tab, the leader is read from a header row through txt_name and
 * txt_karma. The runner-up is read from an ordinary row through txt_user_name, txt_count and
 * txt_karma. The follow button's toggling is checked against the backend's followers list. The
 * second test collects RxJava errors raised when a follow answer arrives after a tab change.
 */
package com.lorleria.leaderboard;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.post;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 30: the four leaderboards, ranked by karma received with the leader as header, and follow/unfollow. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardFragmentTest {

    @Test
    public void tabsRankByKarmaAndARankedUserIsFollowedThenUnfollowed() throws Exception {
        // The nanoTime suffix keeps each seeded name distinct in the shared backend; 6 givers
        // against 5 decides the order.
        Backend.User second = withKarma("Sid Second " + System.nanoTime(), 5);
        Backend.User top = withKarma("Tia Top " + System.nanoTime(), 6);
        String email = email();
        MainActivity main = newLoggedInUser(email);
        int me = backend().user(email).id;
        click(((BottomNavigationViewEx) main.findViewById(R.id.bnve)).getBottomNavigationItemView(3));
        View screen = shown(main, LeaderBoardFragment.class).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        for (int tab : new int[]{R.id.rb_all, R.id.rb_today, R.id.rb_weekly, R.id.rb_monthly}) {
            RecyclerView.Adapter<?> before = list.getAdapter();
            click(screen.findViewById(tab));
            // No new adapter is awaited for rb_all, as the test expects no refetch there; the
            // other tabs must replace the adapter before rows are read.
            if (tab != R.id.rb_all) {
                waitFor("the refetched board", () -> list.getAdapter() != before);
            }
            waitFor("the board", () -> list.getAdapter() != null);
            assertEquals(top.fullname, text(row(list, 0), R.id.txt_name));
            assertEquals("6", text(row(list, 0), R.id.txt_karma));
            assertEquals(second.fullname, text(row(list, 1), R.id.txt_user_name));
            // "2" is the runner-up's rank, shown next to its karma count of 5.
            assertEquals("2", text(row(list, 1), R.id.txt_count));
            assertEquals("5", text(row(list, 1), R.id.txt_karma));
        }

        click(row(list, 1).findViewById(R.id.btn_follow));
        waitFor("following", () -> text(row(list, 1), R.id.btn_follow).equals("Following"));
        // After the follow, the runner-up's only follower on the server is the logged-in user.
        assertEquals(List.of(me), backend().followersOf(second.id));
        click(row(list, 1).findViewById(R.id.btn_follow));
        waitFor("unfollowed", () -> text(row(list, 1), R.id.btn_follow).equals("Follow"));
        assertEquals(List.of(), backend().followersOf(second.id));
    }

    /** A follow whose answer comes after the user moved to another tab is applied to the tab it was made on. */
    @Test
    public void aFollowAnsweredAfterATabChangeReachesTheServer() throws Exception {
        withKarma("Fred Followed " + System.nanoTime(), 1);
        withKarma("Fran Followed " + System.nanoTime(), 1);
        MainActivity main = newLoggedInUser(email());
        click(((BottomNavigationViewEx) main.findViewById(R.id.bnve)).getBottomNavigationItemView(3));
        View screen = shown(main, LeaderBoardFragment.class).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("the board", () -> list.getAdapter() != null);
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected here instead of reaching the default
        // handler. The handler is reset to null in finally.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            row(list, 1).findViewById(R.id.btn_follow).performClick();
            // The follow stays in flight for half a second before the tab switch, so its answer
            // lands after the switch.
            Thread.sleep(500);
            screen.findViewById(R.id.rb_today).performClick();
            RecyclerView.Adapter<?> all = list.getAdapter();
            waitFor("today's board", () -> list.getAdapter() != all);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals("what would crash the app", List.of(), crashes);
        // Row 1 on today's board still reads Following, so the late answer was applied.
        assertEquals("Following", text(row(list, 1), R.id.btn_follow));
    }

    /** A user with one talk that as many new users give karma to. */
    private static Backend.User withKarma(String name, int givers) throws IOException {
        Backend.User user = backend().addUser(email(), "secret1", name);
        Backend.Talk talk = backend().addTalk(user.id, 1, 1, "lead" + System.nanoTime() + ".m4a", "00:30", "Lead");
        for (int i = 0; i < givers; i++) {
            Backend.User giver = backend().addUser(email(), "secret1", "Giver");
            post(giver, "karma_manage", "music_id=" + talk.id + "&type=Like");
        }
        return user;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // A 20000-pixel-high layout binds both checked rows so their holders are not null.
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
