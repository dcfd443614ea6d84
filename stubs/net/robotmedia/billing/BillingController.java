/*
 * Stand-in for the robotmedia Android Billing Library over Google Play in-app billing, a billing
 * service this build cannot have. Billing counts as supported where the Play Store app is
 * installed; a purchase request is never paid (the buyer cancels). The only purchases are those a
 * test records with storeTransaction; they are kept in the app preferences, as the library keeps
 * its transactions on the device.
 */
package net.robotmedia.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

/** Billing requests and the transactions kept on this install; answers go to every observer. */
public class BillingController {
    private static final String PREFS = "net.robotmedia.billing";
    private static final String KEY_RESTORED = "transactions_restored";
    private static final String KEY_TRANSACTIONS = "transactions";

    private static final Set<AbstractBillingObserver> sObservers = new LinkedHashSet<AbstractBillingObserver>();

    private static List<AbstractBillingObserver> observers() {
        return new ArrayList<AbstractBillingObserver>(sObservers);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    public static void registerObserver(AbstractBillingObserver observer) {
        sObservers.add(observer);
    }

    public static void unregisterObserver(AbstractBillingObserver observer) {
        sObservers.remove(observer);
    }

    private static boolean isBillingSupported(Context context) {
        try {
            // Supported whenever the Play Store package exists; the library asks the billing
            // service instead.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void checkBillingSupported(Context context) {
        boolean supported = isBillingSupported(context);
        for (AbstractBillingObserver observer : observers()) {
            observer.onBillingChecked(supported);
        }
    }

    public static void checkSubscriptionSupported(Context context) {
        boolean supported = isBillingSupported(context);
        for (AbstractBillingObserver observer : observers()) {
            observer.onSubscriptionChecked(supported);
        }
    }

    public static boolean isTransactionsRestored(Context context) {
        return prefs(context).getBoolean(KEY_RESTORED, false);
    }

    /** Tells the observers again of every transaction kept, and notes that this was done. */
    public static void restoreTransactions(Context context) {
        // Only transactions kept on this install are replayed; the library asks the store to
        // resend them.
        prefs(context).edit().putBoolean(KEY_RESTORED, true).commit();
        for (Transaction transaction : getTransactions(context)) {
            for (AbstractBillingObserver observer : observers()) {
                observer.onPurchaseStateChanged(transaction.productId, transaction.purchaseState);
            }
        }
    }

    public static List<Transaction> getTransactions(Context context) {
        List<Transaction> transactions = new ArrayList<Transaction>();
        for (String row : prefs(context).getStringSet(KEY_TRANSACTIONS, new HashSet<String>())) {
            String[] fields = row.split("\t");
            transactions.add(new Transaction(fields[0], fields[1], Transaction.PurchaseState.valueOf(fields[2])));
        }
        return transactions;
    }

    /** Nobody pays here: the request ends as cancelled, or as unavailable without billing. */
    public static void requestPurchase(Context context, String itemId, boolean confirm, String developerPayload) {
        // The confirm flag and payload are ignored; the library sends them with the request.
        BillingRequest.ResponseCode response = isBillingSupported(context)
                ? BillingRequest.ResponseCode.RESULT_USER_CANCELED
                : BillingRequest.ResponseCode.RESULT_BILLING_UNAVAILABLE;
        for (AbstractBillingObserver observer : observers()) {
            observer.onRequestPurchaseResponse(itemId, response);
        }
    }

    /**
     * The store's notice of an order: keeps the transaction (replacing an earlier state of the
     * same order) and tells the observers. Only a test calls this.
     */
    public static void storeTransaction(Context context, Transaction transaction) {
        Set<String> rows = new HashSet<String>();
        for (Transaction kept : getTransactions(context)) {
            if (!kept.orderId.equals(transaction.orderId)) {
                rows.add(kept.orderId + "\t" + kept.productId + "\t" + kept.purchaseState);
            }
        }
        rows.add(transaction.orderId + "\t" + transaction.productId + "\t" + transaction.purchaseState);
        prefs(context).edit().putStringSet(KEY_TRANSACTIONS, rows).commit();
        for (AbstractBillingObserver observer : observers()) {
            observer.onPurchaseStateChanged(transaction.productId, transaction.purchaseState);
        }
    }
}
