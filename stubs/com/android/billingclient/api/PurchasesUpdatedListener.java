/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is served only from
 * Google's own repository, out of reach here. See BillingClient for how the stand-in answers.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
