/*
 * Stand-in for the Amazon In-App Purchasing SDK, a billing service this build cannot have: it
 * answers like a store where nobody pays. Every purchase request fails and the purchase updates
 * hold no receipts. Answers come on the main thread, as the SDK gives them.
 */
package com.amazon.inapp.purchasing;

public class Item {

    public enum ItemType {
        CONSUMABLE,
        ENTITLED
    }
}
