/*
 * Launches SplashActivity with type and notification_id extras, for a logged-out and for a
 * logged-in user, and checks the activity it starts next. launch builds and sets up the activity
 * and returns the intent it started. The checks also read LorleRiaApp's ad list and premium flag,
 * which must already be filled when splash moves on.
 */
package com.lorleria.splash;

import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorleria.MainActivity;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.login.LoginActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher routes by the stored credential and loads the ads and the purchase state first. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static Intent launch(String type, String notificationId) {
        Intent intent = new Intent().putExtra("type", type).putExtra("notification_id", notificationId);
        return nextStarted(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    @Test
    public void loggedOutLandsOnLogin() {
        backend();
        // Both extras must reach LoginActivity unchanged.
        Intent next = launch("following", "7");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("following", next.getStringExtra("type"));
        assertEquals("7", next.getStringExtra("notification_id"));
        // The backend's get_ads lists the files in its data ads folder, sorted by name, each as a
        // URL under uploads/ads/. The test expects two such entries.
        assertEquals(2, LorleRiaApp.getInstance().getAdList().size());
        assertTrue(LorleRiaApp.getInstance().getAdList().get(0).startsWith(backend().rootUrl() + "uploads/ads/"));
        assertFalse(LorleRiaApp.getInstance().isAdShown());
    }

    @Test
    public void loggedInLandsOnMainWithPurchaseState() {
        String email = email();
        backend().addUser(email, "secret1", "Premium Person");
        assertEquals(MainActivity.class.getName(), logIn(email, "secret1").getComponent().getClassName());
        // The premium flag is cleared first, so only the purchase state that splash loads can set
        // it back to true.
        LorleRiaApp.getInstance().setPremiumUser(false);
        HashMap<String, String> purchase = new HashMap<>();
        purchase.put("purchaseId", "order-1");
        purchase.put("PurchaseJson", "{}");
        purchase.put("PurchaseToken", "token-1");
        purchase.put("PurchaseTime", "1");
        // Recording a purchase through the app's API makes the backend mark this user with
        // is_purchase 1.
        assertTrue(LorleRiaApp.getInstance().getApi().purchasePremium(purchase).blockingGet().isSuccess());

        Intent next = launch("karma", "3");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("karma", next.getStringExtra("type"));
        assertTrue(LorleRiaApp.getInstance().isPremiumUser());
        // A logged-in launch must fill the same two-entry ad list as a logged-out one.
        assertEquals(2, LorleRiaApp.getInstance().getAdList().size());
    }
}
