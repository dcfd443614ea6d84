/*
 * Stand-in for the Amazon In-App Purchasing SDK, a billing service this build cannot have: it
 * answers like a store where nobody pays. Every purchase request fails and the purchase updates
 * hold no receipts. Answers come on the main thread, as the SDK gives them.
 */
package com.amazon.inapp.purchasing;

import android.content.Context;

/** Hears the answers of PurchasingManager; override the ones of interest. */
public abstract class BasePurchasingObserver {

    public BasePurchasingObserver(Context context) {
    }

    public void onSdkAvailable(boolean isSandboxMode) {
    }

    public void onGetUserIdResponse(GetUserIdResponse getUserIdResponse) {
    }

    public void onItemDataResponse(ItemDataResponse itemDataResponse) {
    }

    public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
    }

    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
    }
}
