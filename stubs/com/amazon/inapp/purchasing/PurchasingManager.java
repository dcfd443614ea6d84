/*
 * Stand-in for the Amazon In-App Purchasing SDK, a billing service this build cannot have: it
 * answers like a store where nobody pays. Every purchase request fails and the purchase updates
 * hold no receipts. Answers come on the main thread, as the SDK gives them.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

/** Takes the requests of the registered observer and answers them. */
public final class PurchasingManager {
    private static BasePurchasingObserver sObserver;

    private PurchasingManager() {
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Always reports true; the SDK passes whether it runs in sandbox mode.
     */
    public static void registerObserver(final BasePurchasingObserver observer) {
        sObserver = observer;
        answer(new Runnable() {
            public void run() { observer.onSdkAvailable(true); }
        });
    }

    public static String initiateGetUserIdRequest() {
        final BasePurchasingObserver observer = sObserver;
        answer(new Runnable() {
            public void run() { observer.onGetUserIdResponse(new GetUserIdResponse()); }
        });
        return UUID.randomUUID().toString();
    }

    /**
     * The offset is ignored; the SDK pages updates from it.
     */
    public static String initiatePurchaseUpdatesRequest(Offset offset) {
        final BasePurchasingObserver observer = sObserver;
        answer(new Runnable() {
            public void run() {
                observer.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
                        PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL,
                        Collections.<Receipt>emptySet(), Collections.<String>emptySet()));
            }
        });
        return UUID.randomUUID().toString();
    }

    public static String initiatePurchaseRequest(String sku) {
        final BasePurchasingObserver observer = sObserver;
        final String requestId = UUID.randomUUID().toString();
        answer(new Runnable() {
            public void run() {
                observer.onPurchaseResponse(new PurchaseResponse(requestId,
                        PurchaseResponse.PurchaseRequestStatus.FAILED, null));
            }
        });
        return requestId;
    }
}
