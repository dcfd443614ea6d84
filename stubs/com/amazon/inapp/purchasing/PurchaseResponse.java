/*
 * Stand-in for the Amazon In-App Purchasing SDK, a billing service this build cannot have: it
 * answers like a store where nobody pays. Every purchase request fails and the purchase updates
 * hold no receipts. Answers come on the main thread, as the SDK gives them.
 */
package com.amazon.inapp.purchasing;

public class PurchaseResponse {

    public enum PurchaseRequestStatus {
        SUCCESSFUL,
        FAILED,
        ALREADY_ENTITLED
    }

    private final String mRequestId;
    private final PurchaseRequestStatus mStatus;
    private final Receipt mReceipt;

    PurchaseResponse(String requestId, PurchaseRequestStatus status, Receipt receipt) {
        mRequestId = requestId;
        mStatus = status;
        mReceipt = receipt;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public PurchaseRequestStatus getPurchaseRequestStatus() {
        return mStatus;
    }

    /** Null unless the purchase went through. */
    public Receipt getReceipt() {
        return mReceipt;
    }
}
