/*
 * Stand-in for the Amazon In-App Purchasing SDK, a billing service this build cannot have: it
 * answers like a store where nobody pays. Every purchase request fails and the purchase updates
 * hold no receipts. Answers come on the main thread, as the SDK gives them.
 */
package com.amazon.inapp.purchasing;

import java.util.Set;

public class PurchaseUpdatesResponse {

    /**
     * Only SUCCESSFUL here; the SDK also has FAILED.
     */
    public enum PurchaseUpdatesRequestStatus {
        SUCCESSFUL
    }

    private final PurchaseUpdatesRequestStatus mStatus;
    private final Set<Receipt> mReceipts;
    private final Set<String> mRevokedSkus;

    PurchaseUpdatesResponse(PurchaseUpdatesRequestStatus status, Set<Receipt> receipts, Set<String> revokedSkus) {
        mStatus = status;
        mReceipts = receipts;
        mRevokedSkus = revokedSkus;
    }

    public PurchaseUpdatesRequestStatus getPurchaseUpdatesRequestStatus() {
        return mStatus;
    }

    public Set<Receipt> getReceipts() {
        return mReceipts;
    }

    public Set<String> getRevokedSkus() {
        return mRevokedSkus;
    }
}
