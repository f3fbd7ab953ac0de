// Stand-in for the Play billing library 3.x (no registry serves it): a store that nobody has paid.
// Its state lasts for the process and its answers come on the main looper; only a test's own
// payNextFlow() lets the next billing flow end paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    // The catalogue: the app's one product
    private static final SkuDetails[] catalogue = {
            new SkuDetails("matrices_inapp_4", "$0.99", "Unlocks Applications of Matrices and Problems in Matrices.")
    };
    private static final List<Purchase> purchases = new ArrayList<>();
    private static boolean nextFlowPaid = false;

    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the next billing flow ends paid. */
    public static void payNextFlow() {
        nextFlowPaid = true;
    }

    /** For tests only: the store forgets every purchase. */
    public static void reset() {
        purchases.clear();
        nextFlowPaid = false;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even with no listener and without enablePendingPurchases(), whereas the real 3.x
         * build() throws IllegalArgumentException in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        answer(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Ignores skuType and answers from this process's list, whereas the real call reads the Play
     * Store's cached purchases of that type for the signed-in account.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : catalogue) {
            if (params.getSkusList().contains(details.getSku())) {
                found.add(details);
            }
        }
        answer(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
            }
        });
    }

    /**
     * Shows no purchase screen and ignores the activity, whereas the real call opens the Play
     * purchase screen; in both, the outcome reaches the app only through onPurchasesUpdated.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        int code = BillingResponseCode.USER_CANCELED;
        List<Purchase> bought = null;
        for (Purchase p : purchases) {
            if (p.getSku().equals(sku)) {
                code = BillingResponseCode.ITEM_ALREADY_OWNED;
            }
        }
        if (code == BillingResponseCode.USER_CANCELED && nextFlowPaid) {
            nextFlowPaid = false;
            Purchase purchase = new Purchase(sku, "token-" + sku + "-" + purchases.size());
            purchases.add(purchase);
            code = BillingResponseCode.OK;
            bought = Collections.singletonList(purchase);
        }
        final BillingResult result = new BillingResult(code);
        final List<Purchase> updated = bought;
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result, updated);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase p : purchases) {
            if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                p.acknowledged = true;
            }
        }
        answer(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
            }
        });
    }
}
