/*
 * Stand-in for the Amazon In-App Purchasing SDK, a billing service this build cannot have: it
 * answers like a store where nobody pays. Every purchase request fails and the purchase updates
 * hold no receipts. Answers come on the main thread, as the SDK gives them.
 */
package com.amazon.inapp.purchasing;

/** The proof of one purchase. */
public class Receipt {
    private final String mSku;
    private final String mPurchaseToken;
    private final Item.ItemType mItemType;

    Receipt(String sku, String purchaseToken, Item.ItemType itemType) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
        mItemType = itemType;
    }

    public String getSku() {
        return mSku;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public Item.ItemType getItemType() {
        return mItemType;
    }
}
