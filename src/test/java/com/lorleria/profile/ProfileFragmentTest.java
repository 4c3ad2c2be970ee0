/*
 * Checks the signed-in user's own profile screen under Robolectric. Each test first puts users,
 * talks or alerts straight into the backend, then logs in and opens MainActivity. It then reads
 * views inside the ProfileFragment that is shown. userWithTalks and alerts build that server-side
 * state before the screen loads. view looks a widget up in the current ProfileFragment on every
 * call. Most checks run only after a condition given to waitFor holds, because the header, the
 * talk pages and the badge must first be loaded.
 */
package com.lorleria.profile;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.openMain;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.profile.adapter.FeedsAdapter;
import com.lorleria.server.GetTalksList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Job 12: the own profile's header, feed with paging, badge, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Creates the user with the password the tests log in with, then gives them talks named Talk 0
     * upward, each with its own stored audio file. storeFile keeps talk.m4a when it is free and
     * otherwise picks talk-2.m4a, talk-3.m4a and so on, so no two talks share a file. Every talk
     * goes into category 1, subcategory 1, with duration 00:10.
     */
    private static Backend.User userWithTalks(String email, int talks) throws Exception {
        Backend.User me = backend().addUser(email, "secret1", "Paula Profile");
        for (int i = 0; i < talks; i++) {
            String file = backend().storeFile("music", "talk.m4a", new byte[]{1, 2, 3});
            backend().addTalk(me.id, 1, 1, file, "00:10", "Talk " + i);
        }
        return me;
    }

    /**
     * Adds count alerts for me, all of type following and all from one newly added sender. For a
     * user who had no alerts, the profile's alert count therefore becomes exactly count.
     */
    private static void alerts(Backend.User me, int count) {
        Backend.User from = backend().addUser(email(), "secret1", "Alert Sender");
        for (int i = 0; i < count; i++) backend().alert(me, from, "following", from.id, "New follower", "hi", "");
    }

    /**
     * Asks shown for the ProfileFragment on every call instead of keeping a view reference, so
     * each lookup sees whatever view that fragment holds at that moment.
     */
    private static View view(MainActivity main, int id) {
        return shown(main, ProfileFragment.class).getView().findViewById(id);
    }

    @Test
    public void headerThenFeedPagedAndBadge() throws Exception {
        String email = email();
        // Twelve talks is more than the ten rows the backend returns per page. The feed is full
        // only after a second request at offset 10 brings the last two.
        Backend.User me = userWithTalks(email, 12);
        alerts(me, 3);
        MainActivity main = openMain(logIn(email, "secret1"));
        assertEquals("Paula Profile", ((TextView) view(main, R.id.txt_name)).getText().toString());

        RecyclerView list = (RecyclerView) view(main, R.id.recyclerView);
        // The condition itself lets the main looper run 200 ms each time it is evaluated, so
        // callbacks queued for the second page get to run between checks.
        waitFor("both pages", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 12;
        });
        List<Integer> shownIds = ((FeedsAdapter) list.getAdapter()).getTalksList().stream()
                .map(GetTalksList::getAudioId).collect(Collectors.toList());
        // talksOf lists talks in the order they were added, oldest first. The profile sends them
        // newest first, by creation time and then by id. Reversing the list therefore gives the
        // order the feed must show: talks added as ids 3, 4, 5 must appear as 5, 4, 3.
        List<Integer> serverIds = backend().talksOf(me.id).stream().map(t -> t.id).collect(Collectors.toList());
        Collections.reverse(serverIds);
        assertEquals(serverIds, shownIds);
        TextView badge = (TextView) view(main, R.id.txt_notification_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void badgeHiddenAtZeroAndCappedAt99() {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        // Child 2 of the view animator stands for the loaded profile. The badge is checked only
        // after that, so GONE reflects a count of zero rather than a screen still loading.
        waitFor("profile loaded", () -> ((ViewAnimator) view(main, R.id.viewAnimator)).getDisplayedChild() == 2);
        assertEquals(View.GONE, view(main, R.id.txt_notification_count).getVisibility());

        // These alerts are added after the first screen read its count of zero, so a new
        // MainActivity is opened to load the profile again. One hundred alerts is past the
        // two-digit cap, and the badge must show it as 99+.
        alerts(backend().user(email), 100);
        MainActivity again = openMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("badge", () -> view(again, R.id.txt_notification_count).getVisibility() == View.VISIBLE);
        assertEquals("99+", ((TextView) view(again, R.id.txt_notification_count)).getText().toString());
    }

    @Test
    public void frozenAccountCannotRecord() {
        String email = email();
        // Status 2 is set on the stored user before login. The backend returns it as user_status
        // in its login and profile replies.
        backend().addUser(email, "secret1", "Frozen").status = 2;
        MainActivity main = openMain(logIn(email, "secret1"));
        waitFor("profile loaded", () -> ((ViewAnimator) view(main, R.id.viewAnimator)).getDisplayedChild() == 2);
        // Tapping record must open an AlertViewDialog titled with account_freezed rather than
        // leave the profile, so the ProfileFragment is still visible afterwards.
        click(view(main, R.id.fab_record));
        AlertViewDialog dialog = (AlertViewDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.account_freezed),
                ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(shown(main, ProfileFragment.class).isVisible());
    }

    @Test
    public void givingKarmaToTalkWithoutGiversShowsTheAvatar() throws Exception {
        String email = email();
        // The single talk has no karma yet, so the row's karma_users area starts INVISIBLE.
        Backend.User me = userWithTalks(email, 1);
        MainActivity main = openMain(logIn(email, "secret1"));
        RecyclerView list = (RecyclerView) view(main, R.id.recyclerView);
        waitFor("the talk", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.INVISIBLE, row.findViewById(R.id.karma_users).getVisibility());

        // The user gives karma to their own talk. The backend accepts this and only skips the
        // alert it would otherwise send to the talk's owner.
        click(row.findViewById(R.id.chk_karma));
        waitFor("karma on the server", () -> backend().karmaGivenBy(me.id).size() == 1);
        // Each check fetches the view holder at position 0 again, since the row may be rebound or
        // replaced once the talk reloads with its giver.
        waitFor("the avatar", () -> list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.karma_users).getVisibility() == View.VISIBLE);
        View shownRow = list.findViewHolderForAdapterPosition(0).itemView;
        // With exactly one giver, only the first avatar slot shows and the second is GONE.
        assertEquals(View.VISIBLE, shownRow.findViewById(R.id.rl_karma_user_one).getVisibility());
        assertEquals(View.GONE, shownRow.findViewById(R.id.rl_karma_user_two).getVisibility());
    }
}
