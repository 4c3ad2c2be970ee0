/*
 * Drives the categories screen in Robolectric through a logged-in MainActivity. Each test opens
 * the screen with a fab, then waits in categories() until the RecyclerView has an adapter. Rows
 * are reached through row(), which forces a layout so that view holders exist. The tests check the
 * row count and that a header expands into its subcategory list. They also check that rows rebound
 * while scrolling don't show another row's expanded state, that a subcategory picked in record
 * mode opens RecordFragment with both names, and that a load begun before the activity is left
 * still fills the list on return.
 */
package com.lorleria.categories;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.mainController;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.shown;
import static com.lorleria.TestSupport.tapThenLeaveAndReturn;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.profile.ProfileFragment;
import com.lorleria.record.RecordFragment;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 20 (browse categories, also when the app is left while they load, and scrolled) and the record-mode choice of a subcategory. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    @Test
    public void fabListsCategoriesAndAHeaderExpandsItsSubcategories() {
        MainActivity main = newLoggedInUser(email());
        click(main.findViewById(R.id.fab));
        RecyclerView list = categories(main, shown(main, CategoriesFragment.class));
        // The backend serves exactly six categories. The scroll test relies on this when it treats
        // position 5 as the last row.
        assertEquals(6, list.getAdapter().getItemCount());

        View fitness = row(list, 1);
        assertEquals("Fitness", ((TextView) fitness.findViewById(R.id.txt_cat)).getText().toString());
        // The icon loads asynchronously, so the test polls the backend's log of served paths for
        // the medium-size file rather than inspecting the image view.
        waitFor("the icon from the server", () -> backend().served().contains("/uploads/medium/cat_fitness.png"));
        ExpandableLayout expandable = fitness.findViewById(R.id.expandableLayout);
        assertFalse(expandable.isExpanded());
        // The click expands the row held in fitness, and the nested RecyclerView is read from that
        // same view afterwards.
        click(fitness);
        assertTrue(expandable.isExpanded());
        RecyclerView subs = fitness.findViewById(R.id.recyclerView);
        assertEquals(3, subs.getAdapter().getItemCount());
        // Position 2 is the last of the three subcategories.
        assertEquals("Yoga", ((TextView) row(subs, 2).findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void rowsScrolledIntoViewShowTheirOwnExpandedState() {
        MainActivity main = newLoggedInUser(email());
        click(main.findViewById(R.id.fab));
        RecyclerView list = categories(main, shown(main, CategoriesFragment.class));
        // Only row 0 is expanded, so every other row bound during the scroll must be collapsed.
        click(row(list, 0));
        // Rows leaving the screen are reused at once, as in a list longer than six categories.
        list.setItemViewCacheSize(0);
        // A 300-pixel-tall viewport replaces the 20000-pixel layout that row() set. Only a few
        // rows fit, so scrolling has to rebind holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        // Scrolls 50 pixels at a time until position 5 has a holder. The cap of 200 steps, 10000
        // pixels in all, ends the loop if that never happens.
        for (int i = 0; i < 200 && list.findViewHolderForAdapterPosition(5) == null; i++) {
            list.scrollBy(0, 50);
            // After every step, each visible row from 1 to 5 is checked. A holder reused from the
            // expanded row 0 would show up here as expanded.
            for (int position = 1; position < 6; position++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    assertFalse("row " + position, ((ExpandableLayout) holder.itemView.findViewById(R.id.expandableLayout)).isExpanded());
                }
            }
        }
    }

    @Test
    public void recordModeSubcategoryOpensTheRecorderWithItsOwnCategory() {
        MainActivity main = newLoggedInUser(email());
        // fab_record on the profile opens the categories list in record mode, where picking a
        // subcategory leads to RecordFragment.
        click(shown(main, ProfileFragment.class).getView().findViewById(R.id.fab_record));
        RecyclerView list = categories(main, shown(main, CategoriesFragment.class));
        View healthy = row(list, 0);
        click(healthy);
        // Another header is tapped after Healthy Eating is expanded. The recorder must still show
        // the category of the subcategory's own row 0, not the last header tapped.
        click(row(list, 2));
        // The nested list is found on the row 0 view that was captured before the later layouts.
        click(row((RecyclerView) healthy.findViewById(R.id.recyclerView), 0));

        View record = shown(main, RecordFragment.class).getView();
        assertEquals("Healthy Eating", ((TextView) record.findViewById(R.id.txt_cat)).getText().toString());
        assertEquals("Breakfast", ((TextView) record.findViewById(R.id.txt_sub_cat)).getText().toString());
    }

    @Test
    public void categoriesAskedForBeforeTheAppIsLeftShowOnReturn() {
        String email = email();
        backend().addUser(email, "secret1", "Cora Comeback");
        ActivityController<MainActivity> controller = mainController(logIn(email, "secret1"));
        // The controller drives the tap, the leave and the return. The count is then read from
        // controller.get(), the activity that the controller holds after returning.
        tapThenLeaveAndReturn(controller, controller.get().findViewById(R.id.fab));
        assertEquals(6, categories(controller.get(), shown(controller.get(), CategoriesFragment.class)).getAdapter().getItemCount());
    }

    /**
     * Returns the list once an adapter is set. Callers read counts straight away, so the adapter
     * is expected to carry the loaded categories from that point.
     */
    private static RecyclerView categories(MainActivity main, CategoriesFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        waitFor("categories", () -> list.getAdapter() != null);
        return list;
    }

    /** Lays the list out tall enough for every row and returns the row's view. */
    static View row(RecyclerView list, int position) {
        // Measures and lays out afresh on every call, so rows that grew after a click get their
        // new size before the lookup. A position outside the laid-out area has no holder, and
        // reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
