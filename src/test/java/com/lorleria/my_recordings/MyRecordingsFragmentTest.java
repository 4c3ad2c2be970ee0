/*
 * Exercises the user's own talks list in MyRecordingsFragment. It renames and deletes a talk
 * through dialogs opened from its row, and checks the empty state after the last talk is gone. It
 * also opens the list from a karma push and checks the most-karma order, the highlight on the
 * pushed talk, a re-sort from SortDialog, and that a pull-to-refresh keeps the chosen order. Talks
 * and karma are seeded through the backend and post(). Rows are read through row(), which lays the
 * RecyclerView out at a fixed size so that view holders exist.
 */
package com.lorleria.my_recordings;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.openMain;
import static com.lorleria.TestSupport.post;
import static com.lorleria.TestSupport.pullDown;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dialogs.EditProfileDialog;
import com.lorleria.dialogs.SortDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 29: my talks, renamed and deleted; opened by a karma push, sorted by karma, the talk highlighted; a sort kept on refresh. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordingsFragmentTest {

    @Test
    public void renameAndDeleteReachTheServerAndTheEmptyListSaysSo() {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        // The talk belongs to the logged-in user. Its title "Old title" is what the rename dialog
        // is expected to show prefilled.
        Backend.Talk talk = backend().addTalk(backend().user(email).id, 5, 12, "mine.m4a", "00:42", "Old title");
        // Item 4 of the bottom navigation bar is what brings up MyRecordingsFragment.
        click(((BottomNavigationViewEx) main.findViewById(R.id.bnve)).getBottomNavigationItemView(4));
        View screen = shown(main, MyRecordingsFragment.class).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list has no adapter until the talks have loaded, so the wait prevents reading rows
        // too early.
        waitFor("my talks", () -> list.getAdapter() != null);

        click(row(list, 0).findViewById(R.id.img_edit_title));
        Dialog rename = ShadowDialog.getLatestDialog();
        assertTrue(rename instanceof EditProfileDialog);
        EditText title = rename.findViewById(R.id.et_txt);
        assertEquals("Old title", title.getText().toString());
        title.setText("New title");
        click(rename.findViewById(R.id.txt_ok));
        waitFor("the rename", () -> "Title updated".equals(lastToast()));
        // After the server confirms, the row must show the new title and the backend must store it
        // too.
        assertEquals("New title", ((TextView) row(list, 0).findViewById(R.id.txt_audio_title)).getText().toString());
        assertEquals("New title", backend().talk(talk.id).title);

        click(row(list, 0).findViewById(R.id.fab_remove));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof AlertViewDialog);
        click(confirm.findViewById(R.id.txt_ok));
        waitFor("the deletion", () -> "Talk deleted".equals(lastToast()));
        assertNull(backend().talk(talk.id));
        // With the only talk deleted, the ViewAnimator must show child 2, whose txt_error holds
        // the no_data text.
        assertEquals(2, ((ViewAnimator) screen.findViewById(R.id.viewAnimator)).getDisplayedChild());
        assertEquals(main.getString(R.string.no_data), ((TextView) screen.findViewById(R.id.txt_error)).getText().toString());
    }

    @Test
    public void aKarmaPushSortsByKarmaHighlightsTheTalkAndTheSortDialogReordersIt() throws Exception {
        String email = email();
        Backend.User me = backend().addUser(email, "secret1", "Karma Owner");
        Backend.Talk two = backend().addTalk(me.id, 1, 1, "two.m4a", "00:10", "Two");
        Backend.Talk none = backend().addTalk(me.id, 1, 1, "none.m4a", "00:10", "None");
        Backend.Talk one = backend().addTalk(me.id, 1, 1, "one.m4a", "00:10", "One");
        // Karma ends up as Two 2, One 1, None 0. Talks were added in the order Two, None, One, so
        // the expected order Two, One, None can only come from sorting.
        karma(two);
        karma(two);
        karma(one);
        // The push extras carry the id of "One" as notification_id, so that talk is the one
        // expected to be highlighted.
        MainActivity main = openMain(logIn(email, "secret1").putExtra("type", "karma").putExtra("notification_id", String.valueOf(one.id)));
        RecyclerView list = shown(main, MyRecordingsFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("my talks", () -> list.getAdapter() != null);
        assertEquals(List.of("Two", "One", "None"), titles(list));
        // In karma order "One" sits at position 1, so its row must carry exactly one animation and
        // the row above it none.
        assertEquals(1, shadowOf(row(list, 1)).getAnimations().size());
        assertEquals(0, shadowOf(row(list, 0)).getAnimations().size());

        click(main.findViewById(R.id.img_icon));
        Dialog sort = ShadowDialog.getLatestDialog();
        assertTrue(sort instanceof SortDialog);
        // The push opened the list sorted by most karma, so the sort dialog starts with that
        // option ticked.
        assertTrue(((RadioButton) sort.findViewById(R.id.rb_most_karma)).isChecked());
        click(sort.findViewById(R.id.rb_least_karma));
        click(sort.findViewById(R.id.txt_ok));
        waitFor("the least karma first", () -> titles(list).equals(List.of("None", "One", "Two")));

        // The current adapter is kept so the wait below can tell that the refresh has finished by
        // seeing a different adapter instance.
        RecyclerView.Adapter<?> sorted = list.getAdapter();
        pullDown(shown(main, MyRecordingsFragment.class).getView().findViewById(R.id.swipe));
        waitFor("the refreshed list", () -> list.getAdapter() != sorted);
        assertEquals("a refresh keeps the sort", List.of("None", "One", "Two"), titles(list));
    }

    /** Karma on the talk from a new user, sent as that user. */
    private static void karma(Backend.Talk talk) throws IOException {
        Backend.User giver = backend().addUser(email(), "secret1", "Giver");
        // post() sends this form body to karma_manage as the giver, with type=Like, for the talk's
        // id.
        post(giver, "karma_manage", "music_id=" + talk.id + "&type=Like");
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the title of every row the adapter reports, getting each row through row().
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.txt_audio_title)).getText().toString());
        }
        return titles;
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at exactly 1080 by 20000 pixels so that rows get bound.
        // Without a layout pass, findViewHolderForAdapterPosition returns null. A position that is
        // not laid out still gives null, and .itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
