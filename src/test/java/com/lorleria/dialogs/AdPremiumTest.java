/*
 * Starts the app from SplashActivity into MainActivity and checks the ad dialog shown after a
 * delay, the billing flow its button starts, and what reaches the backend. Purchases are staged in
 * BillingClient's static PENDING_PURCHASES and OWNED lists. The @After method clears both lists so
 * that one test's purchases don't leak into the next. To press the ad, a test calls startApp, then
 * adAfterDelay, then tapAdButton. The tests cover an unpaid flow, a bought premium being recorded
 * and stopping later ads, and start-up consuming a premium that is still owned.
 */
package com.lorleria.dialogs;

import static android.os.Looper.getMainLooper;
import static com.lorleria.TestSupport.backend;
import static com.lorleria.TestSupport.click;
import static com.lorleria.TestSupport.email;
import static com.lorleria.TestSupport.lastToast;
import static com.lorleria.TestSupport.logIn;
import static com.lorleria.TestSupport.newLoggedInUser;
import static com.lorleria.TestSupport.nextStarted;
import static com.lorleria.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lorleria.MainActivity;
import com.lorleria.R;
import com.lorleria.app.LorleRiaApp;
import com.lorleria.backend.Backend;
import com.lorleria.splash.SplashActivity;

import java.time.Duration;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 34: the ad after start, its billing flow, and the premium purchase reaching the server. */
@RunWith(RobolectricTestRunner.class)
public class AdPremiumTest {

    /**
     * The premium product id. startupConsumesOwnedPremium pairs it with another id to show that
     * only this one is consumed.
     */
    private static final String PREMIUM = "com.lorleria.purchase.premium";

    @After
    public void resetBilling() {
        BillingClient.PENDING_PURCHASES.clear();
        BillingClient.OWNED.clear();
    }

    /**
     * Builds a Purchase from hand-written JSON with a fixed purchase time and the literal
     * signature string. sku, order and token are pasted in unescaped, so they must not contain
     * quotes.
     */
    private static Purchase purchase(String sku, String order, String token) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"orderId\":\"" + order
                + "\",\"purchaseTime\":1700000000000,\"purchaseToken\":\"" + token + "\"}", "signature");
    }

    /** The app started from the launcher (get_ads, get_iap), up to MainActivity. */
    private static ActivityController<MainActivity> startApp() {
        // MainActivity is built from the intent that SplashActivity started, so it receives
        // whatever extras the splash put on it.
        Intent main = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return Robolectric.buildActivity(MainActivity.class, main).setup().visible();
    }

    /** The ad showing once Main's delay has passed, or null. */
    private static AdDialog adAfterDelay() {
        // Moves main-looper time forward 1.5 seconds so Main's delayed ad can appear. A dialog
        // that is not an AdDialog, or is not showing, counts as no ad.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AdDialog && dialog.isShowing() ? (AdDialog) dialog : null;
    }

    /** Waits out the countdown and taps the ad's button. */
    private static void tapAdButton(AdDialog ad) {
        View button = ad.findViewById(R.id.txt_click_here);
        // The button starts disabled. After 4 seconds of looper time it must be enabled and both
        // close controls visible, and the click must dismiss the ad.
        assertFalse(button.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(button.isEnabled());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.img_close).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.txt_close).getVisibility());
        click(button);
        assertFalse(ad.isShowing());
    }

    @Test
    public void adButtonStartsUnpaidBillingFlow() {
        String email = email();
        backend().addUser(email, "secret1", "Ad Viewer");
        logIn(email, "secret1");
        ActivityController<MainActivity> main = startApp();
        AdDialog ad = adAfterDelay();
        assertNotNull(ad);
        tapAdButton(ad);
        // Runs the callbacks that the billing flow posted, so the checks below see its outcome.
        shadowOf(getMainLooper()).idle();

        // With nothing staged in PENDING_PURCHASES, the flow ends without a purchase: the user is
        // not premium, no purchase is stored and isPurchase stays 0.
        assertFalse(LorleRiaApp.getInstance().isPremiumUser());
        assertTrue(backend().purchasesOf(backend().user(email).id).isEmpty());
        assertEquals(0, backend().user(email).isPurchase);
        // Once per run: a later notification tap in the same run shows no second ad.
        main.newIntent(new Intent().putExtra("type", "leaderboard"));
        assertNull(adAfterDelay());
    }

    @Test
    public void boughtPremiumIsRecordedAndStopsAds() throws JSONException {
        String email = email();
        backend().addUser(email, "secret1", "Ad Buyer");
        logIn(email, "secret1");
        // Staged before the app starts, so the billing flow launched by the ad button finds a
        // premium purchase to report.
        BillingClient.PENDING_PURCHASES.add(purchase(PREMIUM, "GPA.1", "tok-1"));
        startApp();
        tapAdButton(adAfterDelay());

        int userId = backend().user(email).id;
        waitFor("the purchase to be recorded", () -> !backend().purchasesOf(userId).isEmpty());
        Backend.Purchase recorded = backend().purchasesOf(userId).get(0);
        assertEquals("GPA.1", recorded.purchaseId);
        assertEquals("tok-1", recorded.token);
        // After recording, the premium is no longer held in OWNED.
        assertTrue(BillingClient.OWNED.isEmpty());
        waitFor("the server's thanks", () -> "Thank you, your purchase has been recorded".equals(lastToast()));

        // A fresh start after the purchase must read the user as premium and show no ad once the
        // delay has passed.
        startApp();
        assertTrue(LorleRiaApp.getInstance().isPremiumUser());
        assertNull(adAfterDelay());
    }

    /** Billing setup at start consumes a premium purchase still owned (other items stay) and tells the server nothing. */
    @Test
    public void startupConsumesOwnedPremium() throws JSONException {
        BillingClient.OWNED.add(purchase(PREMIUM, "GPA.2", "tok-2"));
        BillingClient.OWNED.add(purchase("com.lorleria.other", "GPA.3", "tok-3"));
        String email = email();
        newLoggedInUser(email);
        // Only the premium entry goes, so OWNED shrinks from 2 entries to 1 and the one left holds
        // tok-3.
        waitFor("the owned premium to be consumed", () -> BillingClient.OWNED.size() == 1);
        assertEquals("tok-3", BillingClient.OWNED.get(0).getPurchaseToken());
        assertTrue(backend().purchasesOf(backend().user(email).id).isEmpty());
    }
}
