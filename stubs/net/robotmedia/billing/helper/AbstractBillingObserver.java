/*
 * Stand-in for the robotmedia Android Billing Library over Google Play in-app billing, a billing
 * service this build cannot have. Billing counts as supported where the Play Store app is
 * installed; a purchase request is never paid (the buyer cancels). The only purchases are those a
 * test records with storeTransaction; they are kept in the app preferences, as the library keeps
 * its transactions on the device.
 */
package net.robotmedia.billing.helper;

import android.app.Activity;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.model.Transaction;

/** Hears what BillingController answers while it is registered. */
public abstract class AbstractBillingObserver {
    protected final Activity activity;

    public AbstractBillingObserver(Activity activity) {
        this.activity = activity;
    }

    /** Whether restoreTransactions has run on this install. */
    public boolean isTransactionsRestored() {
        return BillingController.isTransactionsRestored(activity);
    }

    public abstract void onBillingChecked(boolean supported);

    public abstract void onSubscriptionChecked(boolean supported);

    public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

    public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);
}
