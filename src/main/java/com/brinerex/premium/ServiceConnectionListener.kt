/*
 * Starts a deferred billing task once the client's connection setup finishes successfully.
 */
package com.brinerex.premium

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class ServiceConnectionListener(
    impl: PremiumHelperImpl,
    private val runnable: Runnable
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        val helper = PremiumHelperImpl.instance
        // On any other response code the task is dropped, and it is tried again only when
        // `runWhenConnected` is called anew.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            runnable.run()
        }
    }

    override fun onBillingServiceDisconnected() {}
}
