/*
 * Holds a fixed list of premium subscription product ids.
 */
package com.brinerex.premium

object BillingConstants {
    val premiumSkus = listOf("premium.monthly.1", "premium.monthly.60", "premium.monthly.6")
}
