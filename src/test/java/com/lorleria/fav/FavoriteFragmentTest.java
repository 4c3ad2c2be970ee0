/*
 * Robolectric tests that drive the favourites tab of MainActivity against the test backend reached
 * through TestSupport. Each test logs in a new user and seeds talks owned by other users. It marks
 * those talks as favourites through the server API, then opens the tab and reads rows back from
 * its RecyclerView. The results are checked against what the backend records after clicks on the
 * sort dialog, the remove button and the karma checkbox. The helpers share no state, and row lays
 * the list out each time so view holders exist before they are read.
 */
package com.lorleria.fav;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.post;
import static com.lorleria.TestSupport.pullDown;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.backend.Backend;
import com.lorleria.dialogs.AlertViewDialog;
import com.lorleria.dialogs.SortDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 28: the favourites list, its sort and category filter (kept on refresh), removal, and karma from its rows. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    @Test
    public void sortAndCategoryAreHonouredAndARemovedFavouriteLeavesTheServer() throws Exception {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User me = backend().user(email);
        Backend.Talk breakfast = favourite(me, 1, 1);
        Backend.Talk running = favourite(me, 2, 4);
        Backend.Talk snacks = favourite(me, 1, 2);
        RecyclerView list = open(main);
        // With no sort chosen, the last seeded talk heads the list: snacks, then running, then
        // breakfast.
        assertEquals(List.of("Snacks", "Running", "Breakfast"), subcategories(list));

        click(main.findViewById(R.id.img_icon));
        Dialog sort = ShadowDialog.getLatestDialog();
        assertTrue(sort instanceof SortDialog);
        // The expected result below needs both choices: the category drops running (category 2),
        // and oldest-first puts breakfast before snacks.
        click(sort.findViewById(R.id.rb_oldest));
        click(sort.findViewById(R.id.rb_healthy_eating));
        click(sort.findViewById(R.id.txt_ok));
        waitFor("the sorted list", () -> subcategories(list).equals(List.of("Breakfast", "Snacks")));
        // The current adapter is captured so the refresh wait can see a new one being set;
        // otherwise it could pass on the old, already sorted adapter.
        RecyclerView.Adapter<?> sorted = list.getAdapter();
        pullDown(shown(main, FavoriteFragment.class).getView().findViewById(R.id.swipe));
        waitFor("the refreshed list", () -> list.getAdapter() != sorted);
        assertEquals("a refresh keeps the sort", List.of("Breakfast", "Snacks"), subcategories(list));

        // Row 0 of the sorted list is breakfast; the remove button only opens a confirmation
        // dialog, and nothing is sent until OK.
        click(row(list, 0).findViewById(R.id.fab_remove));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof AlertViewDialog);
        click(confirm.findViewById(R.id.txt_ok));
        waitFor("the removal", () -> "Removed from favourites".equals(lastToast()));
        assertEquals(List.of("Snacks"), subcategories(list));
        // The server keeps the other two favourites in seeding order, running included, so the
        // category filter changed only what is shown.
        assertEquals(List.of(running.id, snacks.id), backend().favouritesOf(me.id));
        assertFalse(backend().favouritesOf(me.id).contains(breakfast.id));
    }

    @Test
    public void noFavouritesShowTheServersMessage() {
        MainActivity main = newLoggedInUser(email());
        click(((BottomNavigationViewEx) main.findViewById(R.id.bnve)).getBottomNavigationItemView(1));
        View screen = shown(main, FavoriteFragment.class).getView();
        ViewAnimator animator = screen.findViewById(R.id.viewAnimator);
        // Child 2 of the ViewAnimator holds the error text, and the load is asynchronous, so the
        // test waits for it.
        waitFor("the error child", () -> animator.getDisplayedChild() == 2);
        assertEquals("You have no favourite talks yet", ((TextView) screen.findViewById(R.id.txt_error)).getText().toString());
    }

    @Test
    public void karmaFromRowsShowsTheGiverAndARefusedOneRollsBack() throws Exception {
        String email = email();
        MainActivity main = newLoggedInUser(email);
        Backend.User me = backend().user(email);
        Backend.Talk older = favourite(me, 3, 7);
        Backend.Talk newer = favourite(me, 3, 8);
        RecyclerView list = open(main);
        // Before any karma, the giver strip is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.karma_users).getVisibility());

        // Position 0 is the newer talk and position 1 the older one, so the server's list of karma
        // given starts with newer.
        for (int position = 0; position < 2; position++) {
            click(row(list, position).findViewById(R.id.chk_karma));
            waitFor("karma", () -> "Karma given".equals(lastToast()));
            // The toast is reset so the next round's wait cannot match this round's "Karma given".
            // The main looper is then idled for a second so delayed UI work settles before the row
            // is read again.
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View row = row(list, position);
            assertTrue(((CheckBox) row.findViewById(R.id.chk_karma)).isChecked());
            assertEquals(View.VISIBLE, row.findViewById(R.id.karma_users).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.rl_karma_user_one).getVisibility());
        }
        assertEquals(List.of(newer.id, older.id), backend().karmaGivenBy(me.id));

        // This withdraws the karma through the API behind the screen's back, so the row still
        // shows it checked. The next tap is refused by the server, and the checkbox must roll back
        // to checked.
        post(me, "karma_manage", "music_id=" + newer.id + "&type=Dislike");
        click(row(list, 0).findViewById(R.id.chk_karma));
        waitFor("the refusal", () -> "You have not given karma to this talk".equals(lastToast()));
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.chk_karma)).isChecked());
    }

    /** Opens the Favourites tab and waits for its list. */
    private static RecyclerView open(MainActivity main) {
        click(((BottomNavigationViewEx) main.findViewById(R.id.bnve)).getBottomNavigationItemView(1));
        RecyclerView list = shown(main, FavoriteFragment.class).getView().findViewById(R.id.recyclerView);
        // The adapter is null until the first answer arrives, so a non-null adapter means loading
        // finished.
        waitFor("favourites", () -> list.getAdapter() != null);
        return list;
    }

    /** Another user's talk that the user makes a favourite (from elsewhere than this screen). */
    private static Backend.Talk favourite(Backend.User me, int cat, int sub) throws IOException {
        Backend.User owner = backend().addUser(email(), "secret1", "Owner");
        // The nanoTime suffix keeps each talk's file name distinct.
        Backend.Talk talk = backend().addTalk(owner.id, cat, sub, "f" + System.nanoTime() + ".m4a", "00:30", "Talk");
        post(me, "favourite_music_manage", "music_id=" + talk.id + "&type=Favourite");
        return talk;
    }

    private static List<String> subcategories(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.txt_sub_cat)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        // A 1080 by 20000 pixel layout binds every row of these short lists, so
        // findViewHolderForAdapterPosition does not return null for lower rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
