/*
 * Stand-in for the robotmedia Android Billing Library over Google Play in-app billing, a billing
 * service this build cannot have. Billing counts as supported where the Play Store app is
 * installed; a purchase request is never paid (the buyer cancels). The only purchases are those a
 * test records with storeTransaction; they are kept in the app preferences, as the library keeps
 * its transactions on the device.
 */
package net.robotmedia.billing;

public class BillingRequest {

    /**
     * The library has more codes, such as RESULT_ERROR.
     */
    public enum ResponseCode {
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_BILLING_UNAVAILABLE
    }
}
