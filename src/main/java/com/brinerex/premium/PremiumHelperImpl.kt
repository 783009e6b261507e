/*
 * Tracks whether the user holds a premium subscription through the Play Billing client. Store
 * updates arrive in `onPurchasesUpdated`. An OK update with a list goes to `handlePurchases`.
 * Anything else re-fetches the subscriptions through `runWhenConnected` and `queryPurchases`.
 * `handlePurchases` acknowledges new purchases, sets `premiumState.purchased`, notifies `AppState`
 * listeners with `PREMIUM_CHANGED` and logs analytics. `context` and `billingClient` are set from
 * outside, and until `billingClient` is set the billing calls do nothing.
 */
package com.brinerex.premium

import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.brinerex.AppState
import com.brinerex.analytics.AnalyticEvents
import com.brinerex.analytics.AnalyticUserProp
import com.brinerex.analytics.ILogHelper
import com.brinerex.analytics.LogHelper
import com.brinerex.viewer.Actions

class PremiumHelperImpl private constructor() : PurchasesUpdatedListener,
    IPremiumHelper {

    /**
     * In the normal mode, a purchase counts as premium if any of its products is in this list.
     */
    private val premiumSkus = listOf(
        "pro.monthly.1", "pro.monthly.6", "pro.monthly.extra",
        "premium.monthly.60", "premium.monthly.1", "premium.monthly.6"
    )

    companion object {
        // Built eagerly, and the constructor is private, so every caller shares this one premium
        // state.
        @JvmField val instance = PremiumHelperImpl()
    }

    private val logHelper: ILogHelper = LogHelper.getLogger()
    /**
     * Starts false. Callers read it through `hasPremium()`.
     */
    val premiumState = PremiumState().apply { purchased = false }

    @JvmField var context: Context? = null
    @JvmField var billingClient: BillingClient? = null

    /**
     * When true, only "pro.monthly.extra" unlocks premium, and the other ids are ignored. It
     * starts false.
     */
    private var extraOnly: Boolean = false

    /** Products the store has described, by id; a purchase needs them. */
    val productDetails = HashMap<String, ProductDetails>()

    fun hasPremium(): Boolean = premiumState.purchased

    override fun onPurchasesUpdated(responseCode: BillingResult, purchases: List<Purchase>?) {

        // A null list, or any code other than OK (such as a cancel or an error), falls back to
        // fetching the current subscriptions.
        if (responseCode.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)

        } else {
            runWhenConnected(Runnable { queryPurchases() })
        }
    }

    /**
     * A ready client runs the task at once. Otherwise a connection is started, and
     * `ServiceConnectionListener` runs the task only if setup answers OK. A null client drops the
     * task.
     */
    fun runWhenConnected(runnable: Runnable) {
        if(billingClient!=null){
            if (billingClient!!.isReady) {
                runnable.run()
            }else{
                billingClient?.startConnection(ServiceConnectionListener(this, runnable))
            }
        }
    }

    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Pending and other non-purchased states are skipped whole, neither acknowledged nor
            // counted.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue

            // Acknowledge purchases that have not been acknowledged yet
            if (!purchase.isAcknowledged) {

                val client = billingClient
                if (client != null) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                    // The acknowledgement is sent asynchronously, and the purchase is counted
                    // below without waiting for its answer.
                    client.acknowledgePurchase(acknowledgePurchaseParams.build()) {}
                }
            }

            if(extraOnly){

                // `PREMIUM_CHANGED` fires once per matching purchase, so two matching purchases
                // notify listeners twice.
                if(purchase.products.any { it == "pro.monthly.extra" }){
                    premiumState.purchased = true
                    AppState.instance.notifyListeners(Actions.PREMIUM_CHANGED)
                    logHelper.setUserProperty(AnalyticUserProp.PREMIUM,"extra")
                }
            }else{
                if(purchase.products.any { premiumSkus.contains(it) }){
                    premiumState.purchased = true
                    AppState.instance.notifyListeners(Actions.PREMIUM_CHANGED)
                    logHelper.setUserProperty(AnalyticUserProp.PREMIUM,"subscription")
                }
            }



        }

        // The loop only ever sets the flag to true. A list with no match therefore leaves an
        // earlier true in place and logs `PREMIUM_TRUE`.
        if (premiumState.purchased) {
            logHelper.logEventOnly(AnalyticEvents.PREMIUM_TRUE)


        } else {
            logHelper.logEventOnly(AnalyticEvents.PREMIUM_FALSE)
            logHelper.setUserProperty(AnalyticUserProp.PREMIUM,"none")
        }

    }

    /**
     * Only subscription products are queried. With a null client nothing is sent, and the returned
     * list goes straight to `handlePurchases`.
     */
    fun queryPurchases() {
        val client = billingClient
        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
        client?.queryPurchasesAsync(queryPurchaseParams.build()) { _: BillingResult, list: List<Purchase> ->
            handlePurchases(list)
        }
    }

}
