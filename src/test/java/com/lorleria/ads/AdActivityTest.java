/*
 * Opens AdActivity without logging in and taps its purchase button. The intent that AdActivity
 * started is read and used to build Ad2Activity, which must show both of its buttons. isShown is
 * true only if the view and every ancestor are visible and attached to a window, which is why both
 * activities are made visible().
 */
package com.lorleria.ads;

import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorleria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 36: AdActivity's purchase button opens Ad2Activity, which opens with its buttons. */
@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void purchaseButtonOpensAd2() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().visible().get();
        click(ad.findViewById(R.id.btn_purchase));
        Intent next = nextStarted(ad);
        assertEquals(Ad2Activity.class.getName(), next.getComponent().getClassName());

        Ad2Activity ad2 = Robolectric.buildActivity(Ad2Activity.class, next).setup().visible().get();
        assertTrue(ad2.findViewById(R.id.btn_aceess).isShown());
        assertTrue(ad2.findViewById(R.id.btn_purchase).isShown());
    }
}
