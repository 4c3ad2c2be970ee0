/*
 * Seeds a user with one talk that two other users give karma to, followed by seven plain talks,
 * and logs in. Tab index 4 of the bottom navigation opens MyRecordingsFragment. scrollTo scrolls a
 * 300-pixel-high list until the given talk's row is bound, and the test checks that row's giver
 * avatars. It then taps the first avatar through tapThenLeaveAndReturn, and the KarmaUsersFragment
 * that opens must list both givers, newest first.
 */
package com.lorleria.karma_users;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.mainController;
import static com.lorleria.TestSupport.post;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.tapThenLeaveAndReturn;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;
import com.lorleria.my_recordings.MyRecordingsFragment;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 27: a karma giver's avatar on a talk (scrolled to in My Talks) lists who gave karma, also when the app is left while they load. */
@RunWith(RobolectricTestRunner.class)
public class KarmaUsersFragmentTest {

    @Test
    public void aGiverAvatarListsWhoGaveKarma() throws Exception {
        String email = email();
        int me = backend().addUser(email, "secret1", "Kit Karma").id;
        Backend.Talk given = backend().addTalk(me, 2, 5, "given.m4a", "00:20", "Given");
        karma(given, "Ann Giver");
        karma(given, "Bob Giver");
        // The seven later talks push the given talk to position 7, below a 300-pixel viewport, so
        // it must be scrolled to.
        for (int i = 0; i < 7; i++) {
            backend().addTalk(me, 2, 6, "plain" + i + ".m4a", "00:20", "Plain " + i);
        }
        ActivityController<MainActivity> controller = mainController(logIn(email, "secret1"));
        MainActivity main = controller.get();
        click(((BottomNavigationViewEx) main.findViewById(R.id.bnve)).getBottomNavigationItemView(4));
        RecyclerView talks = shown(main, MyRecordingsFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("my talks", () -> talks.getAdapter() != null);

        View row = scrollTo(talks, 7);
        assertEquals("Given", ((TextView) row.findViewById(R.id.txt_audio_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.karma_users).getVisibility());
        // Two givers fill two avatar slots, and the third slot is GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_karma_user_two).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rl_karma_user_three).getVisibility());
        tapThenLeaveAndReturn(controller, row.findViewById(R.id.rl_karma_user_one));

        RecyclerView givers = shown(main, KarmaUsersFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("the givers", () -> givers.getAdapter() != null);
        assertEquals(2, givers.getAdapter().getItemCount());
        // Bob gave karma last and is listed first.
        assertEquals("Bob Giver", name(givers, 0));
        assertEquals("Ann Giver", name(givers, 1));
    }

    private static void karma(Backend.Talk talk, String giverName) throws IOException {
        Backend.User giver = backend().addUser(email(), "secret1", giverName);
        post(giver, "karma_manage", "music_id=" + talk.id + "&type=Like");
    }

    /** Scrolls a screen-high list down, as a finger would, until the row is laid out; returns it. */
    private static View scrollTo(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        // Up to 100 steps of 50 pixels, 5000 pixels in all, are tried. If the row is still not
        // bound, the call below gets null and throws NullPointerException.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollBy(0, 50);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        // A 20000-pixel-high layout binds every giver row before it is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.txt_user_name)).getText().toString();
    }
}
