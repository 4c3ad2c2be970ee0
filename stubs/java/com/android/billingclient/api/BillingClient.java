// Stand-in for Google Play Billing Library 1.x (com.android.billingclient.api.BillingClient): answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Talks to no store. Nothing is owned and a billing flow ends cancelled, unless a test has put a
 * purchase in. Every answer comes back on the main thread.
 */
public class BillingClient {

    /**
     * Purchases the next billing flows hand out: a flow for a sku takes the first one with that
     * sku, which then becomes owned. Only tests fill this; the app never does.
     */
    public static final List<Purchase> PENDING_PURCHASES = new ArrayList<>();

    /**
     * In-app purchases owned and not consumed yet. Only tests fill this directly; otherwise it
     * holds what billing flows handed out, until consumed.
     */
    public static final List<Purchase> OWNED = new ArrayList<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    /**
     * Returns OK at once; the outcome reaches the PurchasesUpdatedListener later: the pending
     * purchase for that sku, ITEM_ALREADY_OWNED when an owned one has it, else USER_CANCELED.
     */
    @BillingResponse
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> {
            if (SkuType.INAPP.equals(params.getSkuType()) && findBySku(OWNED, params.getSku()) != null) {
                listener.onPurchasesUpdated(BillingResponse.ITEM_ALREADY_OWNED, null);
                return;
            }
            Purchase purchase = findBySku(PENDING_PURCHASES, params.getSku());
            if (purchase == null) {
                listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                return;
            }
            PENDING_PURCHASES.remove(purchase);
            if (SkuType.INAPP.equals(params.getSkuType())) {
                OWNED.add(purchase);
            }
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            listener.onPurchasesUpdated(BillingResponse.OK, purchases);
        });
        return BillingResponse.OK;
    }

    /**
     * Owned in-app purchases; subscriptions are never owned here.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            purchases.addAll(OWNED);
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        int responseCode = BillingResponse.ITEM_NOT_OWNED;
        for (Iterator<Purchase> it = OWNED.iterator(); it.hasNext(); ) {
            if (it.next().getPurchaseToken().equals(purchaseToken)) {
                it.remove();
                responseCode = BillingResponse.OK;
                break;
            }
        }
        int result = responseCode;
        mainHandler.post(() -> listener.onConsumeResponse(result, purchaseToken));
    }

    private static Purchase findBySku(List<Purchase> purchases, String sku) {
        for (Purchase purchase : purchases) {
            if (purchase.getSku().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
