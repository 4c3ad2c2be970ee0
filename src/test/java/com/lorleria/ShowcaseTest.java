/*
 * Checks the tutorial overlay that appears on the first profile load. It has two steps in order,
 * it goes away after the second, and it does not come back when Main opens again for the same
 * login. next(..) finds the step's button anywhere in the window and returns null once no step is
 * shown, and shows(..) searches the window for a given text.
 */
package com.lorleria;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.openMain;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 35: the first profile load shows the two-step tutorial (fab, then record) once. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

    private static TextView next(MainActivity main) {
        return main.getWindow().getDecorView().findViewById(R.id.txt_next);
    }

    /**
     * Walks the view tree depth first and returns true as soon as any TextView's text equals the
     * string; contentEquals compares as CharSequence, so text with spans also matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void showcaseShowsTwoStepsOnce() {
        String email = email();
        backend().addUser(email, "secret1", "Show Case");
        Intent login = logIn(email, "secret1");
        MainActivity main = openMain(login);
        View decor = main.getWindow().getDecorView();

        // The first step appears only after the profile has loaded in the background, so the test
        // waits for the button instead of checking right away.
        waitFor("the first showcase step", () -> next(main) != null);
        assertTrue(shows(decor, main.getString(R.string.motivations_showcase_details)));
        click(next(main));
        // After the first click, the first step's text must be gone and the second step's text
        // shown, with its button now reading got_it.
        assertFalse(shows(decor, main.getString(R.string.motivations_showcase_details)));
        assertTrue(shows(decor, main.getString(R.string.record_showcase_details)));
        assertEquals(main.getString(R.string.got_it), next(main).getText().toString());
        click(next(main));
        // After the second click, no step button remains in the window.
        assertNull(next(main));

        MainActivity again = openMain(login);
        // The check waits until the view animator leaves child 0, the profile has loaded, so the
        // absent overlay is checked only after it would have had a chance to appear.
        waitFor("the profile to load", () -> ((ViewAnimator) again.findViewById(R.id.viewAnimator)).getDisplayedChild() != 0);
        assertNull(next(again));
    }
}
