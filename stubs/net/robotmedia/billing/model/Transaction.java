/*
 * Stand-in for the robotmedia Android Billing Library over Google Play in-app billing, a billing
 * service this build cannot have. Billing counts as supported where the Play Store app is
 * installed; a purchase request is never paid (the buyer cancels). The only purchases are those a
 * test records with storeTransaction; they are kept in the app preferences, as the library keeps
 * its transactions on the device.
 */
package net.robotmedia.billing.model;

/** One order of one product and its state. */
public class Transaction {

    /**
     * The library also has CANCELLED.
     */
    public enum PurchaseState {
        PURCHASED,
        REFUNDED
    }

    public String orderId;
    public String productId;
    public PurchaseState purchaseState;

    public Transaction(String orderId, String productId, PurchaseState purchaseState) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseState = purchaseState;
    }
}
